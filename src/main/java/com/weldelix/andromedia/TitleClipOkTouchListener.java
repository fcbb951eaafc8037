/*
 * Gives the title-clip OK button pressed and released images, returning false so the click still
 * commits the clip.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class TitleClipOkTouchListener implements View.OnTouchListener {
	final NE_TitleClip clip;
	
	TitleClipOkTouchListener(NE_TitleClip clip){
		this.clip=clip;
		
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			clip.okButton.setImageDrawable(clip.getResources().getDrawable(R.drawable.okdown));
			
			break;
		case MotionEvent.ACTION_UP:
			clip.okButton.setImageDrawable(clip.getResources().getDrawable(R.drawable.okup));
			
			break;
		}
		
		return false;
	}

}
