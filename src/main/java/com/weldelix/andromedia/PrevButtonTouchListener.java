/*
 * Swaps the view's prevButton image between the pressed and released drawables on touch down and
 * touch up. Returning false keeps the touch unconsumed, so click handling still runs.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class PrevButtonTouchListener implements View.OnTouchListener {
  final NE_VideoSequence sequence;
  
  PrevButtonTouchListener(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final boolean onTouch(View v, MotionEvent evt) {
    switch (evt.getAction()) {
    case MotionEvent.ACTION_DOWN:
      sequence.prevButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.prevsequencedown));
      break;
    case MotionEvent.ACTION_UP:
      sequence.prevButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.prevsequenceup));
      break;
    } 
    return false;
  }
}
