/*
 * Gives the add-sequence button pressed-state feedback. The editor is held only so its resources
 * can load the two drawables.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Swaps the given button between pressed and released images on ACTION_DOWN and ACTION_UP.
 */
final class AddSequenceTouchListener
  implements View.OnTouchListener
{
  final NE_VideoEditorWindow editor;
  /**
   * The button comes in through the constructor, not from an editor field.
   */
  private final ImageButton addSequence;

  AddSequenceTouchListener(NE_VideoEditorWindow editor, ImageButton button)
  {
    this.editor = editor;
    this.addSequence = button;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Every path returns false, so the touch is never consumed and the button still gets its
    // click.
    switch (event.getAction())
    {
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
      this.addSequence.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.addseqdown));
      return false;
    // ACTION_UP falls out of the switch into the restore below.
    case MotionEvent.ACTION_UP:
    }
    this.addSequence.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.addsequp));
    return false;
  }
}
