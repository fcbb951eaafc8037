/*
 * A timer task that posts a PreviewPositionUpdater to the video trim screen's UI thread on each
 * tick. It carries the dialog and video view that the updater needs.
 */
package com.weldelix.andromedia;

import android.app.Dialog;
import android.widget.VideoView;

import java.util.TimerTask;

final class PreviewTimerTask extends TimerTask {
    final NE_TrimVideo owner;
    /**
     * The updater closes this dialog when the trim end is reached.
     */
    Dialog progressDialog = null;
    /**
     * The updater polls this view's position and pauses it.
     */
    VideoView videoView = null;

    protected PreviewTimerTask(final NE_TrimVideo owner, Dialog d, VideoView v) {
        this.owner = owner;

        progressDialog = d;
        videoView = v;
    }

    @Override
    public final void run() {
        owner.runOnUiThread(new PreviewPositionUpdater(this));
    }
}
