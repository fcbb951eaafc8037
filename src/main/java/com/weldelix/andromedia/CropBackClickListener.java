package com.weldelix.andromedia;

import android.view.View;

/**
 * Closes the crop screen on click, but only while the preview is not playing.
 */
final class CropBackClickListener implements android.view.View.OnClickListener {
	
	/** The crop video object.  */
    final NE_CropVideo video;
    
    /**
     * Instantiates a new crop back click listener.
     *
     * @param owner The owner
     */
    CropBackClickListener(NE_CropVideo owner)
    {
        video = owner;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        if (!video.cropImageView.isPlaying)
            video.finish();
    }
}
