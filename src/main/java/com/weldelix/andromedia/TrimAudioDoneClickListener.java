/*
 * Stops playback first if audio is playing, then finishes the trim window.
 */
package com.weldelix.andromedia;

import android.view.View;

final class TrimAudioDoneClickListener implements View.OnClickListener {

	final NE_TrimAudio audio;
	
	TrimAudioDoneClickListener(NE_TrimAudio audio){
		this.audio=audio;
		
	}
	
	@Override
	public final void onClick(View v) {
		//stop playback and run finish
		if(audio.playing){
			audio.stopPlayback();
		}
		audio.finish();
		
	}

}
