package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed or released video button image while the button is touched.
 */
final class VideoButtonTouchListener implements View.OnTouchListener
{
    /** The editor.  */
    final NE_AudioEditorWindow editor;

    /**
     * Instantiates a new video button touch listener.
     *
     * @param edit The owner
     */
    VideoButtonTouchListener(NE_AudioEditorWindow edit)
    {
        editor = edit;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    @SuppressWarnings("deprecation")
    public final boolean onTouch(View arg0, MotionEvent event)
    {
        // Moves and cancels keep the current image.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                editor.videoButton.setImageDrawable(editor.getResources().getDrawable(R.drawable.videodown));
                break;
            case MotionEvent.ACTION_UP:
                editor.videoButton.setImageDrawable(editor.getResources().getDrawable(R.drawable.videoup));
                break;
        }
        // False keeps the touch unconsumed, so click listeners still fire.
        return false;
    }
}
