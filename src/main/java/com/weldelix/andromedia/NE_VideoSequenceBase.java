/*
 * Holds one video-track timeline entry as public fields, saved with Java serialization; the
 * timeline view reads its ID, type, trimmed range and duration.
 */
package com.weldelix.andromedia;

import java.io.Serializable;

public class NE_VideoSequenceBase implements Serializable {
	
	/**
	 * Streams written with another value fail to deserialize, so changing it loses saved
	 * sequences.
	 */
	private static final long serialVersionUID = 4L;
	
	public enum sequenceTypes {video,photo,title,transition}
	public enum sequenceEffects {fitframe,crop,kenBurns}
	/**
	 * The timeline view is tagged with this ID and thumbnails are cached by it.
	 */
	public int sequenceID = 0;
	public sequenceTypes sequenceType = sequenceTypes.video;
	// New sequences never set the effect, and the renderer and crop screen call toString() on it.
	public sequenceEffects sequenceEffect = sequenceEffects.fitframe;
	public String sourcefileName = "";
	public String contentText = "";
	// Times in ms.
	public long sourceStartFrame = 0;
	/**
	 * A video shows sourceEndFrame minus sourceStartFrame, e.g. 2000 to 7000 gives 5000 ms; photos
	 * and titles show duration.
	 */
	public long sourceEndFrame = 0;
	public long duration = 0;
	public int audioVolume = 0;
	public boolean audioFadeIn = false;
	public boolean audioFadeOut = false;
	public int transitionId = 0;
	public float timelinePos = 0;
	public int effectDuration = 0;
	public float cropEffectX = 0;
	public float cropEffectY = 0;
	public float cropEffectW = 0;
	public float cropEffectH = 0;
	public float kenBurnsEffectStartX = 0;
	public float kenBurnsEffectStartY = 0;
	public float kenBurnsEffectStartW = 0;
	public float kenBurnsEffectStartH = 0;
	public float kenBurnsEffectEndX = 0;
	public float kenBurnsEffectEndY = 0;
	public float kenBurnsEffectEndW = 0;
	public float kenBurnsEffectEndH = 0;
	
	protected NE_VideoSequenceBase() {}
	
}
