package com.weldelix.andromedia;

import android.media.MediaPlayer;

/**
 * Gives the recorded sequence the length of its file once the file is prepared, saves the
 * project and lays the timeline out again.
 */
final class RecordedAudioPreparedListener implements MediaPlayer.OnPreparedListener
{
	final NE_AudioEditorWindow window;
	private final int sequenceID;
	private final MediaPlayer player;
	
	RecordedAudioPreparedListener(NE_AudioEditorWindow window, int sequenceID,
		String sourcefileName, MediaPlayer player)
	{
		this.window = window;
		this.sequenceID = sequenceID;
		this.player = player;
	}
	
	public final void onPrepared(MediaPlayer mp)
	{
		NE_AudioSequenceBase sequence = Globals.currentProject.getAudioSequenceByID(sequenceID);
		sequence.startFrame = 0;
		sequence.endFrame = player.getDuration();
		sequence.duration = sequence.endFrame;
		Globals.saveSettings();
		window.layoutTimeline();
		player.release();
	}
}
