/*
 * Writes the picked rate into the frame rate button's label and stores the picked index as the
 * button's tag, 0 for 24 and 1 for 30.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;

final class FrameRateItemListener implements DialogInterface.OnClickListener {

    final FrameRateDialogListener parent;

    private final CharSequence[] rates;

    FrameRateItemListener(FrameRateDialogListener frdl, CharSequence[] cs) {
        parent = frdl;
        rates = cs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.window.frameRateButton.setText(("Frame Rate    \t                                       \t").concat(rates[which].toString()));

        parent.window.frameRateButton.setTag(which);
    }
}
