package com.weldelix.andromedia;

import android.view.View;

/**
 * Selects the end crop for editing and highlights its thumbnail container.
 */
final class CropSecondModeClickListener implements android.view.View.OnClickListener {
	
	/** The crop video object.  */
    final NE_CropVideo video;
    
    /**
     * Instantiates a new crop second mode click listener.
     *
     * @param owner The owner
     */
    CropSecondModeClickListener(NE_CropVideo owner)
    {
        video = owner;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    @SuppressWarnings("deprecation")
	public final void onClick(View v)
    {
        video.cropImageView.matrixMode = 1;
        video.cropIndex = 1;
        // Without a stored endMatrix, the image keeps its current matrix.
        if (video.cropImageView.endMatrix != null)
        {
            // currentMatrix takes a copy; ImageTouchListener writes each edit back to endMatrix.
            video.cropImageView.currentMatrix.set(video.cropImageView.endMatrix);
            video.cropImageView.setImageMatrix(video.cropImageView.endMatrix);
        }
        video.startImageContainer.setBackgroundDrawable(video.getResources().getDrawable(R.drawable.smallcropcontainer));
        video.endImageContainer.setBackgroundDrawable(video.getResources().getDrawable(R.drawable.smallcropcontainerselected));
    }
}
