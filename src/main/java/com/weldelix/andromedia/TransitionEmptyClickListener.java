/*
 * A click listener with an empty body; clicks on its view do nothing.
 */
package com.weldelix.andromedia;

import android.view.View;

final class TransitionEmptyClickListener implements View.OnClickListener {

	final NE_TransitionSequence sequence;
	
	TransitionEmptyClickListener(NE_TransitionSequence sequence){
		this.sequence=sequence;
		
	}
	
	@Override
	public final void onClick(View v) {
		
	}

}
