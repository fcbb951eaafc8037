package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Toggles the add-audio button between its pressed and released images while it is touched.
 */
final class AddAudioTouchListener implements View.OnTouchListener
{
    /** The editor.  */
    final NE_AudioEditorWindow editor;

    /**
     * Instantiates a new adds the audio touch listener.
     *
     * @param edit The owner
     */
    AddAudioTouchListener(NE_AudioEditorWindow edit)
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
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; all other actions leave the image as it is.
        switch (arg1.getAction())
        {
            case 0: 
                editor.addAudioTrack1Button.setImageDrawable(editor.getResources().getDrawable(R.drawable.addaudiodown));
                break;
            case 1: // '\001'
                editor.addAudioTrack1Button.setImageDrawable(editor.getResources().getDrawable(R.drawable.addaudioup));
                break;
        }
        // Returns false so the button's own click handling still receives the event.
        return false;
    }
}
