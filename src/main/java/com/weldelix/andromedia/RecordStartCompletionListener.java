package com.weldelix.andromedia;

import android.media.MediaPlayer;

/**
 * Starts recording into the file of the recording target once the start sound has finished,
 * so the sound is not recorded.
 */
final class RecordStartCompletionListener implements MediaPlayer.OnCompletionListener
{
	final NE_AudioEditorWindow window;
	
	RecordStartCompletionListener(NE_AudioEditorWindow window)
	{ this.window = window; }
	
	public final void onCompletion(MediaPlayer mp)
	{
		int sequenceID = (Integer) window.recordingTarget.getTag();
		window.startRecording(Globals.currentProject.getAudioSequenceByID(sequenceID).sourcefileName);
	}
}
