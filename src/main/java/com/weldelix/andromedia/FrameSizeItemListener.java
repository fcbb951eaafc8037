/*
 * Puts the picked size label on the frame size button and keeps the picked index as its tag: 0 for
 * HD, 1 for MD, 2 for SD.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;

final class FrameSizeItemListener implements DialogInterface.OnClickListener {

    final FrameSizeDialogListener parent;

    private final CharSequence[] items;

    FrameSizeItemListener(FrameSizeDialogListener fsdl, CharSequence[] cs) {
        parent = fsdl;
        items = cs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.window.frameSizeButton.setText("Frame Size                                        \t\t" + items[which]);

        parent.window.frameSizeButton.setTag(which);
    }
}
