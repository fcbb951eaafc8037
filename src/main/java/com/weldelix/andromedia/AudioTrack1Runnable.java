package com.weldelix.andromedia;

import android.media.MediaPlayer;

import java.util.Timer;

/**
 * Watches the player of audio track index 1 while it plays one sequence: VolumeFadeTask applies
 * the sequence's volume and fades and stops the player at the sequence's end.
 */
class AudioTrack1Runnable implements Runnable
{
	final NE_AudioEditorWindow editor;
	private final MediaPlayer player;
	private final long startPos;
	private final NE_AudioSequenceBase sequence;
	
	AudioTrack1Runnable(NE_AudioEditorWindow editor, MediaPlayer player, long startPos,
		NE_AudioSequenceBase sequence)
	{
		this.editor = editor;
		this.player = player;
		this.startPos = startPos;
		this.sequence = sequence;
	}
	
	public void run()
	{
		editor.audioTrack1Timer = watch();
	}
	
	/** Starts the timer that runs VolumeFadeTask for the sequence and returns it. */
	final Timer watch()
	{
		Timer timer = new Timer();
		//The first check waits until the player has been started.
		timer.schedule(new VolumeFadeTask(editor, player, startPos,
			sequence.endFrame, sequence.fadeIn, sequence.fadeOut, sequence.volume), 100, 100);
		return timer;
	}
}
