/*
 * Closes the video trim screen's shared input dialog from the start-time opener, leaving
 * startFrame unchanged.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;

final class VideoStartTimeCancelListener implements OnClickListener {
    final VideoStartTimeDialogListener owner;

    VideoStartTimeCancelListener(final VideoStartTimeDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.owner.inputDialog.cancel();
    }
}
