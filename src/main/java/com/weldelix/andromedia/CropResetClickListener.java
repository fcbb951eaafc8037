/*
 * Resets the crop in a fixed order: it applies the Ken Burns setup, loads the end matrix and
 * records the end crop, loads the start matrix and records the start crop, then applies the stored
 * matrix.
 */
package com.weldelix.andromedia;

import android.view.View;

final class CropResetClickListener implements android.view.View.OnClickListener {
	
	/** The crop video object.  */
    final NE_CropVideo video;

    /**
     * Instantiates a new crop reset click listener.
     *
     * @param owner The owner
     */
    CropResetClickListener(NE_CropVideo owner)
    {
        video = owner;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        video.applyKenBurns();
        video.cropImageView.currentMatrix.set(video.cropImageView.endMatrix);
        video.cropImageView.setImageMatrix(video.cropImageView.endMatrix);
        video.cropImageView.updateEndCrop();
        // Each update call runs while its own matrix is current. The start pair comes second, so
        // the view is left showing the start matrix.
        video.cropImageView.currentMatrix.set(video.cropImageView.startMatrix);
        video.cropImageView.setImageMatrix(video.cropImageView.startMatrix);
        video.cropImageView.updateStartCrop();
        video.applyStoredMatrix();
    }
}
