/*
 * An empty click listener; setting it still marks the sequence view as clickable.
 */
package com.weldelix.andromedia;

import android.view.View;

final class SequenceNoOpClickListener implements View.OnClickListener {

	final NE_TransitionSequence sequence;
	
	SequenceNoOpClickListener(NE_TransitionSequence sequence){
		this.sequence=sequence;
		
	}
	
	
	@Override
	public final void onClick(View v) {
		
	}

}
