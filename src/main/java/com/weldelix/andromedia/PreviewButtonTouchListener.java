package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed image on ACTION_DOWN (0) and the released image on ACTION_UP (1).
 */
final class PreviewButtonTouchListener
  implements View.OnTouchListener
{
  final NE_VideoEditorWindow editor;

  PreviewButtonTouchListener(NE_VideoEditorWindow paramNE_VideoEditorWindow)
  {
    this.editor = paramNE_VideoEditorWindow;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    default:
      // Always returns false, so the view still handles the event and its click listener fires.
      return false;
    case 0:
      this.editor.playVideoButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.menuprewdown));
      return false;
    // Falls out of the switch to restore the released image.
    case 1:
    }
    this.editor.playVideoButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.menuprewup));
    return false;
  }
}
