/*
 * Closes the video preview dialog. It first cancels the preview timer, if one exists, so position
 * polling stops.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;

final class PreviewOkClickListener implements OnClickListener {
    final TrimVideoPreviewClickListener owner;

    PreviewOkClickListener(final TrimVideoPreviewClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // timer is null when PreviewPositionUpdater has already cancelled and cleared it at the
        // end of the range.
        if (owner.owner.timer != null) {
            owner.owner.timer.cancel();
        }
        owner.owner.previewDialog.cancel();

    }
}
