/*
 * Handles the upload confirmation alert. Yes cancels the upload screen's uploader, reached through
 * the click listener that opened the alert; No takes no action of its own.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class UploadConfirmDialogListener implements OnClickListener {
    final UploadClickListener owner;

    UploadConfirmDialogListener(final UploadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                owner.owner.uploader.cancel();
                break;
        }
    }
}
