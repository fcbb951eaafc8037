/*
 * Gives the editor's renderButton touch feedback with the export images while it is held down.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed export image on ACTION_DOWN and the released one on ACTION_UP.
 */
final class ExportTouchListener
  implements View.OnTouchListener
{
  final NE_VideoEditorWindow editor;

  ExportTouchListener(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Returning false on every path leaves the event unconsumed, so the render click handling
    // still runs.
    switch (event.getAction())
    {
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
      this.editor.renderButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.exportdown));
      return false;
    // ACTION_UP drops out of the switch to restore the released image.
    case MotionEvent.ACTION_UP:
    }
    this.editor.renderButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.exportup));
    return false;
  }
}
