/*
 * Shows the picked format in the output format button's text and stores its index as the button's
 * tag, so 0 means MP4, 1 MOV and 2 3GP.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;

final class OutputFormatItemListener implements DialogInterface.OnClickListener {

    final OutputFormatDialogListener parent;

    private final CharSequence[] items;

    OutputFormatItemListener(OutputFormatDialogListener ofdl, CharSequence[] cs) {
        parent = ofdl;
        items = cs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.window.fileFormatButton.setText("Output Format\t                                       \t" + items[which]);

        parent.window.fileFormatButton.setTag(which);
    }
}
