/*
 * Timer tick that posts a TimelineSyncRunnable to the editor's UI thread on each run, so view
 * changes stay off the timer thread.
 */
package com.weldelix.andromedia;

import java.util.TimerTask;

public final class TimelinePollTask extends TimerTask
{

	public TimelinePollTask(NE_AudioEditorWindow edit)
	{
	    editor = edit;
	}

	@Override
	public final void run()
	{
		editor.runOnUiThread(new TimelineSyncRunnable(this));
	}
	final NE_AudioEditorWindow editor;
	
}
