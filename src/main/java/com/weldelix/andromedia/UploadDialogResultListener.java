package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Only the positive button acts. When uploadResult is 1 the project is marked uploaded and saved; the
 * screen closes either way.
 */
final class UploadDialogResultListener implements OnClickListener {
    final NE_Upload owner;

    UploadDialogResultListener(final NE_Upload owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (owner.uploadResult == 1) {
                    NE_Upload.project.uploaded = 1;
                    Globals.saveSettings();
                }
                owner.finish();
                break;
        }
    }
}
