/*
 * On a confirmed upload, checks that the project's output file exists and that YouTube credentials
 * are stored, then opens the upload screen for the current project. A missing output shows an
 * alert, and missing credentials open the settings screen instead.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

final class UploadConfirmListener
  implements DialogInterface.OnClickListener
{
  final UploadClickListener2 parent;

  UploadConfirmListener(UploadClickListener2 parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    default:
      return;
    case DialogInterface.BUTTON_POSITIVE:
    }
    // The project counts as rendered only when its output file exists on disk.
    if (new File(Globals.currentProject.getProjectOutputPathFileName()).exists())
    {
      // All four checks are evaluated; missing YouTube credentials open the settings
      if ((Globals.settings.youtubeUserName == null) | (Globals.settings.youtubePass == null) | (Globals.decryptString(Globals.settings.youtubeUserName).equals("")) | (Globals.decryptString(Globals.settings.youtubePass).equals("")))
      {
        // The upload screen is not opened afterwards; the user must confirm the upload again once
        // the credentials are set.
        this.parent.editor.startActivity(new Intent(this.parent.editor, NE_SettingsWindow.class));
        return;
      }
      Intent intent = new Intent(this.parent.editor, NE_Upload.class);
      intent.putExtra("projectID", Globals.currentProject.projectID);
      this.parent.editor.startActivity(intent);
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.editor);
    // A null listener means Ok only dismisses the alert.
    builder.setMessage("You must render this project to upload").setPositiveButton("Ok", null);
    builder.show();
  }
}
