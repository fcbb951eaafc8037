/*
 * Shows a list dialog of HIGH, MEDIUM and LOW output quality in the project window, handing the
 * same array to OutputQualityItemListener so tag index and label stay in step.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class OutputQualityDialogListener implements View.OnClickListener {

    final NE_ProjectWindow window;

    OutputQualityDialogListener(NE_ProjectWindow w) {
        window = w;
    }

    @Override
    public final void onClick(View view) {
        CharSequence[] items = {
                "HIGH", "MEDIUM", "LOW"
        };

        AlertDialog.Builder qualityBuilder = new AlertDialog.Builder(window);

        qualityBuilder.setTitle("Output Quality");

        qualityBuilder.setItems(items, new OutputQualityItemListener(this, items));

        qualityBuilder.create().show();
    }
}
