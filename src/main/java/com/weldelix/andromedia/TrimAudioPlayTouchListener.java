/*
 * Gives the audio trim play button pressed and released images that match the playback state: play
 * images when idle and pause images while playing.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class TrimAudioPlayTouchListener implements OnTouchListener {
    final NE_TrimAudio owner;

    TrimAudioPlayTouchListener(final NE_TrimAudio owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only down and up change the image; playing is read at each event, so the image follows
        // whatever state the click listener has set.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!owner.playing) {
                    owner.playButton.setImageDrawable(owner.getResources()
                            .getDrawable(R.drawable.playdown));
                } else {
                    owner.playButton.setImageDrawable(owner.getResources()
                            .getDrawable(R.drawable.pausedown));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!owner.playing) {
                    owner.playButton.setImageDrawable(owner.getResources()
                            .getDrawable(R.drawable.playup));
                } else {
                    owner.playButton.setImageDrawable(owner.getResources()
                            .getDrawable(R.drawable.pauseup));
                }
                break;
        }
        // Returning false keeps the event unconsumed, so the button's click listener still fires.
        return false;
    }
}
