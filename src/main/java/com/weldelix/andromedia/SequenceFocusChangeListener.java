/*
 * Reveals the sequence's menu and insert button on a selected background while it has focus, and
 * hides them on the normal background when focus leaves.
 */
package com.weldelix.andromedia;

import android.view.View;

final class SequenceFocusChangeListener implements View.OnFocusChangeListener {
	final NE_TransitionSequence sequence;
	
	SequenceFocusChangeListener(NE_TransitionSequence sequence){
		this.sequence=sequence;
		
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		
		
		if(!hasFocus){
			
			// INVISIBLE keeps the space reserved, so the row does not shift as focus moves.
			sequence.menuContainer.setVisibility(View.INVISIBLE);
			sequence.addButton.setVisibility(View.INVISIBLE);
			sequence.sequenceContainer.setBackgroundDrawable(sequence.getResources().getDrawable(R.drawable.videosequencenormalbg));
		}
		else if(hasFocus){
			sequence.menuContainer.setVisibility(View.VISIBLE);
			sequence.addButton.setVisibility(View.VISIBLE);
			sequence.sequenceContainer.setBackgroundDrawable(sequence.getResources().getDrawable(R.drawable.videosequenceselectedbg));
			
		}
	}

}
