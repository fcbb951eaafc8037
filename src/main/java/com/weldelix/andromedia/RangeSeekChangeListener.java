/*
 * Copies the range seek bar's new minimum and maximum, given as Long, into the audio's start and
 * end frames. It derives frameCount as end minus start (1500 to 4000 gives 2500), then refreshes
 * the range controls.
 */
package com.weldelix.andromedia;

final class RangeSeekChangeListener implements PairCallback {

	final TrimAudioPreparedListener prepared;
	
	RangeSeekChangeListener(TrimAudioPreparedListener prepared){
		this.prepared=prepared;
		
	}
	
	@Override
	public final void accept(Object minValue, Object maxValue) {
		 Long startFrame=(Long)minValue;
         Long endFrame=(Long)maxValue;
         prepared.audio.startFrame=startFrame;
         prepared.audio.endFrame=endFrame;
         prepared.audio.frameCount=prepared.audio.endFrame-prepared.audio.startFrame;
         prepared.audio.updateRangeControls();
         
	}

}
