/*
 * Puts the picked transition's name on the default-transition button and stores the picked index
 * as its tag. ProjectOkClickListener later parses that tag as the default transition.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;

final class TransitionChoiceListener implements DialogInterface.OnClickListener{

	final TransitionDialogListener owner;
	private final CharSequence[] data;
	
	TransitionChoiceListener(TransitionDialogListener owner, CharSequence[] data){
		
		this.owner=owner;
		this.data=data;
		
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes data directly, so the names must be in the same order as the dialog's
		// items.
		owner.window.defaultTransitionButton.setText("Default Transition                                    "+data[which]);
		owner.window.defaultTransitionButton.setTag(which);
		
	}

}
