/*
 * Swaps the view's forwardButton image between the pressed and released drawables on touch down
 * and touch up. Returning false leaves the event unconsumed, so click handling still runs.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class ForwardButtonTouchListener implements View.OnTouchListener {
  final NE_VideoSequence sequence;
  
  ForwardButtonTouchListener(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final boolean onTouch(View v, MotionEvent evt) {
    switch (evt.getAction()) {
    case MotionEvent.ACTION_DOWN:
      sequence.forwardButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.forwardsequencedown));
      break;
    case MotionEvent.ACTION_UP:
      sequence.forwardButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.forwardsequenceup));
      break;
    } 
    return false;
  }
}
