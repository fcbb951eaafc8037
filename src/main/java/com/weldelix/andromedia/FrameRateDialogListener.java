/*
 * Shows a list dialog offering 24 or 30 frames per second in the project window;
 * FrameRateItemListener gets the same items array, so the index it receives matches the label.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class FrameRateDialogListener implements View.OnClickListener {

    final NE_ProjectWindow window;

    FrameRateDialogListener(NE_ProjectWindow w) {
        window = w;
    }

    @Override
    public final void onClick(View view) {
        CharSequence[] items = {
                "24", "30"
        };

        AlertDialog.Builder frFormatBuilder = new AlertDialog.Builder(window);

        frFormatBuilder.setTitle("Project Frame Rate");

        frFormatBuilder.setItems(items, new FrameRateItemListener(this, items));

        frFormatBuilder.create().show();
    }
}
