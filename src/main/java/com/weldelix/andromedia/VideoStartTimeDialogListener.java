/*
 * Prepares and shows the video trim screen's time-entry dialog for the start point. It finds the
 * minute, second, ok and cancel views inside the shared inputDialog and wires new ok and cancel
 * listeners to them. It then prefills both fields from the start button's colon-separated label.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

final class VideoStartTimeDialogListener implements OnClickListener {
    final NE_TrimVideo owner;

    VideoStartTimeDialogListener(final NE_TrimVideo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.inputDialog.setTitle("Enter start frame");
        final TextView minuteField = (TextView) owner.inputDialog
                .findViewById(R.id.txtMin);
        final TextView secondField = (TextView) owner.inputDialog
                .findViewById(R.id.txtSec);

        final Button okButton = (Button) owner.inputDialog
                .findViewById(R.id.btnSetTime);
        final Button cancelButton = (Button) owner.inputDialog
                .findViewById(R.id.btnCancel);

        // The listeners are replaced on each opening, so the same dialog's ok button now applies a
        // start time.
        okButton.setOnClickListener(new VideoStartTimeOkListener(this,
                minuteField, secondField));
        cancelButton.setOnClickListener(new VideoStartTimeCancelListener(this));

        // Splitting the label on ':' puts minutes at index 0 and seconds at index 1; for example,
        // "0:30" fills 0 and 30.
        final String[] initialTime = owner.startButton.getText().toString()
                .split(":");
        minuteField.setText(initialTime[0]);
        secondField.setText(initialTime[1]);

        owner.inputDialog.show();
    }
}
