/*
 * Stores each progress value as the audio's volume and applies it at once, including changes made
 * from code.
 */
package com.weldelix.andromedia;

import android.widget.SeekBar;

final class TrimAudioSeekListener implements SeekBar.OnSeekBarChangeListener {

	final NE_TrimAudio audio;
	TrimAudioSeekListener(NE_TrimAudio audio){
		this.audio=audio;
		
	}
	
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		audio.volume=progress;
		audio.applyVolume(progress);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
