/*
 * Closes the video trim screen's shared input dialog from the end-time opener, leaving endFrame
 * unchanged.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;

final class VideoEndTimeCancelListener implements OnClickListener {
    final VideoEndTimeDialogListener owner;

    VideoEndTimeCancelListener(final VideoEndTimeDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.owner.inputDialog.cancel();
    }
}
