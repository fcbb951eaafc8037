/*
 * On each playback tick while the player is playing, reads the position, applies fade-in and
 * fade-out for that position, and stops playback once the position reaches endFrame.
 */
package com.weldelix.andromedia;

final class PlaybackUpdater implements Runnable {
    final PlaybackTask owner;

    PlaybackUpdater(final PlaybackTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.owner.mediaPlayer.isPlaying()) {
            int position = 0;
            // If the position can't be read, this tick does nothing.
            try {
                position = owner.owner.mediaPlayer.getCurrentPosition();
            } catch (final Exception ex) {
                return;
            }

            owner.owner.applyFadeIn(position);
            owner.owner.applyFadeOut(position);

            if (position >= owner.owner.endFrame) {
                owner.owner.stopPlayback();
            }
        }
    }
}
