/*
 * Shows the delete-sequence button's pressed image on touch down and its released image on touch
 * up. Returning false lets the button's own click handling go on to the delete confirmation.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class DeleteSequenceTouchListener implements View.OnTouchListener {

	final NE_TransitionSequence sequence;
	
	DeleteSequenceTouchListener(NE_TransitionSequence sequence){
		this.sequence=sequence;
		
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			sequence.removeTransButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.delseqdown));
			
			break;
		case MotionEvent.ACTION_UP:
			sequence.removeTransButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.delsequp));
			
			break;
		}
		return false;
	}

}
