/*
 * Gives the picker's OK button pressed feedback. The picker supplies only the resources for the
 * okdown and okup drawables.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Swaps the given OK button between pressed and released images on ACTION_DOWN and ACTION_UP.
 */
final class PickerOkTouchListener
  implements View.OnTouchListener
{
  final NE_VideoPicker picker;
  private final ImageButton pickerOk;

  PickerOkTouchListener(NE_VideoPicker picker, ImageButton button)
  {
    this.picker = picker;
    this.pickerOk = button;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Each path returns false, so the touch passes on and the OK click listener still receives the
    // tap.
    switch (event.getAction())
    {
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
      this.pickerOk.setImageDrawable(this.picker.getResources().getDrawable(R.drawable.okdown));
      return false;
    // Falls out of the switch to put the released image back.
    case MotionEvent.ACTION_UP:
    }
    this.pickerOk.setImageDrawable(this.picker.getResources().getDrawable(R.drawable.okup));
    return false;
  }
}
