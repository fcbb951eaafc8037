/*
 * Starts an upload of the previewed project, or sends the user to settings first when account
 * details are missing. The stored user name and password must both be non-null and non-empty after
 * Globals.decryptString; otherwise the settings window opens with a long toast asking for them.
 * When both are present, the upload activity starts with the project ID as its projectID extra.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class PreviewUploadClickListener implements View.OnClickListener {

    final NE_Preview preview;

    PreviewUploadClickListener(NE_Preview np_Preview) {
        preview = np_Preview;
    }

    @Override
    public final void onClick(View view) {
        boolean nullPassword, nullUserName, emptyPassword, emptyUserName;

        nullUserName = Globals.settings.youtubeUserName == null;

        nullPassword = Globals.settings.youtubePass == null;

        emptyUserName = Globals.decryptString(Globals.settings.youtubeUserName).equals("");

        emptyPassword = Globals.decryptString(Globals.settings.youtubePass).equals("");

        if (nullUserName || nullPassword || emptyUserName || emptyPassword) {
            Intent settingsIntent = new Intent(preview, NE_SettingsWindow.class);

            preview.startActivity(settingsIntent);

            Toast confirmToast = Toast.makeText(preview, "Please enter your youtube account information.", Toast.LENGTH_LONG);

            confirmToast.show();
        } else {
            Intent uploadIntent = new Intent(preview, NE_Upload.class);

            uploadIntent.putExtra("projectID", preview.projectID);

            preview.startActivity(uploadIntent);
        }
    }
}
