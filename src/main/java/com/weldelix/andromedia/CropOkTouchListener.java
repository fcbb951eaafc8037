/*
 * Shows the pressed or released image on the crop screen's OK button as a finger goes down or up.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class CropOkTouchListener implements android.view.View.OnTouchListener {
	
	/** The video.  */
    final NE_CropVideo video;

    /**
     * Instantiates a new crop ok touch listener.
     *
     * @param owner The owner
     */
    CropOkTouchListener(NE_CropVideo owner)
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
        // Actions other than down and up fall through the switch and change nothing.
        switch (event.getAction())
        {
        	case MotionEvent.ACTION_DOWN: 
	            video.okButton.setImageDrawable(video.getResources().getDrawable(R.drawable.okdown));
	            break;
	        case MotionEvent.ACTION_UP: 
	            video.okButton.setImageDrawable(video.getResources().getDrawable(R.drawable.okup));
            	break;
        }
        // Returning false passes the touch on to the view's own handling, so the OK button's click
        // still fires.
        return false;
    }
}
