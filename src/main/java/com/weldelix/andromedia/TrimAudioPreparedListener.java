/*
 * When the media player has the file ready, it records the duration as lastFrame and fills any
 * unset trim bounds. It then builds a range seek bar from 0 to the duration, adds it to the trim
 * layout and wires it to RangeSeekChangeListener.
 */
package com.weldelix.andromedia;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class TrimAudioPreparedListener implements MediaPlayer.OnPreparedListener{

	
	final NE_TrimAudio audio;
	
	TrimAudioPreparedListener(NE_TrimAudio audio){
		this.audio=audio;
		
	}
	
	@Override
	public final void onPrepared(MediaPlayer mp) {
		//Called once the MediaPlayer has prepared the file.
			long duration=audio.mediaPlayer.getDuration();
			audio.lastFrame=duration;
			
		// Bounds of 0 or less count as unset. If both are unset, the whole clip is used; if only
		// the end is unset, the start is kept. Example: start 2000, end 0 and duration 9000 give
		// 2000 to 9000.
		if(audio.startFrame<=0 && audio.endFrame<=0){
				audio.startFrame=0;
				audio.endFrame=duration;
		}
		
		else if(audio.endFrame<=0){
			audio.endFrame=duration;
		}
		audio.rangeSeekBar=new PCL_RangeSeekBar(0L,audio.mediaPlayer.getDuration(),audio.getBaseContext());
		
		// The bar is a fixed 410 pixels wide and fills its parent's height.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(410,RelativeLayout.LayoutParams.FILL_PARENT);
		audio.rangeSeekBar.setLayoutParams(params);
		audio.controlsContainer=(LinearLayout)audio.findViewById(R.id.trimLayout);
		audio.controlsContainer.addView(audio.rangeSeekBar);
		audio.rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekChangeListener(this));
		audio.updateRangeControls();
		// For sequenceType 0 the trim controls are still built but hidden.
		if(audio.sequenceType==0){
			audio.startButton.setVisibility(View.INVISIBLE);
			audio.endButton.setVisibility(View.INVISIBLE);
			audio.rangeSeekBar.setVisibility(View.INVISIBLE);
			}
		
	}

}
