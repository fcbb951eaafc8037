/*
 * Swaps the crop button's image between the pressed and released drawables on touch down and touch
 * up. Returning false leaves the event unconsumed, so the button's click listener still fires.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class CropButtonTouchListener implements View.OnTouchListener {
  final NE_VideoSequence sequence;

  private final ImageButton button;
  
  CropButtonTouchListener(NE_VideoSequence sequence, ImageButton button) {
    this.sequence = sequence;
    this.button = button;
  }
  
  public final boolean onTouch(View v, MotionEvent evt) {
    switch (evt.getAction()) {
    case MotionEvent.ACTION_DOWN:
      button.setImageDrawable(sequence.getResources().getDrawable(R.drawable.crpdown));
      break;
    case MotionEvent.ACTION_UP:
      button.setImageDrawable(sequence.getResources().getDrawable(R.drawable.crpup));
      break;
    }
    return false;
  }
}
