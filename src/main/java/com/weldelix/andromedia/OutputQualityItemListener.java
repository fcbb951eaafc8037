/*
 * Shows the picked quality in the output quality button's text and stores its index as the
 * button's tag, so 0 means HIGH, 1 MEDIUM and 2 LOW.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;

final class OutputQualityItemListener implements DialogInterface.OnClickListener {

    final OutputQualityDialogListener parent;

    private final CharSequence[] items;

    OutputQualityItemListener(OutputQualityDialogListener oqdl, CharSequence[] cs) {
        parent = oqdl;
        items = cs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.window.outputQualityButton.setText("Output Quality\t                                       \t" + items[which]);

        parent.window.outputQualityButton.setTag(which);
    }
}
