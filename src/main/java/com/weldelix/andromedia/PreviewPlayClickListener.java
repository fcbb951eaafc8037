/*
 * Plays the rendered video by sending a view intent with the preview's project path as an mp4 URI.
 * Nothing happens if the file does not exist, and any exception from starting the player is
 * ignored.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class PreviewPlayClickListener implements View.OnClickListener {

    final NE_Preview preview;

    private final File file;

    PreviewPlayClickListener(NE_Preview p, File f) {
        preview = p;
        file = f;
    }

    @Override
    public final void onClick(View view) {
        if (file.exists()) {
            try {
                Intent videoIntent = new Intent(Intent.ACTION_VIEW);

                videoIntent.setDataAndType(Uri.parse(preview.projectPath), "video/mp4");

                preview.startActivity(videoIntent);
            } catch (Exception e) {
            }
        }
    }
}
