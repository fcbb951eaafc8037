/*
 * Shows a list dialog of the MP4, MOV and 3GP output formats in the project window, handing the
 * same array to OutputFormatItemListener so tag index and label stay in step.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class OutputFormatDialogListener implements View.OnClickListener {

    final NE_ProjectWindow window;

    OutputFormatDialogListener(NE_ProjectWindow w) {
        window = w;
    }

    @Override
    public final void onClick(View view) {
        CharSequence[] items = {
                "MP4", "MOV", "3GP"
        };

        AlertDialog.Builder fileFormatBuilder = new AlertDialog.Builder(window);

        fileFormatBuilder.setTitle("Output Format");

        fileFormatBuilder.setItems(items, new OutputFormatItemListener(this, items));

        fileFormatBuilder.create().show();
    }
}
