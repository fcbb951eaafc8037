package com.weldelix.andromedia;

import android.media.MediaPlayer;

/**
 * Plays the recording start sound once it is prepared.
 */
final class RecordStartPreparedListener implements MediaPlayer.OnPreparedListener
{
	final NE_AudioEditorWindow window;
	
	RecordStartPreparedListener(NE_AudioEditorWindow window)
	{ this.window = window; }
	
	public final void onPrepared(MediaPlayer mp)
	{
		mp.start();
	}
}
