/*
 * Shows a pressed or released version of whichever icon the play button carries: play while
 * stopped and pause while playing. This keeps the pressed look in step with
 * CropPlayClickListener's toggle. Returning false lets the click listener still receive the tap.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class CropPlayTouchListener implements android.view.View.OnTouchListener {
	
	/** The crop video object.  */
    final NE_CropVideo video;
    
    /**
     * Instantiates a new crop play touch listener.
     *
     * @param owner The owner
     */
    CropPlayTouchListener(NE_CropVideo owner)
    {
        video = owner;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    @SuppressWarnings("deprecation")
	public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
        	case MotionEvent.ACTION_DOWN:
        		// The else branch re-tests the opposite condition, so exactly one of the two
        		// images is set.
        		if (!video.cropImageView.isPlaying)
	            {
	                video.playButton.setImageDrawable(video.getResources().getDrawable(R.drawable.playdown));
	            } else
	            if (video.cropImageView.isPlaying)
	            {
	                video.playButton.setImageDrawable(video.getResources().getDrawable(R.drawable.pausedown));
	            }
	            break;
	        case MotionEvent.ACTION_UP:
	        	// The icon is chosen from isPlaying at release time; the click that follows then
	        	// swaps it for the new state.
	        	if (!video.cropImageView.isPlaying)
	            {
	                video.playButton.setImageDrawable(video.getResources().getDrawable(R.drawable.playup));
	            } else
	            if (video.cropImageView.isPlaying)
	            {
	                video.playButton.setImageDrawable(video.getResources().getDrawable(R.drawable.pauseup));
	            }
            	break;
        }
        return false;
    }
}
