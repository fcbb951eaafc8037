/*
 * Gives the editor's uploadButton touch feedback with its pressed and released upload images.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed upload image on ACTION_DOWN and the released one on ACTION_UP.
 */
final class UploadTouchListener
  implements View.OnTouchListener
{
  final NE_VideoEditorWindow editor;

  UploadTouchListener(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // No branch consumes the event, since each returns false, so the upload click listener still
    // fires.
    switch (event.getAction())
    {
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
      this.editor.uploadButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.menuuploaddown));
      return false;
    // Drops out of the switch to show the released image again.
    case MotionEvent.ACTION_UP:
    }
    this.editor.uploadButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.menuuploadup));
    return false;
  }
}
