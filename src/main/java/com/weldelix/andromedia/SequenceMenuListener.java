/*
 * Acts on the entry picked from the sequence popup menu, using the track index and sequence ID
 * that the select listeners stored on the menu before showing it. Entry 0 plays the sequence,
 * entry 1 opens the trim screen with the sequence's current settings, and entry 2 asks for
 * confirmation before deleting an audio sequence.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

final class SequenceMenuListener implements ActionItemSelectedListener
{
	final NE_AudioEditorWindow editor;
	
	SequenceMenuListener(NE_AudioEditorWindow what)
	{
		super();
		editor = what;
	}
	
    @Override
    public final void onItemSelected(int sel)
    {
    	// Track index 0 is the video track, higher indices are audio tracks
    	int trackType = 0, index = editor.popupMenu.trackIndex, seqID = editor.popupMenu.sequenceID;
    	
    	// A negative index keeps the default of 0 and so is handled as video.
    	if (index == 0)
    		trackType = 0;
    	else if (index > 0)
    		trackType = 1;
    	
        Intent intent;
    	
        switch (sel)
        {
        case 0: //Play
        	switch (trackType)
        	{
	        case 1: //Audio
	        	// Audio sequences are looked up by ID and played through audioPlayer1.
	        	editor.playAudioSequence(editor.audioPlayer1, 1, Globals.currentProject.getAudioSequenceByID(seqID));
	        	break;
	        default:
        		editor.playVideoAudio(editor.videoPlayer, seqID);
	        	break;
        	}
        	break;
        case 1: //Trim
        	intent = new Intent(editor, NE_TrimAudio.class);
        	switch (trackType)
        	{
        	case 1:
	        	NE_AudioSequenceBase sequence = Globals.currentProject.getAudioSequenceByID(seqID);
	        	// Both branches fill the same extra keys, so NE_TrimAudio tells audio from video
	        	// only by sequenceType 1 or 0.
	        	intent.putExtra("sequenceType", 1);
	        	intent.putExtra("sequenceIndex", seqID);
	        	intent.putExtra("sourcefileName", sequence.sourcefileName);
	        	intent.putExtra("startFrame", sequence.startFrame);
	        	intent.putExtra("endFrame", sequence.endFrame);
	        	intent.putExtra("volume", sequence.volume);
	        	intent.putExtra("fadeIn", sequence.fadeIn);
	        	intent.putExtra("fadeOut", sequence.fadeOut);
	        	break;
        	default:
	        	// Unlike audio, the video sequence is fetched by using seqID as a position in the
	        	// videoSequences list.
	        	NE_VideoSequenceBase sequenceV = Globals.currentProject.videoSequences.get(seqID);
	        	intent.putExtra("sequenceType", 0);
	        	intent.putExtra("sequenceIndex", seqID);
	        	intent.putExtra("sourcefileName", sequenceV.sourcefileName);
	        	intent.putExtra("startFrame", sequenceV.sourceStartFrame);
	        	intent.putExtra("endFrame", sequenceV.sourceEndFrame);
	        	intent.putExtra("volume", sequenceV.audioVolume);
	        	intent.putExtra("fadeIn", sequenceV.audioFadeIn);
	        	intent.putExtra("fadeOut", sequenceV.audioFadeOut);
	        	break;
        	}
        	editor.startActivity(intent);
        	break;
        case 2: //Delete
        	// Video sequences get no delete here; the same listener serves Yes and No and acts
        	// only on the positive button.
        	if (trackType > 0)
        	{
	            final DialogInterface.OnClickListener confirmListener = new DeleteConfirmListener3(this, index, seqID);
	            new AlertDialog.Builder(editor).setMessage("Are you sure?").setPositiveButton("Yes", confirmListener)
	                 .setNegativeButton("No", confirmListener).show();
        	}
        		
            break;
        }
    }
}
