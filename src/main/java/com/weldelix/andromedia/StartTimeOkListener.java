/*
 * Applies the start time typed into the audio trim dialog. It converts the minute and second
 * fields with Globals.toMillis, clamps the result to the range 0 through endFrame, refreshes the
 * range controls and closes the dialog.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

final class StartTimeOkListener implements OnClickListener {
    final TrimAudioSetStartClickListener owner;

    private final TextView minuteField;
    private final TextView secondField;

    StartTimeOkListener(final TrimAudioSetStartClickListener owner,
            final TextView minuteField, final TextView secondField) {
        this.owner = owner;

        this.minuteField = minuteField;
        this.secondField = secondField;
    }

    @Override
    public final void onClick(View v) {
        // If either field is empty, nothing changes, but the dialog is still closed below.
        if (!minuteField.getText().toString().equals("")
                && !secondField.getText().toString().equals("")) {
            final long newStartFrame = Globals.toMillis(Integer.parseInt(minuteField
                    .getText().toString()), Integer.parseInt(secondField.getText()
                    .toString()));

            owner.audio.startFrame = newStartFrame;
            // The value is capped at endFrame first and then raised to 0; for example, with
            // endFrame 8000 a typed 9000 becomes 8000, and a negative result becomes 0.
            if (owner.audio.startFrame > owner.audio.endFrame) {
                owner.audio.startFrame = owner.audio.endFrame;
            }
            if (owner.audio.startFrame < 0) {
                owner.audio.startFrame = 0;
            }
            owner.audio.updateRangeControls();
        }

        owner.audio.inputDialog.cancel();
    }
}
