/*
 * Records the first toggle's checked state as the audio's fade-in flag.
 */
package com.weldelix.andromedia;

import android.widget.CompoundButton;

final class TrimAudioToggleOneListener implements CompoundButton.OnCheckedChangeListener {

	final NE_TrimAudio audio;
	
	TrimAudioToggleOneListener(NE_TrimAudio audio){
		this.audio=audio;
		
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		
		audio.fadeIn=isChecked;
	}

}
