/*
 * A seek-complete callback whose body is empty, so finished seeks trigger nothing.
 */
package com.weldelix.andromedia;

import android.media.MediaPlayer;

final class TrimAudioSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

	final NE_TrimAudio audio;
	
	TrimAudioSeekCompleteListener(NE_TrimAudio audio){
		this.audio=audio;
		
	}
	@Override
	public final void onSeekComplete(MediaPlayer mp) {
	}

}
