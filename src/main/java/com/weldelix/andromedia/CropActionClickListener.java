package com.weldelix.andromedia;

import android.view.View;

/**
 * Forwards a click to applyCrop on the crop screen.
 */
final class CropActionClickListener implements android.view.View.OnClickListener {
	
	/** The crop video object.  */
    final NE_CropVideo video;
    
    /**
     * Instantiates a new crop action click listener.
     *
     * @param owner The owner
     */
    CropActionClickListener(NE_CropVideo owner)
    {
        video = owner;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        video.applyCrop();
    }
}
