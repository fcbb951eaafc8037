/*
 * Opens a preview of the trimmed video in the screen's preview dialog. It shows a loading bar,
 * points the VideoView at the sequence's source file, and installs a PreviewPreparedListener that
 * starts playback at the trim start once the video is ready. If that setup throws, it shows an
 * error alert and closes the dialog. Otherwise, it wires the ok button to stop polling and close
 * the dialog.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.VideoView;

final class TrimVideoPreviewClickListener implements OnClickListener {
    final NE_TrimVideo owner;

    TrimVideoPreviewClickListener(final NE_TrimVideo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final VideoView videoView = (VideoView) owner.previewDialog
                .findViewById(R.id.vdPlayer);
        final ProgressBar loadingBar = (ProgressBar) owner.previewDialog
                .findViewById(R.id.loadBar);

        // The loading bar stays visible until PreviewPreparedListener hides it.
        loadingBar.setVisibility(View.VISIBLE);

        try {
            videoView.setVideoPath(Globals.currentProject.videoSequences.get(owner.sequenceIndex).sourcefileName);

            videoView.setOnPreparedListener(new PreviewPreparedListener(this,
                    loadingBar, videoView));
        } catch (final Exception ex) {
            final Builder errorBuilder = new AlertDialog.Builder(owner);
            errorBuilder.setMessage(
                    "Sorry,this media file cannot previewed on your device")
                    .setPositiveButton("Ok", null);

            errorBuilder.show();
            owner.previewDialog.cancel();
            // Returning here skips wiring the ok button and showing the dialog.
            return;
        }

        ((Button) owner.previewDialog.findViewById(R.id.btnOk))
                .setOnClickListener(new PreviewOkClickListener(this));

        owner.previewDialog.show();
    }

}
