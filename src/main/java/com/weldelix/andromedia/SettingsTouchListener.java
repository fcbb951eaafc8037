/*
 * Gives the editor's projectSettingsButton touch feedback by showing the settings images for
 * pressed and released.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed settings image on ACTION_DOWN and the released one on ACTION_UP.
 */
final class SettingsTouchListener
  implements View.OnTouchListener
{
  final NE_VideoEditorWindow editor;

  SettingsTouchListener(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Returning false everywhere keeps the event unconsumed, so the settings button's click still
    // goes through.
    switch (event.getAction())
    {
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
      this.editor.projectSettingsButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.settingsdown));
      return false;
    // ACTION_UP falls through to the released image after the switch.
    case MotionEvent.ACTION_UP:
    }
    this.editor.projectSettingsButton.setImageDrawable(this.editor.getResources().getDrawable(R.drawable.settingsup));
    return false;
  }
}
