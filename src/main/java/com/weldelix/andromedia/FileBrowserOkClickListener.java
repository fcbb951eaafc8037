/*
 * Accepts the browser's current directory as the render location and closes the browser; with no
 * directory chosen it shows an alert and stays open.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

final class FileBrowserOkClickListener implements View.OnClickListener {

    final NE_FileBrowser fileBrowser;

    FileBrowserOkClickListener(NE_FileBrowser fb) {
        fileBrowser = fb;
    }

    @Override
    public final void onClick(View v) {
        // An empty currentPath means nothing has been selected yet.
        if (!fileBrowser.currentPath.equals("")) {
            Globals.settings.renderLocation = fileBrowser.currentPath;
            // The chosen path reaches other code through Globals.settings; the result code set
            // here is RESULT_CANCELED.
            fileBrowser.setResult(Activity.RESULT_CANCELED);
            fileBrowser.finish();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(fileBrowser);
            dialog.setMessage("Please select a directory")
                    .setPositiveButton("Ok", null);
            dialog.show();
        }
    }
}
