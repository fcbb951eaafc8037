/*
 * Swaps the clone button's image between the pressed and released drawables on touch down and
 * touch up; other actions leave the image unchanged. Returning false leaves the event unconsumed,
 * so the button's own click handling still runs.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class CloneButtonTouchListener implements View.OnTouchListener {
  final NE_VideoSequence sequence;
  
  private final ImageButton button;
  
  CloneButtonTouchListener(NE_VideoSequence sequence, ImageButton button) {
    this.sequence = sequence;
    this.button = button;
  }
  
  public final boolean onTouch(View v, MotionEvent evt) {
    switch (evt.getAction()) {
    case MotionEvent.ACTION_DOWN:
      this.button.setImageDrawable(sequence.getResources().getDrawable(R.drawable.clonedown));
      break;
    case MotionEvent.ACTION_UP:
      this.button.setImageDrawable(sequence.getResources().getDrawable(R.drawable.cloneup));
      break;
    } 
    return false;
  }
}
