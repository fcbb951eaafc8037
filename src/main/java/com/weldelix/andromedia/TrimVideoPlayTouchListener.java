/*
 * Swaps the video trim play button between its pressed and released play images; unlike the audio
 * screen, it never shows a pause image.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class TrimVideoPlayTouchListener implements OnTouchListener {
    final NE_TrimVideo owner;

    TrimVideoPlayTouchListener(final NE_TrimVideo owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.playButton.setImageDrawable(owner.getResources().getDrawable(
                        R.drawable.playdown));
                break;
            }
            case MotionEvent.ACTION_UP: {
                owner.playButton.setImageDrawable(owner.getResources().getDrawable(
                        R.drawable.playup));
                break;
            }
        }
        // Returning false keeps the event unconsumed, so the button's click listener also runs.
        return false;
    }
}
