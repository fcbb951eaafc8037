/*
 * Closes the audio trim screen's shared input dialog, reached through the start-time opener,
 * without changing the start point.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;

final class StartTimeCancelListener implements OnClickListener {
    final TrimAudioSetStartClickListener owner;

    StartTimeCancelListener(final TrimAudioSetStartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.audio.inputDialog.cancel();
    }
}
