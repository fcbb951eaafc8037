/*
 * Passes each seek bar change to the crop screen as the duration in seconds, using the progress
 * value unchanged, whether the user or code moved the bar.
 */
package com.weldelix.andromedia;

import android.widget.SeekBar;

final class CropSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        video.setDurationSeconds(progress);
    }

    /**
     * Touch start and stop need no action.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    CropSeekBarListener(NE_CropVideo cropVideo1)
    {
        video = cropVideo1;
    }
    
    final NE_CropVideo video;

}
