/*
 * Prepares and shows the audio trim screen's time-entry dialog for the end point. It finds the
 * minute, second, ok and cancel views inside the shared inputDialog and wires new ok and cancel
 * listeners to them. It then prefills both fields from the end button's colon-separated label, so
 * the user edits the current value.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

final class EndTimeDialogListener implements OnClickListener {
    final NE_TrimAudio owner;

    EndTimeDialogListener(final NE_TrimAudio owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.inputDialog.setTitle("Enter end frame");
        final TextView minuteField = (TextView) owner.inputDialog
                .findViewById(R.id.txtMin);
        final TextView secondField = (TextView) owner.inputDialog
                .findViewById(R.id.txtSec);

        final Button okButton = (Button) owner.inputDialog.findViewById(R.id.btnSetTime);
        final Button cancelButton = (Button) owner.inputDialog
                .findViewById(R.id.btnCancel);

        // Each opening installs a fresh listener, replacing any listener set earlier on these
        // buttons, so ok now applies to the end point.
        okButton.setOnClickListener(new EndTimeOkListener(this, minuteField,
                secondField));

        cancelButton.setOnClickListener(new EndTimeCancelListener(this));

        // Splitting the label on ':' puts minutes at index 0 and seconds at index 1; for example,
        // "2:15" fills 2 and 15.
        final String[] initialTime = owner.endButton.getText().toString().split(":");
        minuteField.setText(initialTime[0]);
        secondField.setText(initialTime[1]);

        owner.inputDialog.show();
    }
}
