/*
 * Applies the end time typed into the audio trim dialog. It converts the minute and second fields
 * with Globals.toMillis, clamps the result between the current startFrame and lastFrame, refreshes
 * the range controls and closes the dialog.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

final class EndTimeOkListener implements OnClickListener {
    final EndTimeDialogListener owner;

    private final TextView minuteField;
    private final TextView secondField;

    EndTimeOkListener(final EndTimeDialogListener owner,
            final TextView minuteField, final TextView secondField) {
        this.owner = owner;

        this.minuteField = minuteField;
        this.secondField = secondField;
    }

    @Override
    public final void onClick(View v) {
        // If either field is empty, the value stays as it is, but the dialog is still closed
        // below.
        if (!minuteField.getText().toString().equals("")
                && !secondField.getText().toString().equals("")) {
            final long rawEndFrame = Globals.toMillis(Integer.parseInt(minuteField
                    .getText().toString()), Integer.parseInt(secondField.getText()
                    .toString()));

            owner.owner.endFrame = rawEndFrame;
            // The value is raised to startFrame first and then capped at lastFrame; for example,
            // with start 5000 and a typed 3000 it becomes 5000.
            if (owner.owner.endFrame < owner.owner.startFrame) {
                owner.owner.endFrame = owner.owner.startFrame;
            }
            if (owner.owner.endFrame > owner.owner.lastFrame) {
                owner.owner.endFrame = owner.owner.lastFrame;
            }
            owner.owner.updateRangeControls();
        }

        owner.owner.inputDialog.cancel();
    }
}
