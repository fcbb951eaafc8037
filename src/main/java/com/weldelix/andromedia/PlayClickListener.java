package com.weldelix.andromedia;

import android.view.View;

import java.util.Timer;

/**
 * Starts playback of the project audio from the slider, or stops it when it is running. Taps
 * are ignored while recording.
 */
final class PlayClickListener implements View.OnClickListener
{
	final NE_AudioEditorWindow editor;
	
	PlayClickListener(NE_AudioEditorWindow editor)
	{ this.editor = editor; }
	
	public final void onClick(View v)
	{
		if(editor.isRecording)
			return;
		
		if(!editor.isPlaying)
		{
			editor.isPlaying = true;
			editor.playButton.setImageDrawable(editor.getResources().
				getDrawable(R.drawable.pauseup));
			//A tick every 100 ms moves the slider scaleFactor / 10 pixels, so scaleFactor
			//pixels a second, and starts the sequences the slider reaches.
			editor.playbackTimer = new Timer();
			editor.playbackTimer.schedule(new TimelinePollTask(editor), 0, 100);
		} else
		{
			editor.stopPlayback(true);
			editor.isPlaying = false;
		}
	}
}
