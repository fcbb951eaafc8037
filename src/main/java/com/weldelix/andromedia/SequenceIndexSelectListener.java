/*
 * Opens the shared sequence popup menu for an audio sequence tapped on a numbered track, but only
 * while the editor is neither playing nor recording.
 */
package com.weldelix.andromedia;

import android.view.View;

final class SequenceIndexSelectListener implements View.OnClickListener
{
	private final NE_AudioEditorWindow editor;
	private final NE_AudioSequence sequence;
	private final int index;
	
	SequenceIndexSelectListener(NE_AudioEditorWindow what, NE_AudioSequence sequence, int index)
	{
		super();
		editor = what;
		this.sequence = sequence;
		this.index = index;
	}
  
    public final void onClick(View view) 
    {
        if (!editor.isPlaying && !editor.isRecording)
        {
        	editor.popupMenu.tag = sequence;
        	editor.popupMenu.trackIndex = index;
        	// The view's tag must hold an Integer ID; SequenceMenuListener later reads these three
        	// fields back from the menu.
        	editor.popupMenu.sequenceID = (Integer)(sequence.getTag());
			editor.popupMenu.show(view);
        }
    }
}
