package com.weldelix.andromedia;

/**
 * Per-tick playback update. It does nothing while the player is not playing.
 */
final class PlaybackUpdater implements Runnable {
    final PlaybackTask owner;

    PlaybackUpdater(final PlaybackTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.owner.mediaPlayer.isPlaying()) {
            int t = 0;
            try {
                // If the position cannot be read, this tick is skipped.
                t = owner.owner.mediaPlayer.getCurrentPosition();
            } catch (final Exception ex) {
                return;
            }

            owner.owner.applyFadeIn(t);
            owner.owner.applyFadeOut(t);

            // Stops playback once the position reaches the trimmed end.
            if (t >= owner.owner.endFrame) {
                owner.owner.stopPlayback();
            }
        }
    }
}
