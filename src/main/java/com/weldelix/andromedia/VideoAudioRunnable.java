package com.weldelix.andromedia;

import android.media.MediaPlayer;

import java.util.Timer;

/**
 * Watches the video player while it plays the sound of one video sequence: VolumeFadeTask
 * applies the sequence's audio volume and fades and stops the player where the sequence ends on
 * the timeline.
 */
final class VideoAudioRunnable implements Runnable
{
	final NE_AudioEditorWindow editor;
	private final MediaPlayer player;
	private final long startPos;
	private final NE_VideoSequenceBase sequence;
	private final int sequenceIndex;
	
	VideoAudioRunnable(NE_AudioEditorWindow editor, MediaPlayer player, long startPos,
		NE_VideoSequenceBase sequence, int sequenceIndex)
	{
		this.editor = editor;
		this.player = player;
		this.startPos = startPos;
		this.sequence = sequence;
		this.sequenceIndex = sequenceIndex;
	}
	
	public final void run()
	{
		//The sequence ends where its timeline duration ends, 0.5 s early before a transition.
		long endPos = sequence.sourceStartFrame + (long) (Globals.currentProject
			.getSequenceDuration(sequenceIndex) * 1000);
		editor.videoTimer = new Timer();
		//The first check waits until the player has been started.
		editor.videoTimer.schedule(new VolumeFadeTask(editor, player, startPos, endPos,
			sequence.audioFadeIn, sequence.audioFadeOut, sequence.audioVolume), 100, 100);
	}
}
