/*
 * Swaps the settings OK button between its pressed and released images. Returning false lets the
 * tap reach the button's click listener.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class SettingsOkTouchListener implements View.OnTouchListener {
	final NE_SettingsWindow settings;
	
	SettingsOkTouchListener(NE_SettingsWindow settings){
		this.settings=settings;
		
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			settings.okButton.setImageDrawable(settings.getResources().getDrawable(R.drawable.okdown));
			
			break;
		case MotionEvent.ACTION_UP:
			settings.okButton.setImageDrawable(settings.getResources().getDrawable(R.drawable.okup));
			
			break;
		}
		return false;
	}

}
