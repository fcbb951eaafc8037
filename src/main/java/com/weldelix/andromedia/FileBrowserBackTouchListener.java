/*
 * Swaps the file browser's back button between its pressed and released images as the finger goes
 * down and up. Returning false leaves the touch unconsumed, so the button's own click handling
 * still runs.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class FileBrowserBackTouchListener implements View.OnTouchListener {

    final NE_FileBrowser fileBrowser;

    FileBrowserBackTouchListener(NE_FileBrowser fb) {
        fileBrowser = fb;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fileBrowser.backButton.setImageDrawable(fileBrowser.getResources().getDrawable(R.drawable.backdown));
                break;
            case MotionEvent.ACTION_UP:
                fileBrowser.backButton.setImageDrawable(fileBrowser.getResources().getDrawable(R.drawable.backup));
                break;
        }

        return false;
    }
}
