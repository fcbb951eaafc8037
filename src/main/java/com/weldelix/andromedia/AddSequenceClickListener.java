/*
 * Opens an "Add Sequence" dialog for the tapped transition sequence. The dialog offers gallery,
 * file-system and title-clip choices, and AddSequenceItemListener handles the pick by reading this
 * listener's sequence back.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class AddSequenceClickListener implements View.OnClickListener {

	final NE_TransitionSequence sequence;
	
	AddSequenceClickListener(NE_TransitionSequence sequence){
		this.sequence=sequence;
		
	}
	
	@Override
	public final void onClick(View v) {
		//Show sequence add dialog.
		CharSequence[] choice=new CharSequence[]{"Video/Photo From Gallery","Video/Photo From File System","Title Clip"};
		AlertDialog.Builder build=new AlertDialog.Builder(sequence.context);
		build.setTitle("Add Sequence");
		// The choice array's order fixes the index values the item listener switches on.
		build.setItems(choice, new AddSequenceItemListener(this));
		build.create().show();
		
	}

}
