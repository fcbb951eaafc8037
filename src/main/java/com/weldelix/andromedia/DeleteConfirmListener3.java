/*
 * Confirms deletion of an audio sequence picked from the sequence popup menu. On Yes it removes
 * the sequence from the current project, saves settings, removes its view from the matching track
 * layout and refreshes the editor's buttons.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

final class DeleteConfirmListener3 implements DialogInterface.OnClickListener
{
	final SequenceMenuListener owner;
	private final int trackIndex;
	private final int sequenceID;
	
	DeleteConfirmListener3(SequenceMenuListener menuListener, int trackIndex, int sequenceID)
	{
		super();
		owner = menuListener;
		this.trackIndex = trackIndex;
		this.sequenceID = sequenceID;
	}
	
    public final void onClick(DialogInterface dialog, int id) 
    {
        switch (id) 
        {
        case DialogInterface.BUTTON_POSITIVE: //Yes
        	// The path must be read here, while the sequence is still in the project; only track
        	// index 3 also deletes the source file from storage, and a failed delete is ignored.
        	if (trackIndex == 3)
        	{
	            File file = new File(Globals.currentProject.getAudioSequenceByID(sequenceID).sourcefileName);
	            if (file.exists())
				{
					try 
					{
						file.delete();
					} 
					catch (Exception e) 
					{
					}
				}
        	}
        	Globals.currentProject.removeAudioSequenceByID(sequenceID);
        	Globals.saveSettings();
        	switch (trackIndex)
        	{
        	case 1:
        		owner.editor.track2Layout.removeView((View)
        			(owner.editor.popupMenu.tag)
        			);
        		break;
        	case 2:
        		owner.editor.track3Layout.removeView((View)
        			(owner.editor.popupMenu.tag)
        			);
        		break;
        	case 3:
        		owner.editor.track4Layout.removeView((View)
    				(owner.editor.popupMenu.tag)
    				);
            	break;
        	}
        	owner.editor.updateButtonVisibility();
            break;
    	// No, or any other button, does nothing.
    	default:
    		break;
        }
    }
}
