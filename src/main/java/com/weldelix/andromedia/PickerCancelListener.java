package com.weldelix.andromedia;

import android.view.View;

final class PickerCancelListener
  implements View.OnClickListener
{
  final NE_VideoPicker picker;

  PickerCancelListener(NE_VideoPicker paramNE_VideoPicker)
  {
    this.picker = paramNE_VideoPicker;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Finishes without changing the project.
    this.picker.finish();
  }
}
