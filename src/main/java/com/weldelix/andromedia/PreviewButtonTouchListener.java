/*
 * Gives the editor's playVideoButton touch feedback with the preview images while it is pressed.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed image on ACTION_DOWN and the released image on ACTION_UP.
 */
final class PreviewButtonTouchListener
  implements View.OnTouchListener
{
  final NE_VideoEditorWindow editor;

  PreviewButtonTouchListener(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Every branch returns false, so the touch is left unconsumed and the preview click handling
    // still happens.
    switch (event.getAction())
    {
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
      this.editor.playVideoButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.menuprewdown));
      return false;
    // ACTION_UP continues past the switch to the released image.
    case MotionEvent.ACTION_UP:
    }
    this.editor.playVideoButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.menuprewup));
    return false;
  }
}
