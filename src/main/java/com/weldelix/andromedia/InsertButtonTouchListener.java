/*
 * Swaps the view's insertButton image between the pressed and released drawables on touch down and
 * touch up. Returning false keeps the touch unconsumed, so click handling still runs.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class InsertButtonTouchListener implements View.OnTouchListener {
  final NE_VideoSequence sequence;
  
  InsertButtonTouchListener(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final boolean onTouch(View v, MotionEvent evt) {
    switch (evt.getAction()) {
    case MotionEvent.ACTION_DOWN:
      sequence.insertButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.insertseqdown));
      break;
    case MotionEvent.ACTION_UP:
      sequence.insertButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.insertsequp));
      break;
    }
    return false;
  }
}
