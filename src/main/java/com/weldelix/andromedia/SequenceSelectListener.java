/*
 * Opens the shared sequence popup menu for a sequence tapped on the video track, setting track
 * index 0 so the menu treats it as video; taps while playing or recording are ignored.
 */
package com.weldelix.andromedia;

import android.view.View;

final class SequenceSelectListener implements View.OnClickListener
{
	private final NE_AudioEditorWindow editor;
	private final NE_AudioSequence sequence;
	
	SequenceSelectListener(NE_AudioEditorWindow what, NE_AudioSequence sequence)
	{
		super();
		editor = what;
		this.sequence = sequence;
	}
  
    public final void onClick(View view) 
    {
        if (!editor.isPlaying && !editor.isRecording)
        {
        	editor.popupMenu.tag = sequence;
        	editor.popupMenu.trackIndex = 0;
        	editor.popupMenu.sequenceID = (Integer)(sequence.getTag());
			editor.popupMenu.show(view);
        }
    }
}
