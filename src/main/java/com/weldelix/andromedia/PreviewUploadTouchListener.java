/*
 * Swaps the preview's upload button between its pressed and released images as the finger goes
 * down and up. The button is passed in, and returning false leaves the touch unconsumed so the
 * click listener still handles the upload.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class PreviewUploadTouchListener implements View.OnTouchListener {
    final NE_Preview preview;
    private final ImageButton button;

    PreviewUploadTouchListener(NE_Preview np_Preview, ImageButton ib) {
        preview = np_Preview;
        button = ib;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.setImageDrawable(preview.getResources().getDrawable(R.drawable.uploadyoutubedown));
                break;
            case MotionEvent.ACTION_UP:
                button.setImageDrawable(preview.getResources().getDrawable(R.drawable.uploadyoutubeup));
                break;
        }
        return false;
    }
}
