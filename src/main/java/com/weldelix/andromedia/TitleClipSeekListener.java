/*
 * Passes every progress value straight to the clip as its duration in seconds, whether the change
 * came from the user or from code.
 */
package com.weldelix.andromedia;

import android.widget.SeekBar;

final class TitleClipSeekListener implements SeekBar.OnSeekBarChangeListener {

	
	final NE_TitleClip clip;
	
	TitleClipSeekListener(NE_TitleClip clip){
		this.clip=clip;
		
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		clip.setDurationSeconds(progress);
		
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
