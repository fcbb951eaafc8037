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
    public final boolean onTouch(View arg0, MotionEvent event)
    {
        // All other actions leave the image as it is.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                editor.addAudioTrack1Button.setImageDrawable(editor.getResources().getDrawable(R.drawable.addaudiodown));
                break;
            case MotionEvent.ACTION_UP:
                editor.addAudioTrack1Button.setImageDrawable(editor.getResources().getDrawable(R.drawable.addaudioup));
                break;
        }
        // Returns false so the button's own click handling still receives the event.
        return false;
    }
}
