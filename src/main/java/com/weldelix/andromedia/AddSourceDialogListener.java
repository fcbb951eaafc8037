/*
 * Handles the choice made in the add-source dialog for one track of the audio editor. It starts
 * either the audio picker or the file browser, passing the track, the editor's scroll percentage
 * at click time and the duration captured when the listener was built.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.content.Intent;

final class AddSourceDialogListener implements DialogInterface.OnClickListener 
{
    /**
     * Both are fixed at construction, so currentDuration is the value when the dialog was created,
     * not when the item is clicked.
     */
    private final int currentDuration, trackIndex;
	private final NE_AudioEditorWindow editor;
	
	AddSourceDialogListener(NE_AudioEditorWindow what, int currentDuration, int trackIndex)
	{
		super();
		editor = what;
		this.currentDuration = currentDuration;
		this.trackIndex = trackIndex;
	}
  
    public void onClick(DialogInterface dialog, int id) 
    {
    	Intent intent;
        switch(id)
        {
        // Item 0 opens NE_AudioPicker and item 1 the file browser. Both target the button's track index.
        case 0:
        	intent = new Intent(editor, NE_AudioPicker.class);
	    	intent.putExtra("trackIndex", trackIndex);
	    	intent.putExtra("peakPos", editor.getScrollPercent());
	    	intent.putExtra("currentDuration", currentDuration);
            editor.startActivity(intent);
            break;
        case 1: //From Filesystem
        	intent = new Intent(editor, NE_FileBrowser.class);
    		intent.putExtra("browseType", 1);
    		intent.putExtra("trackIndex", trackIndex);
	    	intent.putExtra("peakPos", editor.getScrollPercent());
	    	intent.putExtra("currentDuration", currentDuration);
    		editor.startActivity(intent);
            break;
        }
    }
}
