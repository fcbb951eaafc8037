/*
 * Swaps the change-transition button between its pressed and released images as the finger goes
 * down and up. Returning false leaves the event unconsumed, so the button's normal click handling
 * still runs; other actions leave the image unchanged.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class ChangeTransitionTouchListener implements View.OnTouchListener{

	final NE_TransitionSequence sequence;
	
	ChangeTransitionTouchListener(NE_TransitionSequence sequence){
		this.sequence=sequence;
		
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			sequence.changeTransButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.changetransdown));
			
			break;
		case MotionEvent.ACTION_UP:
			sequence.changeTransButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.changetransup));
			
			break;
		}
		return false;
	}

}
