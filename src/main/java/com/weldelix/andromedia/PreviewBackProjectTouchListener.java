/*
 * Gives the preview screen's back-to-project button its pressed image while touched and its
 * released image on lift. The button is passed in rather than read from the preview, and returning
 * false leaves the event to the button's own click handling.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class PreviewBackProjectTouchListener implements View.OnTouchListener {
    final NE_Preview preview;
    private final ImageButton button;

    PreviewBackProjectTouchListener(NE_Preview preview, ImageButton button) {
        this.preview = preview;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.setImageDrawable(preview.getResources().getDrawable(R.drawable.backprojdown));
                break;
            case MotionEvent.ACTION_UP:
                button.setImageDrawable(preview.getResources().getDrawable(R.drawable.backprojup));
                break;
        }

        return false;
    }
}
