package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the move-to-end button image between its pressed and released states while it is touched.
 */
final class PlayerMoveTouchListener implements View.OnTouchListener
{
    /** The editor.  */
    final NE_AudioEditorWindow editor;

    /**
     * Instantiates a new player move touch listener.
     *
     * @param edit The owner
     */
    PlayerMoveTouchListener(NE_AudioEditorWindow edit)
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
        // Every other action leaves the image unchanged.
        switch (event.getAction())
        {

            case MotionEvent.ACTION_DOWN:
                editor.moveLastButton.setImageDrawable(editor.getResources().getDrawable(R.drawable.playermoveenddown));
                break;
            case MotionEvent.ACTION_UP:
                editor.moveLastButton.setImageDrawable(editor.getResources().getDrawable(R.drawable.playermoveendup));
                break;
        }
        // Returning false leaves the event unconsumed, so the button's click handling still runs.
        return false;
    }
}
