/*
 * A timer task that, on each tick, posts a PlaybackUpdater to the audio trim screen's UI thread,
 * so player state is read there.
 */
package com.weldelix.andromedia;

import java.util.TimerTask;

public final class PlaybackTask extends TimerTask {
    final NE_TrimAudio owner;

    public PlaybackTask(final NE_TrimAudio owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.runOnUiThread(new PlaybackUpdater(this));
    }
}
