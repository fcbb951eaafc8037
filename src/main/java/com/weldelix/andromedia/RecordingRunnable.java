package com.weldelix.andromedia;

import java.util.Timer;

/**
 * Starts the recording ticks: every 100 ms PlaybackProgressTask moves the slider and widens the
 * sequence being recorded.
 */
final class RecordingRunnable implements Runnable
{
	final NE_AudioEditorWindow editor;
	
	RecordingRunnable(NE_AudioEditorWindow editor)
	{ this.editor = editor; }
	
	public final void run()
	{
		editor.recordTimer = new Timer();
		editor.recordTimer.schedule(new PlaybackProgressTask(editor), 0, 100);
	}
}
