package com.weldelix.andromedia;

import android.media.MediaPlayer;

/**
 * Watches the player of audio track index 2 while it plays one sequence, as AudioTrack1Runnable
 * does, on the timer that tracks 2 and 3 share.
 */
class AudioTrack2Runnable extends AudioTrack1Runnable
{
	AudioTrack2Runnable(NE_AudioEditorWindow editor, MediaPlayer player, long startPos,
		NE_AudioSequenceBase sequence)
	{
		super(editor, player, startPos, sequence);
	}
	
	@Override
	public final void run()
	{
		editor.audioTrack23Timer = watch();
	}
}
