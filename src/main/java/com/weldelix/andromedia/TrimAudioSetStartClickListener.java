/*
 * Fills and shows the shared input dialog for the start time. It sets the title, attaches fresh OK
 * and cancel listeners that capture the minute and second fields, and prefills those fields from
 * the start button's text.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class TrimAudioSetStartClickListener implements View.OnClickListener {

	final NE_TrimAudio audio;
	
	TrimAudioSetStartClickListener(NE_TrimAudio audio){
		this.audio=audio;
		
	}
	
	@Override
	public final void onClick(View v) {
		//show dialog
		audio.inputDialog.setTitle("Enter start frame");
		TextView minTxt=(TextView)audio.inputDialog.findViewById(R.id.txtMin);
		TextView secTxt=(TextView)audio.inputDialog.findViewById(R.id.txtSec);
		Button ok=(Button)audio.inputDialog.findViewById(R.id.btnSetTime);
		Button cancel=(Button)audio.inputDialog.findViewById(R.id.btnCancel);
		// New listeners replace the ones from any earlier opening of the same dialog.
		ok.setOnClickListener(new StartTimeOkListener(this, minTxt, secTxt));
		cancel.setOnClickListener(new StartTimeCancelListener(this));
		// The button text must contain a colon; "1:25" splits into minutes "1" and seconds "25".
		String[] setTime=audio.startButton.getText().toString().split(":");
		minTxt.setText(setTime[0]);
		secTxt.setText(setTime[1]);
		audio.inputDialog.show();
		
	}

}
