/*
 * Updates the export screen on the UI thread. It labels the active render phase from
 * Export.renderInfo. Once Export.renderDone is set, it stops the progress timer, opens NE_Preview
 * with the project's id, path, name and duration, and finishes the export screen. It then
 * interrupts the render thread and clears the static reference to it.
 */
package com.weldelix.andromedia;

import android.content.Intent;

final class ExportFinishRunnable implements Runnable {
    final ExportProgressTimerTask owner;

    ExportFinishRunnable(final ExportProgressTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Values other than 0 and 1 leave the label as it was.
        if (Export.renderInfo == 0) {
            Export.renderInfoView.setText("Rendering Video");
        } else if (Export.renderInfo == 1) {
            Export.renderInfoView.setText("Rendering Audio");
        }

        if (Export.renderDone) {
            // The timer is cancelled before the hand-off, so the timer schedules no new runs.
            owner.export.progressTimer.cancel();

            // An exception while starting the preview or finishing is swallowed, and the
            // render-thread cleanup below still runs.
            try {
                final Intent callPlayer = new Intent(Globals.mainActivity,
                        NE_Preview.class);
                callPlayer.putExtra("projectID", owner.export.projectId);
                callPlayer.putExtra("projectPath", owner.export.projectPath);
                callPlayer.putExtra("projectName", owner.export.projectName);
                callPlayer
                        .putExtra("projectDuration", owner.export.projectDuration);
                Globals.mainActivity.startActivity(callPlayer);
                owner.export.finish();
            } catch (final Exception ignored) {
            }
            
            try {
                // Any Throwable from interrupting the render thread is only logged.
                Export.renderThread.interrupt();
                Export.renderThread = null;
                finalize();
            } catch (final Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
