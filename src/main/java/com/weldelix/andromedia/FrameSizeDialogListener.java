/*
 * Shows a list dialog of three project frame sizes, HD down to SD, in the project window;
 * FrameSizeItemListener gets the same array, so the index it stores matches the label shown.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class FrameSizeDialogListener implements View.OnClickListener {

    final NE_ProjectWindow window;

    FrameSizeDialogListener(NE_ProjectWindow w) {
        window = w;
    }

    @Override
    public final void onClick(View view) {
        CharSequence[] items = {
                "HD     (1280x720)", "MD     (640x360)", "SD     (360x240)"
        };

        AlertDialog.Builder sizeBuilder = new AlertDialog.Builder(window);

        sizeBuilder.setTitle("Project Format");

        sizeBuilder.setItems(items, new FrameSizeItemListener(this, items));

        sizeBuilder.create().show();
    }
}
