/*
 * Timer tick for recording progress. Each run hands a RecordProgressRunnable to the editor's UI
 * thread, so that views are changed only there.
 */
package com.weldelix.andromedia;

import java.util.TimerTask;

public final class PlaybackProgressTask extends TimerTask
{
    final NE_AudioEditorWindow editor;   

    public PlaybackProgressTask(NE_AudioEditorWindow edit)
    {
        editor = edit;
    }

    @Override
    public final void run()
    {
        editor.runOnUiThread(new RecordProgressRunnable(this));
    }
}
