/*
 * Swaps the crop screen's back button between its pressed and released images on touch down and
 * up. Returning false leaves the event unconsumed, so the button's click listener still runs.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class CropBackTouchListener implements android.view.View.OnTouchListener {
	
	/** The crop video object.  */
    final NE_CropVideo video;
    
    /**
     * Instantiates a new crop back touch listener.
     *
     * @param owner The owner
     */
    CropBackTouchListener(NE_CropVideo owner)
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
        // Move and cancel events match no case and keep the current image.
        switch (event.getAction())
        {
        	case MotionEvent.ACTION_DOWN: 
	            video.backButton.setImageDrawable(video.getResources().getDrawable(R.drawable.backdown));
	            break;
	        case MotionEvent.ACTION_UP: 
	            video.backButton.setImageDrawable(video.getResources().getDrawable(R.drawable.backup));
            	break;
        }
        return false;
    }
}
