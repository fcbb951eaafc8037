package com.weldelix.andromedia;

import android.media.MediaPlayer;

/**
 * Watches the player of audio track index 3 (recordings) while it plays one sequence, on the
 * timer that tracks 2 and 3 share.
 */
final class AudioTrack3Runnable extends AudioTrack2Runnable
{
	AudioTrack3Runnable(NE_AudioEditorWindow editor, MediaPlayer player, long startPos,
		NE_AudioSequenceBase sequence)
	{
		super(editor, player, startPos, sequence);
	}
}
