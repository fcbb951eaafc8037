/*
 * Handles the rate dialog. The positive button opens the app's store page with ACTION_VIEW and
 * saves that the user rated; any other button does nothing.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class RateDialogListener
  implements DialogInterface.OnClickListener
{
  final Main activity;

  RateDialogListener(Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case DialogInterface.BUTTON_POSITIVE:
      try
      {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.weldelix.andromedia")));
        // Set only after startActivity returns, so a failed launch leaves rated unchanged and
        // unsaved.
        Globals.settings.rated = true;
        Globals.saveSettings();
      }
      catch (Exception e)
      {
        // Any exception from the launch, such as no app handling the store link, ends here.
        Toast.makeText(this.activity, "Can not connect to AndroidMarket.", Toast.LENGTH_LONG).show();
      }
      return;
    default:
      return;
    }
  }
}
