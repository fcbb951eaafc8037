/*
 * Starts the trim preview once the video is ready. It hides the loading bar, seeks to the trim
 * start and begins playback. It then schedules a PreviewTimerTask to run every 5 with no initial
 * delay, which watches for the trim end.
 */
package com.weldelix.andromedia;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import java.util.Timer;

final class PreviewPreparedListener implements OnPreparedListener {
    final TrimVideoPreviewClickListener owner;

    private final ProgressBar loadingBar;
    private final VideoView videoView;

    PreviewPreparedListener(final TrimVideoPreviewClickListener owner, final ProgressBar loadingBar,
            final VideoView videoView) {
        this.owner = owner;

        this.loadingBar = loadingBar;
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        loadingBar.setVisibility(View.INVISIBLE);

        // startFrame is cast to int because that is the type seekTo accepts.
        videoView.seekTo((int) owner.owner.startFrame);
        videoView.start();

        // The timer is stored on the owner so that PreviewOkClickListener and
        // PreviewPositionUpdater can cancel it.
        owner.owner.timer = new Timer();
        owner.owner.timer.schedule(new PreviewTimerTask(owner.owner,
                owner.owner.previewDialog, videoView), 0, 5);
    }
}
