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
    public final boolean onTouch(View arg0, MotionEvent arg1)
    {
        // 0 is ACTION_DOWN and 1 is ACTION_UP; moves and cancels keep the current image.
        switch (arg1.getAction())
        {
            case 0: 
                editor.videoButton.setImageDrawable(editor.getResources().getDrawable(R.drawable.videodown));
                break;
            case 1: 
                editor.videoButton.setImageDrawable(editor.getResources().getDrawable(R.drawable.videoup));
                break;
        }
        // False keeps the touch unconsumed, so click listeners still fire.
        return false;
    }
}
