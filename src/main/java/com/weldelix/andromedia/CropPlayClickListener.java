/*
 * Toggles crop preview playback. Pausing re-enables the screen's controls and shows the play icon;
 * starting disables them, shows the pause icon and plays for durationSeconds.
 */
package com.weldelix.andromedia;

import android.view.View;

final class CropPlayClickListener implements android.view.View.OnClickListener {
	
	/** The crop video object.  */
    final NE_CropVideo video;
    
    /**
     * Instantiates a new crop play click listener.
     *
     * @param Owner The owner
     */
    CropPlayClickListener(NE_CropVideo Owner)
    {
        video = Owner;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        if (video.cropImageView.isPlaying)
        {
            video.cropImageView.pause();
            video.setControlsEnabled(true);
            video.playButton.setImageDrawable(video.getResources().getDrawable(R.drawable.playup));
            // Returning here keeps a single tap from both pausing and then, if pause has cleared
            // isPlaying, starting playback again.
            return;
        }
        if (!video.cropImageView.isPlaying)
        {
            // Controls are disabled before playback starts and re-enabled only by the pause
            // branch.
            video.setControlsEnabled(false);
            video.playButton.setImageDrawable(video.getResources().getDrawable(R.drawable.pauseup));
            video.cropImageView.play(video.durationSeconds);
        }
    }
}
