/*
 * Swaps the preview's prep button between its pressed and released images as the finger goes down
 * and up. The button is passed in, and returning false leaves the touch unconsumed so its click
 * handling still runs.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class PreviewPrepTouchListener implements View.OnTouchListener {

    final NE_Preview preview;

    private final ImageButton button;

    PreviewPrepTouchListener(NE_Preview p, ImageButton b) {
        preview = p;
        button = b;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.setImageDrawable(preview.getResources().getDrawable(R.drawable.prepdown));
                break;
            case MotionEvent.ACTION_UP:
                button.setImageDrawable(preview.getResources().getDrawable(R.drawable.prepup));
                break;
        }

        return false;
    }
}
