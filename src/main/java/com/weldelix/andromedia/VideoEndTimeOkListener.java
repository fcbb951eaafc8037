/*
 * Applies the end time typed into the video trim dialog. It converts the fields with
 * Globals.toMillis, clamps the result between startFrame and totalFrames, moves the range bar's
 * max thumb, refreshes the thumbnails and closes the dialog.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

final class VideoEndTimeOkListener implements OnClickListener {
    final VideoEndTimeDialogListener owner;

    private final TextView minuteField;
    private final TextView secondField;

    VideoEndTimeOkListener(final VideoEndTimeDialogListener owner,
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
            final long rawEndFrame = Globals.toMillis(Integer.parseInt(minuteField
                    .getText().toString()), Integer.parseInt(secondField.getText()
                    .toString()));

            owner.owner.endFrame = rawEndFrame;
            // The value is raised to startFrame first and then capped at totalFrames; for example,
            // with start 4000 a typed 1000 becomes 4000.
            if (owner.owner.endFrame < owner.owner.startFrame) {
                owner.owner.endFrame = owner.owner.startFrame;
            }
            if (owner.owner.endFrame > owner.owner.totalFrames) {
                owner.owner.endFrame = owner.owner.totalFrames;
            }

            // The range bar is updated here so that it shows the same end value as endFrame.
            owner.owner.rangeSeekBar.setSelectedMaxValue(owner.owner.endFrame);

            owner.owner.updateThumbnails();
        }

        owner.owner.inputDialog.cancel();
    }
}
