/*
 * Swaps the video trim screen's ok button image between its pressed and released drawables on
 * touch down and up.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class TrimVideoOkTouchListener implements OnTouchListener {
    final NE_TrimVideo owner;

    TrimVideoOkTouchListener(final NE_TrimVideo owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.okButton.setImageDrawable(owner.getResources().getDrawable(
                        R.drawable.okdown));
                break;
            }
            case MotionEvent.ACTION_UP: {
                owner.okButton.setImageDrawable(owner.getResources().getDrawable(
                        R.drawable.okup));
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the ok button's click listener still
        // runs after the image change.
        return false;
    }
}
