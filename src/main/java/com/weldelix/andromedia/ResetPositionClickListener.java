package com.weldelix.andromedia;

import android.view.View;
import android.widget.RelativeLayout;

final class ResetPositionClickListener implements View.OnClickListener
{
    /** The editor.  */
    final NE_AudioEditorWindow editor;

    /**
     * Instantiates a new reset position click listener.
     *
     * @param edit The owner
     */
    ResetPositionClickListener(NE_AudioEditorWindow edit)
    {
        editor = edit;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View arg0)
    {
        // Ignored while recording, so the slider never moves under an active recording.
        if (editor.isRecording)
            return;
        editor.stopPlayback(true);
        editor.isPlaying = false;
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams)editor.sliderLayout.getLayoutParams();
        // The end of the timeline is a left margin of timelineLength, 100 percent.
        layoutParams.setMargins(Math.round(editor.timelineLength), 0, 0, 0);
        editor.sliderLayout.setLayoutParams(layoutParams);
        editor.scrollPosition = 100F;
        editor.updateButtonVisibility();
    }
}
