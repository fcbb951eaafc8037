/*
 * Shows the title-clip back button pressed on touch down and released on touch up, without
 * consuming the event.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class TitleClipBackTouchListener implements View.OnTouchListener {

	final NE_TitleClip clip;
	TitleClipBackTouchListener(NE_TitleClip clip){
		this.clip=clip;
		
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			clip.backButton.setImageDrawable(clip.getResources().getDrawable(R.drawable.backdown));
			
			break;
		case MotionEvent.ACTION_UP:
			clip.backButton.setImageDrawable(clip.getResources().getDrawable(R.drawable.backup));
			
			break;
		}
		return false;
	}

}
