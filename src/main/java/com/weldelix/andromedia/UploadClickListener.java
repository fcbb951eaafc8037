/*
 * Asks for confirmation before acting on the upload. It shows a Yes/No alert whose two buttons
 * share one UploadConfirmDialogListener, which cancels the uploader on Yes.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.view.View;
import android.view.View.OnClickListener;

final class UploadClickListener implements OnClickListener {
    final NE_Upload owner;

    UploadClickListener(final NE_Upload owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // A single listener instance serves both buttons and tells them apart by its which
        // argument.
        final UploadConfirmDialogListener dialogListener = new UploadConfirmDialogListener(
                this);
        final Builder confirmBuilder = new AlertDialog.Builder(owner);
        confirmBuilder.setMessage("Are you sure?").setPositiveButton("Yes",
                dialogListener).setNegativeButton("No", dialogListener);

        confirmBuilder.show();
    }
}
