/*
 * Holds one editing project: its ordered video timeline, its audio sequences, numeric
 * output-setting codes, and counters that hand out sequence IDs and new clip file names. Duration
 * helpers turn per-sequence values into seconds. getProjectDuration sums getSequenceDuration, and
 * getVideoSequenceTimelinePos turns that sum into a percentage start position. The output-path
 * helpers map the format code to an extension, and getProjectOutputPathFileName reads or repairs
 * Globals.settings.renderLocation, so settings must be loaded before it is called.
 */
package com.weldelix.andromedia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class NE_ProjectBase implements Serializable {

	/**
	 * Fixed version ID for Java serialization; changing it makes projects serialized earlier fail
	 * to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 2L;

	public int projectID;
	public String projectName;
	public ArrayList<NE_VideoSequenceBase> videoSequences = new ArrayList<NE_VideoSequenceBase>();
	public ArrayList<NE_AudioSequenceBase> audioSequences = new ArrayList<NE_AudioSequenceBase>();
	/**
	 * Next IDs to hand out. They are serialized with the project, so they keep increasing across a
	 * save and reload.
	 */
	private int lastVideoSequenceID = 0;
	private int lastAudioSequenceID = 0;

	//0-HD, 1-Medium, 2-Small
	public int frameSize = 0;

	//0-MP4, 1-MOV, 2-3GP, 3-RM, 4-WMV, 5-AVI
	public int outputFileFormat = 0;

	// 0-High, 1-Medium, 2-Low
	public int outputQuality = 0;

	//0-24/sec, 1-30/sec
	public int frameRate = 0;

	//0-none, 1-cross-fade
	public int defaultTransition = 0;
	/**
	 * Counters for generated clip file names, starting at 1; the name methods below read them
	 * without advancing them.
	 */
	public int lastTitleClipIndex = 1;
	public int lastRecordAudioIndex = 1;
	public int lastAudioTimelineScaleFactor = 10;
	public int uploaded = 0;

	protected NE_ProjectBase() {
	}

	/**
	 * Post-increment: the first call returns 0, the next returns 1, and so on.
	 */
	public int getNewVideoSequenceID() {
		int retval = lastVideoSequenceID;
		lastVideoSequenceID++;
		return retval;
	}

	public int getNewAudioSequenceID() {
		int retval = lastAudioSequenceID;
		lastAudioSequenceID++;
		return retval;
	}

	/**
	 * frameRate 1 gives 30; 0 and every other code give 24.
	 */
	public float getProjectFrameRate() { 
		// 0-24/sec, 1-30/sec
		float retval = 24;
		switch (frameRate) {
		case 1:
			retval = 30;
			break;
		case 0:
		default:
			retval = 24;
			break;
		}

		return retval;
	}

	/**
	 * For example, project 3 with index 1 gives storageDir +
	 * "/AndroMedia/ProjectFiles/prj3_title1.tta". Repeated calls return the same path until
	 * lastTitleClipIndex changes.
	 */
	public String getNewTitleClipFile() {
		return Globals.storageDir + "/AndroMedia/ProjectFiles/prj" + projectID + "_title" + Integer.toString(lastTitleClipIndex) + ".tta";
	}

	public String getNewAudioClipFile() {
		return Globals.storageDir + "/AndroMedia/ProjectFiles/prj" + projectID + "_rec" + Integer.toString(lastRecordAudioIndex) + ".rcd";
	}

	/**
	 * Gives the seconds the entry at seqIndex adds to the timeline. A video gives (sourceEndFrame
	 * - sourceStartFrame) / 1000, a photo or title gives duration / 1000, and a transition gives
	 * 0. An index outside the list or an unknown type also gives 0.
	 */
	float getSequenceDuration(int seqIndex) {
		float retval = 0; 

		for (int i = 0; i < videoSequences.size(); i++) {
			if (i == seqIndex) {
				if (videoSequences.get(i).sequenceType.toString().equals("video")) {
					retval = (videoSequences.get(i).sourceEndFrame 
							- videoSequences.get(i).sourceStartFrame) / 1000f;
				} else if (videoSequences.get(i).sequenceType.toString().equals("photo")) {
					retval = videoSequences.get(i).duration / 1000f;
				} else if (videoSequences.get(i).sequenceType.toString().equals("title")) {
					retval = videoSequences.get(i).duration / 1000f;
				} else if (videoSequences.get(i).sequenceType.toString().equals("transition")) {
					retval = 0f;
				}
				//Reduce used time by transition if the next seq is a transition
				if (retval > 0 && seqIndex + 1 != videoSequences.size()) {
					if (videoSequences.get(seqIndex + 1).sequenceType.toString().equals("transition")) {
						retval -= 0.5f;
					}
				}
			}
		}

		return retval;
	}

	/**
	 * Same lookup as getSequenceDuration but without the 0.5 deduction, so it gives the sequence's
	 * full length.
	 */
	float getSequenceDurationWithNoTransitionEffect(int seqIndex) {
		float retval = 0; 

		for (int i = 0; i < videoSequences.size(); i++) {
			if (i == seqIndex) {
				if (videoSequences.get(i).sequenceType.toString().equals("video")) {
					retval = (videoSequences.get(i).sourceEndFrame 
							- videoSequences.get(i).sourceStartFrame) / 1000f;
				} else if (videoSequences.get(i).sequenceType.toString().equals("photo")) {
					retval = videoSequences.get(i).duration / 1000f;
				} else if (videoSequences.get(i).sequenceType.toString().equals("title")) {
					retval = videoSequences.get(i).duration / 1000f;
				} else if (videoSequences.get(i).sequenceType.toString().equals("transition")) {
					retval = 0f;
				}
			}
		}

		return retval;
	}

	/**
	 * Transitions add 0 here, and each one shortens the sequence before it by 0.5.
	 */
	public float getProjectDuration() {
		float duration = 0f;
		for (int i = 0; i < videoSequences.size(); i++) {
			duration += getSequenceDuration(i);
		}
		return duration;
	}

	/**
	 * Gives a 193x137 thumbnail of the first timeline entry. A missing source file gives a scaled
	 * copy of noMediaBitmap. A video decodes the frame at sourceStartFrame, while a photo or title
	 * loads the file scaled. An empty list or any other type gives null.
	 */
	Bitmap getFirstSequenceImage() {
		Bitmap bmp = null;
		if (videoSequences.size() != 0) {
			NE_VideoSequenceBase s = videoSequences.get(0);

			File videoFile = new File(s.sourcefileName);
			if (!videoFile.exists()) {
				bmp = Bitmap.createScaledBitmap(Globals.noMediaBitmap, 193, 137, true);
			} else {
				if (videoFile.exists()) {
					if (s.sequenceType.toString().equals("video")) {
						return Globals.decodeVideoFrame(s.sourcefileName, 
								s.sourceStartFrame, 193, 137);
					} else if (s.sequenceType.toString().equals("photo")) {
						return Globals.loadScaledBitmap(s.sourcefileName, 
								193, 137);
					} else if (s.sequenceType.toString().equals("title")) {
						return Globals.loadScaledBitmap(s.sourcefileName, 
								193, 137);
					}
				}

				bmp = null;		
			}
		}
		return bmp;
	}

	/**
	 * Tiles length / 40 copies of a 40x40 thumbnail. For length 130 that is 3 tiles, leaving the
	 * last 10 pixels undrawn. The source bitmap is recycled, unless it is the shared missing-media
	 * picture that loadScaledBitmap falls back to, so only the returned strip stays usable.
	 */
	Bitmap getSequenceThumbStrip(NE_VideoSequenceBase s, int length) {
		Bitmap bmp = null;

		File videoFile = new File(s.sourcefileName);
		if (!videoFile.exists()) {
			bmp = Bitmap.createScaledBitmap(Globals.noMediaBitmap, 40, 40, true);
		} else {
			if (videoFile.exists()) {
				// Video thumbnails here use the frame at 0, not sourceStartFrame as in
				// getFirstSequenceImage.
				if (s.sequenceType.toString().equals("video")) {
					bmp = Globals.decodeVideoFrame(s.sourcefileName, 
							0L, 40, 40);
				} else if (s.sequenceType.toString().equals("photo")) {
					bmp = Globals.loadScaledBitmap(s.sourcefileName, 
							40, 40);
				} else if (s.sequenceType.toString().equals("title")) {
					bmp = Globals.loadScaledBitmap(s.sourcefileName, 
							40, 40);
				}
			}
		}

		Bitmap retval = Bitmap.createBitmap(length, 40, Bitmap.Config.RGB_565);
		Canvas comboImage = new Canvas(retval);
		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(10);
		int stripX = 0;
		for (int i = 0; i < length / 40; i++) {
			comboImage.drawBitmap(bmp, stripX, 0, textPaint);
			stripX += 40;
		}

		if (bmp != Globals.noMediaBitmap) {
			bmp.recycle();
		}

		return retval;
	}

	/**
	 * Gives width and height in pixels: code 0 gives 1280x720, 1 gives 640x360, and 2 gives
	 * 320x240. Any other code leaves both at 0.
	 */
	int[] getProjectFrameSize() {
		int[] retval = new int[2];
		switch (frameSize) {
		case 0: // HD
			retval[0] = 1280;
			retval[1] = 720;
			break;
		case 1: // 16:9
			retval[0] = 640;
			retval[1] = 360;
			break;
		case 2: // 4:3
			retval[0] = 320;
			retval[1] = 240;
			break;
		}

		return retval;
	}

	/**
	 * Falls back to Globals.storageDir when renderLocation is null, empty or not a directory, and
	 * saves that fallback into settings. For projectID 7 with format 3 the result is
	 * "<path>/Project7.rm". An unknown format gives no extension.
	 */
	String getProjectOutputPathFileName() {
		String ext = "";
		switch (outputFileFormat) {
		case 0:
			ext = ".mp4";
			break;
		case 1:
			ext = ".mov";
			break;
		case 2:
			ext = ".3gp";
			break;
		case 3:
			ext = ".rm";
			break;
		case 4:
			ext = ".wmv";
			break;
		case 5:
			ext = ".avi";
			break;
		}

		String path = "";
		if (Globals.settings.renderLocation == null) {
			path = Globals.storageDir;
			Globals.settings.renderLocation = Globals.storageDir;
			Globals.saveSettings();
		} else {
			if (Globals.settings.renderLocation.equals("")) {
				path = Globals.storageDir;
				Globals.settings.renderLocation = Globals.storageDir;
				Globals.saveSettings();
			} else {
				path = Globals.settings.renderLocation;
			}
		}

		// Checked after the null-or-empty branch, so a stored location that is no longer a
		// directory is also replaced and saved.
		File f = new File(path);
		if (!f.isDirectory()) {
			path = Globals.storageDir; 
			Globals.settings.renderLocation = Globals.storageDir; 
			Globals.saveSettings();
		}

		return path + "/Project" + Integer.toString(projectID) + ext;
	}

	/**
	 * Gives the file name without a directory, e.g. projectID 7 with format 1 gives
	 * "Project7.mov". Only codes 0 to 3 get an extension here.
	 */
	String getProjectFileName() {
		String ext = "";
		switch (outputFileFormat) {
		case 0:
			ext = ".mp4";
			break;
		case 1:
			ext = ".mov";
			break;
		case 2:
			ext = ".3gp";
			break;
		case 3:
			ext = ".rm";
			break;
		}

		return "Project" + Integer.toString(projectID) + ext;
	}

	/**
	 * Linear search returning the first audio sequence with this ID, or null.
	 */
	NE_AudioSequenceBase getAudioSequenceByID(int seqID) {
		for (int i = 0; i < audioSequences.size(); i++) {
			if (audioSequences.get(i).sequenceID == seqID) {
				return audioSequences.get(i);
			}
		}
		return null;
	}

	public void removeAudioSequenceByID(int seqID) {
		for (int i = 0; i < audioSequences.size(); i++) {
			if (audioSequences.get(i).sequenceID == seqID) {
				audioSequences.remove(i);
			}
		}
	}

	/**
	 * Gives the percentage of getProjectDuration at which the entry at seqIndex starts.
	 * Transitions are skipped, so an index that points at a transition or past the end gives -1.
	 * With durations 4 and 6 and no transitions, index 1 gives 4 * 100 / 10 = 40. Index 0 gives 0
	 * because no duration has built up yet.
	 */
	public float getVideoSequenceTimelinePos(int seqIndex) {
		float curpos = 0;
		float duration = 0;
		for (int i = 0; i < videoSequences.size(); i++) {
			if (!videoSequences.get(i).sequenceType.toString()
					.equals("transition")) {
				if (i == seqIndex) {
					if (duration > 0) {
						curpos = (duration * 100) / getProjectDuration();
					}
					return curpos;
				} else {
					duration += getSequenceDuration(i);
				}
			}
		}

		return -1;
	}
}
