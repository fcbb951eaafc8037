/*
 * Records the second toggle's checked state as the audio's fade-out flag.
 */
package com.weldelix.andromedia;

import android.widget.CompoundButton;

final class TrimAudioToggleTwoListener implements CompoundButton.OnCheckedChangeListener {
	
	final NE_TrimAudio audio;
	
	TrimAudioToggleTwoListener(NE_TrimAudio audio){
		this.audio=audio;
		
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		
		audio.fadeOut=isChecked;
		
	}

}
