/*
 * Opens the video editor for the previewed project, passing its ID as the projectID extra, then
 * closes the preview. The editor is started from the main activity, not from the preview.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;

final class PreviewEditClickListener implements View.OnClickListener {

    final NE_Preview preview;

    PreviewEditClickListener(NE_Preview np_Preview) {
        preview = np_Preview;
    }

    @Override
    public final void onClick(View view) {
        Intent videoEditorIntent = new Intent(Globals.mainActivity, NE_VideoEditorWindow.class);

        videoEditorIntent.putExtra("projectID", preview.projectID);

        Globals.mainActivity.startActivity(videoEditorIntent);

        preview.finish();
    }
}
