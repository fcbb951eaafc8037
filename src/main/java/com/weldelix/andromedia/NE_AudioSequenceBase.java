/*
 * Serializable record of one audio clip in a project: its source, trimmed span, timeline position,
 * volume, track and fades.
 */
package com.weldelix.andromedia;

import java.io.Serializable;

public class NE_AudioSequenceBase implements Serializable {
	
	/**
	 * Changing this number makes objects serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 4L;
	
	public enum audioSequenceTypes {music,effect}
	public int sequenceID = 0;
	public audioSequenceTypes sequenceType = audioSequenceTypes.music;
	public String sourcefileName = "";
	public long startFrame = 0;
	public long endFrame = 0;
	public long duration = 0;
	public float timelinePos = 0;
	public int volume = 0;
	public int trackIndex = 0;
	public boolean fadeIn = false;
	public boolean fadeOut = false;
	
	protected NE_AudioSequenceBase() {}
	
	public float getDuration() 
	{
		// Trimmed span divided by 1000, e.g. startFrame 500 and endFrame 5000 give 4.5.
		return (float)(this.endFrame - this.startFrame)/1000;
	}
	
}
