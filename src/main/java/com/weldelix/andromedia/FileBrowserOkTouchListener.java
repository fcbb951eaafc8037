/*
 * Swaps the file browser's select button between its pressed and released images as the finger
 * goes down and up. Returning false leaves the touch unconsumed so the click still fires.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class FileBrowserOkTouchListener implements View.OnTouchListener {

    final NE_FileBrowser fileBrowser;

    FileBrowserOkTouchListener(NE_FileBrowser fb) {
        fileBrowser = fb;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fileBrowser.selectButton.setImageDrawable(fileBrowser.getResources().getDrawable(R.drawable.okdown));
                break;
            case MotionEvent.ACTION_UP:
                fileBrowser.selectButton.setImageDrawable(fileBrowser.getResources().getDrawable(R.drawable.okup));
                break;
        }

        return false;
    }
}
