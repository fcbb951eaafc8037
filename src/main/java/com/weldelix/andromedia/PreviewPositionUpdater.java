/*
 * Polls the preview video's position on the UI thread. When the position reaches endFrame, it
 * pauses the video, cancels and clears the shared preview timer, and closes the dialog.
 */
package com.weldelix.andromedia;

final class PreviewPositionUpdater implements Runnable {
    final PreviewTimerTask owner;

    PreviewPositionUpdater(final PreviewTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        int position = 0;
        // If the position can't be read, this tick is skipped.
        try {
            position = owner.videoView.getCurrentPosition();
        } catch (final Exception ex) {
            return;
        }

        if (position >= owner.owner.endFrame) {
            owner.videoView.pause();

            try {
                owner.owner.timer.cancel();
                owner.owner.timer = null;
                finalize();
            } catch (final Throwable ex) {
                ex.printStackTrace();
            }

            // This runs after the timer cleanup, even if that cleanup threw.
            owner.progressDialog.cancel();
        }
    }
}
