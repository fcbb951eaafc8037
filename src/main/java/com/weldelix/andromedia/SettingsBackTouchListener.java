/*
 * Shows the settings back button pressed while touched and released on lift. Returning false
 * leaves click handling to the button.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class SettingsBackTouchListener implements View.OnTouchListener {

	final NE_SettingsWindow settings;
	SettingsBackTouchListener(NE_SettingsWindow settings){
		this.settings=settings;
		
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			settings.backButton.setImageDrawable(settings.getResources().getDrawable(R.drawable.backdown));
			break;
		case MotionEvent.ACTION_UP:
			settings.backButton.setImageDrawable(settings.getResources().getDrawable(R.drawable.backup));
			break;
		}
		return false;
	}

}
