/*
 * Closes the audio trim screen's shared input dialog when its cancel button is pressed, leaving
 * the end point unchanged.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;

final class EndTimeCancelListener implements OnClickListener {
    final EndTimeDialogListener owner;

    EndTimeCancelListener(final EndTimeDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.owner.inputDialog.cancel();
    }
}
