/*
 * Turns the picked dialog item into an Intent that opens a video picker, a file browser or the
 * title-clip editor. Each Intent carries "addStartIndex", the slot just after the owning sequence
 * in its LinearLayout, so the new clip is inserted behind it.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;

final class AddSequenceItemListener implements DialogInterface.OnClickListener {

	final AddSequenceClickListener addSequenceListener;
	
	AddSequenceItemListener(AddSequenceClickListener addSequenceListener){
		this.addSequenceListener=addSequenceListener;
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		LinearLayout parent=(LinearLayout) addSequenceListener.sequence.getParent();
		// The view's child index doubles as the insertion point; for example, a sequence at child
		// 3 yields addStartIndex 4.
		int startIndex=parent.indexOfChild(addSequenceListener.sequence);
		Intent add;
		// The cases follow the dialog's choice array: 0 is gallery, 1 is file system and 2 is
		// title clip; any other value starts nothing.
		switch(which){
		
		case 0:
			
			add=new Intent(addSequenceListener.sequence.context, NE_VideoPicker.class);
			add.putExtra("addStartIndex", startIndex+1);
			((Activity) addSequenceListener.sequence.context).startActivity(add);
			break;
		case 1:
			
			add = new Intent(addSequenceListener.sequence.context, NE_FileBrowser.class);
			add.putExtra("browseType", 0);
			add.putExtra("addStartIndex", startIndex+1);
			((Activity) addSequenceListener.sequence.context).startActivity(add);
			break;
		case 2:
			add=new Intent(addSequenceListener.sequence.context,NE_TitleClip.class);
			add.putExtra("addStartIndex", startIndex+1);
			// Mode 0 tells the title-clip OK handler to insert a new title sequence at
			// addStartIndex rather than edit an existing one.
			add.putExtra("mode", 0);
			((Activity) addSequenceListener.sequence.context).startActivity(add);
		}
	}

}
