/*
 * Shows the trim-audio back button pressed while touched and released on lift. It returns false so
 * the click still goes through.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class TrimAudioBackTouchListener implements View.OnTouchListener {

	final NE_TrimAudio audio;
	
	TrimAudioBackTouchListener(NE_TrimAudio audio){
		this.audio=audio;
		
	}
	
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			audio.backButton.setImageDrawable(audio.getResources().getDrawable(R.drawable.backdown));
			
			break;
		case MotionEvent.ACTION_UP:
			audio.backButton.setImageDrawable(audio.getResources().getDrawable(R.drawable.backup));
			
			break;
		}
		return false;
	}

}
