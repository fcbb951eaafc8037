/*
 * Swaps the upload screen's abort button image between its pressed and released drawables on touch
 * down and up.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class UploadAbortTouchListener implements OnTouchListener {
    final NE_Upload owner;

    UploadAbortTouchListener(final NE_Upload owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.cancelButton.setImageDrawable(owner.getResources().getDrawable(
                        R.drawable.abortdown));
                break;
            case MotionEvent.ACTION_UP:
                owner.cancelButton.setImageDrawable(owner.getResources().getDrawable(
                        R.drawable.abortup));
                break;
        }

        // Returning false leaves the event unconsumed, so the button's click listener still runs.
        return false;
    }
}
