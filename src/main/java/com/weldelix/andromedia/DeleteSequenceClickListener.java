/*
 * Asks "Are you sure?" before deleting a sequence. One DeleteConfirmListener serves both buttons
 * and acts only on the positive answer.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class DeleteSequenceClickListener implements View.OnClickListener {

	final NE_TransitionSequence sequence;
	
	DeleteSequenceClickListener(NE_TransitionSequence sequence){
		this.sequence=sequence;
		
	}
	
	@Override
	public final void onClick(View v) {
		// The listener keeps this object so it can reach the sequence and its parent layout.
		DeleteConfirmListener confirm=new DeleteConfirmListener(this); 
		new AlertDialog.Builder(sequence.context)
		.setMessage("Are you sure?")
		.setPositiveButton("Yes", confirm)
		.setNegativeButton("No", confirm)
		.show();
		
	}

}
