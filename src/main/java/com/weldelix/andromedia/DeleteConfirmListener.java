/*
 * On "Yes", removes the tapped sequence from the current project and from the editor's layout,
 * deletes a title clip's file, saves, and refreshes the editor. Any other button does nothing.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final DeleteSequenceClickListener owner;
	
	DeleteConfirmListener(DeleteSequenceClickListener owner){
		this.owner=owner;
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(which){
		case DialogInterface.BUTTON_POSITIVE:
			LinearLayout parent=(LinearLayout) owner.sequence.getParent();
			// The child index is used as the index into videoSequences, so the view order and the
			// list order must match.
			int indx=parent.indexOfChild(owner.sequence);
			
			if(Globals.currentProject.videoSequences.get(indx).sequenceType.toString()=="title"){
				File deleteTitle=new File(Globals.currentProject.videoSequences.get(indx).sourcefileName);
				if(deleteTitle.exists()==true){
					// A failed file delete is ignored, and the sequence is still removed.
					try{
					deleteTitle.delete();
					}catch(Exception e){}
				}
			}
			
			// The model entry is removed and saved before the view is detached.
			Globals.currentProject.videoSequences.remove(indx);
			Globals.saveSettings();
			parent.removeViewAt(parent.indexOfChild(owner.sequence));
		
			Globals.videoEditorWindow.updateStartVisibility();
			break;
		}
		
		
	}

}
