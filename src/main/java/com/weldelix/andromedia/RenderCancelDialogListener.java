package com.weldelix.andromedia;

import android.content.DialogInterface;

/**
 * Yes aborts the render, cancels its progress timer, interrupts its thread, clears the static
 * thread reference, then closes export; No does nothing.
 */
final class RenderCancelDialogListener implements DialogInterface.OnClickListener {

    final ExportConfirmClickListener owner;

    RenderCancelDialogListener(ExportConfirmClickListener ec) {
        owner = ec;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                owner.export.abortRendering();
                owner.export.progressTimer.cancel();
                Export.renderThread.interrupt();
                Export.renderThread = null;
                owner.export.finish();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
