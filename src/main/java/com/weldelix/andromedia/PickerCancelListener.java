/*
 * Closes the picker without adding anything and returns to the screen that started it.
 */
package com.weldelix.andromedia;

import android.view.View;

final class PickerCancelListener
  implements View.OnClickListener
{
  final NE_VideoPicker picker;

  PickerCancelListener(NE_VideoPicker picker)
  {
    this.picker = picker;
  }

  @Override
  public final void onClick(View view)
  {
    this.picker.finish();
  }
}
