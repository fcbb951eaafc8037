/*
 * Swaps the video trim screen's back button image between its pressed and released drawables on
 * touch down and up.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class TrimVideoBackTouchListener implements OnTouchListener {
    final NE_TrimVideo owner;

    TrimVideoBackTouchListener(final NE_TrimVideo owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.backButton.setImageDrawable(owner.getResources().getDrawable(
                        R.drawable.backdown));
                break;
            }
            case MotionEvent.ACTION_UP: {
                owner.backButton.setImageDrawable(owner.getResources().getDrawable(
                        R.drawable.backup));
                break;
            }
        }
        // Returning false lets the touch continue to the view's own handling, so clicks on the
        // button still register.
        return false;
    }
}
