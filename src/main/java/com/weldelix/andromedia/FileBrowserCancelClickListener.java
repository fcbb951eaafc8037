/*
 * Closes the file browser on cancel, storing no path and setting no result code itself.
 */
package com.weldelix.andromedia;

import android.view.View;

final class FileBrowserCancelClickListener implements View.OnClickListener {

    final NE_FileBrowser fileBrowser;

    FileBrowserCancelClickListener(NE_FileBrowser fb) {
        fileBrowser = fb;
    }

    @Override
    public final void onClick(View view) {
        fileBrowser.finish();
    }
}
