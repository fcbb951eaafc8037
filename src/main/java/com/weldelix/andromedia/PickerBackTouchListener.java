/*
 * Gives the picker's back button pressed feedback. The picker is held only for its resources,
 * which load the backdown and backup drawables.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Swaps the given back button between pressed and released images on ACTION_DOWN and ACTION_UP.
 */
final class PickerBackTouchListener
  implements View.OnTouchListener
{
  final NE_VideoPicker picker;
  private final ImageButton pickerBack;

  PickerBackTouchListener(NE_VideoPicker picker, ImageButton button)
  {
    this.picker = picker;
    this.pickerBack = button;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // No branch consumes the touch, because each returns false, so the button's click listener
    // still runs.
    switch (event.getAction())
    {
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
      this.pickerBack.setImageDrawable(this.picker.getResources().getDrawable(R.drawable.backdown));
      return false;
    // ACTION_UP leaves the switch and restores the released image below.
    case MotionEvent.ACTION_UP:
    }
    this.pickerBack.setImageDrawable(this.picker.getResources().getDrawable(R.drawable.backup));
    return false;
  }
}
