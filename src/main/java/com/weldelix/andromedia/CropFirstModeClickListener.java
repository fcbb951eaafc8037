package com.weldelix.andromedia;

import android.view.View;

/**
 * Selects the start crop for editing and highlights its thumbnail container.
 */
final class CropFirstModeClickListener implements android.view.View.OnClickListener {
	
	/** The crop video object.  */
    final NE_CropVideo video;
    
    /**
     * Instantiates a new crop first mode click listener.
     *
     * @param owner The owner
     */
    CropFirstModeClickListener(NE_CropVideo owner)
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
        video.cropImageView.matrixMode = 0;
        video.cropIndex = 0;
        // Without a stored startMatrix, the image keeps its current matrix.
        if (video.cropImageView.startMatrix != null)
        {
            // currentMatrix takes a copy; ImageTouchListener writes each edit back to startMatrix.
            video.cropImageView.currentMatrix.set(video.cropImageView.startMatrix);
            video.cropImageView.setImageMatrix(video.cropImageView.startMatrix);
        }
        video.startImageContainer.setBackgroundDrawable(video.getResources().getDrawable(R.drawable.smallcropcontainerselected));
        video.endImageContainer.setBackgroundDrawable(video.getResources().getDrawable(R.drawable.smallcropcontainer));
    }
}
