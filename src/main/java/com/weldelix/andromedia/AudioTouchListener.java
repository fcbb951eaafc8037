/*
 * Gives the editor's audioButton touch feedback by swapping its image while it is pressed.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed audio image on ACTION_DOWN and the released one on ACTION_UP.
 */
final class AudioTouchListener
  implements View.OnTouchListener
{
  final NE_VideoEditorWindow editor;

  AudioTouchListener(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Every branch returns false, so the event is not consumed and the button's click listener
    // still fires.
    switch (event.getAction())
    {
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
      this.editor.audioButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.audiodown));
      return false;
    // Falls through to the released image after the switch.
    case MotionEvent.ACTION_UP:
    }
    this.editor.audioButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.audioup));
    return false;
  }
}
