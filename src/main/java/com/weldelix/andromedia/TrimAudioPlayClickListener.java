/*
 * Toggles audio trim playback. When idle, it seeks to startFrame, applies the volume, disables the
 * editing controls, and computes the fade length and per-step volume. It then starts a
 * PlaybackTask timer every 1 and the player, and shows the pause image. While playing, it hands
 * off to stopPlayback.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.Timer;

final class TrimAudioPlayClickListener implements OnClickListener {
    final NE_TrimAudio owner;

    TrimAudioPlayClickListener(final NE_TrimAudio owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens until a media player exists.
        if (owner.mediaPlayer != null) {
            if (!owner.playing) {
                owner.playing = true;
                
                owner.mediaPlayer.seekTo((int) owner.startFrame);
                owner.applyVolume(owner.volume);

                owner.volumeSeekBar.setEnabled(false);
                owner.fadeInCheck.setEnabled(false);
                owner.fadeOutCheck.setEnabled(false);

                owner.startButton.setEnabled(false);
                owner.endButton.setEnabled(false);
                owner.rangeSeekBar.setEnabled(false);

                owner.controlsContainer.setEnabled(false);
                
                // fades span 20% of the clip
                owner.fadeLength = (owner.frameCount / 100) * 20;
                // For example, frameCount 10000 gives a fadeLength of (10000/100)*20 = 2000, and
                // volumeStep is volume divided by that length.
                owner.volumeStep = owner.volume / owner.fadeLength;

                owner.playTimer = new Timer();
                // Ticks begin before mediaPlayer.start below; PlaybackUpdater ignores any tick
                // that arrives while the player isn't playing.
                owner.playTimer.schedule(new PlaybackTask(owner), 0, 1);
                
                owner.mediaPlayer.start();
                owner.playButton.setImageDrawable(owner.getResources().getDrawable(
                        R.drawable.pauseup));
            } else {
                owner.stopPlayback();
            }
        }
    }
}
