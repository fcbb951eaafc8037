/*
 * Applies the start time typed into the video trim dialog. It converts the fields with
 * Globals.toMillis, clamps the result to the range 0 through endFrame, moves the range bar's min
 * thumb, refreshes the thumbnails and closes the dialog.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

final class VideoStartTimeOkListener implements OnClickListener {
    final VideoStartTimeDialogListener owner;

    private final TextView minuteField;
    private final TextView secondField;

    VideoStartTimeOkListener(final VideoStartTimeDialogListener owner,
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

            owner.owner.startFrame = newStartFrame;
            // The value is capped at endFrame first and then raised to 0; for example, with
            // endFrame 6000 a typed 9000 becomes 6000.
            if (owner.owner.startFrame > owner.owner.endFrame) {
                owner.owner.startFrame = owner.owner.endFrame;
            }
            if (owner.owner.startFrame < 0) {
                owner.owner.startFrame = 0;
            }

            // The range bar is updated here so that it shows the same start value as startFrame.
            owner.owner.rangeSeekBar.setSelectedMinValue(owner.owner.startFrame);

            owner.owner.updateThumbnails();
        }

        owner.owner.inputDialog.cancel();
    }
}
