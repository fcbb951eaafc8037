/*
 * Shows the insert button's pressed image while the finger is down and restores it on release.
 * Returning false lets the same touch still produce a click that opens the add-sequence dialog.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class InsertSequenceTouchListener implements View.OnTouchListener{
	
	final NE_TransitionSequence sequence;
	InsertSequenceTouchListener(NE_TransitionSequence sequence){
		
		this.sequence=sequence;
	}
	

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			sequence.addButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.insertseqdown));
			
			break;
		case MotionEvent.ACTION_UP:
			sequence.addButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.insertsequp));
			
			break;
		}
		
		
		return false;

	}

}
