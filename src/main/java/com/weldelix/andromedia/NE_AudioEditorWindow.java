package com.weldelix.andromedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

/**
 * This class is the main gui editing component for editing audio
 * files and manipulating their attritbutes.
 */
public class NE_AudioEditorWindow extends Activity {

	/**
	 * One player per audio source: videoPlayer plays the sound of video sequences, and
	 * audioPlayer1 to audioPlayer3 serve audio track indexes 1 to 3. They are created once in
	 * onCreate, reset between uses and released only in onDestroy.
	 */
	public MediaPlayer videoPlayer, audioPlayer1, audioPlayer2, audioPlayer3;
	public boolean isPlaying, isRecording;

	Timer playbackTimer, videoTimer, audioTrack1Timer, audioTrack23Timer;
	Thread playbackThread, recordThread;
	private Thread videoAudioThread, audioTrack1Thread, audioTrack2Thread,
			audioTrack3Thread;

	/**
	 * A value of -1 means nothing has been played on that track since the last stopPlayback.
	 */
	int lastPlayedIndex1, lastPlayedIndex2, lastPlayedIndex3,
			lastPlayedVideoIndex;

	ImageButton moveFirstButton, playButton, moveLastButton, videoButton,
			addAudioTrack1Button, addAudioTrack2Button, recordAudioButton;

	NE_AudioSequence recordingTarget;
	MediaPlayer recordStartPlayer, recordEndPlayer;
	PCL_ExtAudioRecorder audioRecorder;
	
	private HorizontalScrollView timelineScroll;
	LinearLayout sliderLayout;
	private LinearLayout bottomLayout;
	private RelativeLayout thumbsLayout, track1Layout, timelineLayout;
	/**
	 * track1Layout holds video sequences tagged with their index in videoSequences. track2Layout,
	 * track3Layout and track4Layout hold audio track indexes 1, 2 and 3, with children whose tags
	 * are read as audio sequence IDs.
	 */
	RelativeLayout track2Layout, track3Layout, track4Layout;
	private AdView adView;
	
	private ArrayList<Bitmap> thumbBitmaps = new ArrayList<Bitmap>();
	
	ActionPopupMenu popupMenu;

	/**
	 * timelineLength and contentWidth are in pixels. scrollPosition and sequence timelinePos
	 * values are percentages of timelineLength, from 0 to 100.
	 */
	float timelineScale, timelineLength, contentWidth, scrollPosition;
	float pinchStartSpacing = 1;

	/**
	 * Pixels of padding before the first sequence and after the last one.
	 */
	int timelineOffset = 20, scaleFactor;
	int minScale = 10, zoomScale, maxScale = 50, pinchState;

	boolean scrolling;
	Timer recordTimer;

	/**
	 * This is the main method called when the window object is instantiated.
	 * The method loads various window artefacts, applies listeners, and shows
	 * the appropriate components.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without a current project there is nothing to edit, so the window closes at once.
		if (Globals.currentProject != null) {
			// This registration is cleared in onDestroy.
			Globals.audioEditorWindow = this;
			videoPlayer = new MediaPlayer();
			audioPlayer1 = new MediaPlayer();
			audioPlayer2 = new MediaPlayer();
			audioPlayer3 = new MediaPlayer();

			lastPlayedIndex1 = -1;
			lastPlayedIndex2 = -1;
			lastPlayedIndex3 = -1;
			lastPlayedVideoIndex = -1;

			setContentView(R.layout.audioeditorwindow);

			ActionItem playItem = new ActionItem();
			playItem.setTitle("Play");
			playItem.setIcon(getResources().getDrawable(
					R.drawable.audiosqplayup));

			ActionItem editItem = new ActionItem();
			editItem.setTitle("Edit");
			editItem.setIcon(getResources().getDrawable(R.drawable.cutup));

			ActionItem deleteItem = new ActionItem();
			deleteItem.setTitle("Delete");
			deleteItem.setIcon(getResources().getDrawable(R.drawable.delsequp));

			popupMenu = new ActionPopupMenu(this);
			popupMenu.addActionItem(playItem);
			popupMenu.addActionItem(editItem);
			popupMenu.addActionItem(deleteItem);

			popupMenu.useCenterAnimation();
			popupMenu.setItemListener(new SequenceMenuListener(this));

			scrollPosition = 0;

			timelineScroll = (HorizontalScrollView) findViewById(R.id.scrGrid);
			sliderLayout = (LinearLayout) findViewById(R.id.cntSlider);

			moveFirstButton = (ImageButton) findViewById(R.id.btnMoveFirst);
			playButton = (ImageButton) findViewById(R.id.btnPlay);
			moveLastButton = (ImageButton) findViewById(R.id.btnMoveLast);
			videoButton = (ImageButton) findViewById(R.id.btnVideo);
			bottomLayout = (LinearLayout) findViewById(R.id.cntBottom);

			TextView projectName = (TextView) (findViewById(R.id.txtProjectName));

			projectName.setText(Globals.currentProject.projectName);

			// Positions of non-transition video sequences are refreshed before any view is built,
			// so later layout and playback read current values.
			for (int vsi = 0; vsi < Globals.currentProject.videoSequences
					.size(); vsi++) {
				if (!Globals.currentProject.videoSequences.get(vsi).sequenceType
						.toString().equals("transition")) {
					Globals.currentProject.videoSequences.get(vsi).timelinePos = Globals.currentProject
							.getVideoSequenceTimelinePos(vsi);
				}
			}

			moveFirstButton.setOnTouchListener(new MoveFirstTouchListener(this));
			moveFirstButton
					.setOnClickListener(new ResetPositionClickListener2(this));
			playButton.setOnTouchListener(new PlayTouchListener(this));
			playButton.setOnClickListener(new PlayClickListener(this));
			moveLastButton
					.setOnTouchListener(new PlayerMoveTouchListener(this));
			moveLastButton
					.setOnClickListener(new ResetPositionClickListener(this));

			videoButton.setOnTouchListener(new VideoButtonTouchListener(this));
			videoButton.setOnClickListener(new FinishClickListener(this));

			addAudioTrack1Button = (ImageButton) findViewById(R.id.btnAddAudioTrack1);
			addAudioTrack2Button = (ImageButton) findViewById(R.id.btnAddAudioTrack2);

			recordAudioButton = (ImageButton) findViewById(R.id.btnRecordAudio);

			addAudioTrack1Button
					.setOnTouchListener(new AddAudioTouchListener(this));
			addAudioTrack1Button
					.setOnClickListener(new EditorActionClickListener(this));

			addAudioTrack2Button
					.setOnTouchListener(new AddAudioTouchListener2(this));
			addAudioTrack2Button
					.setOnClickListener(new EditorSecondaryClickListener(this));

			recordAudioButton
					.setOnTouchListener(new RecordTouchListener(this));
			recordAudioButton
					.setOnClickListener(new RecordClickListener(this));

			timelineScroll
					.setOnTouchListener(new TimelineZoomTouchListener(this));

			sliderLayout.setOnTouchListener(new TimelineTouchListener(this));

			thumbsLayout = (RelativeLayout) findViewById(R.id.cntThumbs);
			track1Layout = (RelativeLayout) findViewById(R.id.cntTrack1);
			track2Layout = (RelativeLayout) findViewById(R.id.cntTrack2);
			track3Layout = (RelativeLayout) findViewById(R.id.cntTrack3);
			track4Layout = (RelativeLayout) findViewById(R.id.cntTrack4);
			timelineLayout = (RelativeLayout) findViewById(R.id.cntTimeLine);

			moveFirstButton = (ImageButton) findViewById(R.id.btnMoveFirst);
			playButton = (ImageButton) findViewById(R.id.btnPlay);
			moveLastButton = (ImageButton) findViewById(R.id.btnMoveLast);
			videoButton = (ImageButton) findViewById(R.id.btnVideo);

			zoomScale = minScale;
			// scaleFactor is the integer pixels-per-duration-unit used in every width calculation,
			// and timelineScale keeps the same stored value as a float.
			scaleFactor = Globals.currentProject.lastAudioTimelineScaleFactor;
			timelineScale = Globals.currentProject.lastAudioTimelineScaleFactor;

			// find the thumbnails used for this project and assign them to the
			// layout

			addVideoThumbnails();
			// Thumbnails must be added before layoutTimeline, which sizes them by the index kept
			// in each tag.
			addSequenceViews();

			layoutTimeline();
			
			// The ad is added only after the timeline is laid out, at the bottom of the window.
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			AdRequest request = new AdRequest();
			adView.loadAd(request);
			bottomLayout.addView(adView);
			adView.setVisibility(View.VISIBLE);
		} else
			finish();
	}

	/**
	 * Shows the dialog for choosing the source of a new audio sequence, or a
	 * message if there is no room for one at the current track position.
	 * 
	 * @param window
	 *            The audio editor window to show the dialog for.
	 * @param trackIndex
	 *            The audio track (1 or 2) of the add button that was tapped.
	 */
	static void showAddAudioDialog(NE_AudioEditorWindow window, int trackIndex) {
		// Adding is refused while playing or recording, because the slider position is moving.
		if (!window.isPlaying && !window.isRecording) {
			int freeSpace = window.getFreeTrackSpace(trackIndex);
			// Less than 2 units of free space on the track counts as no room.
			if (freeSpace < 2) {
				AlertDialog.Builder builder = new AlertDialog.Builder(window);
				builder.setMessage(
						"There is no free space for adding new audio sequence in current track position")
						.setPositiveButton("Ok", null);
				builder.show();
			} else {
				CharSequence[] sources = { "From Gallery", "From File System" };
				AlertDialog.Builder builder = new AlertDialog.Builder(window);
				builder.setTitle("Add Audio Sequence");
				// The free space is multiplied by 1000 before being handed to the listener. For
				// example, 15 becomes 15000.
				builder.setItems(sources, new AddSourceDialogListener(window,
						freeSpace * 1000, trackIndex));
				builder.create().show();
			}
		}
	}

	private void addVideoThumbnails() {
		for (int vsi = 0; vsi < Globals.currentProject.videoSequences.size(); vsi++) {
			// Transitions get no thumbnail, so thumbnail cells and track1 sequences line up one to
			// one.
			if (!Globals.currentProject.videoSequences.get(vsi).sequenceType
					.toString().equals("transition")) {
				ImageView gridCell = new ImageView(this);

				Bitmap gridIcon = Globals.thumbnailCache.getBitmap(Globals.currentProject.videoSequences
										.get(vsi).sequenceID);
				if (gridIcon != null)
					gridIcon = Bitmap.createScaledBitmap(gridIcon, 32, 32, false);
				if (gridIcon == null) {
					gridIcon = Bitmap.createScaledBitmap(Globals.noMediaBitmap,
							32, 32, false);
				}

				// Kept so onDestroy can recycle every scaled bitmap.
				thumbBitmaps.add(gridIcon);

				BitmapDrawable drawable = new BitmapDrawable(gridIcon);
				// The 32x32 icon repeats horizontally to fill a cell that layoutTimeline widens to
				// the sequence duration.
				drawable.setTileModeX(Shader.TileMode.REPEAT);

				gridCell.setBackgroundDrawable(drawable);

				gridCell.setScaleType(ImageView.ScaleType.FIT_XY);

				// The tag is the index in videoSequences, not a sequence ID, and layoutTimeline
				// passes it to getSequenceDuration.
				gridCell.setTag(vsi);

				thumbsLayout.addView(gridCell);
			}
		}
	}

	/**
	 * This method maps all the sequence views to the interface as they were
	 * stored in the project. This allows players to re-create the project
	 * window and sequence locations as it was left.
	 */
	private void addSequenceViews() {
		// add the video track sequences
		for (int vi = 0; vi < Globals.currentProject.videoSequences.size(); vi++) {
			if (Globals.currentProject.videoSequences.get(vi).sequenceType
					.toString().equals("video")) {
				// Video sequences use track 0 and go to track1Layout, separate from the three
				// audio tracks.
				NE_AudioSequence playerView = new NE_AudioSequence(this, 0, vi,
						timelineOffset, false);
				track1Layout.addView(playerView);
				playerView.setOnClickListener(new SequenceSelectListener(this,
						playerView));
			}
		}

		// add the audio track sequences
		for (int ai = 0; ai < Globals.currentProject.audioSequences.size(); ai++)
			addAudioSequence(ai,
					Globals.currentProject.audioSequences.get(ai).trackIndex);
	}

	/**
	 * Add an audio sequence to the specified audio track.
	 * 
	 * @param sequenceIndex
	 *            The index of the audio sequence in the project.
	 * @param trackNumber
	 *            The track index (an integer between 1 and 3).
	 */
	public final void addAudioSequence(int sequenceIndex, int trackNumber) {
		// The value passed as sequenceIndex is used as a list index into audioSequences.
		NE_AudioSequence playerView = new NE_AudioSequence(this, trackNumber,
				Globals.currentProject.audioSequences.get(sequenceIndex).sequenceID,
				timelineOffset, true);
		switch (trackNumber) {
		case 1:
			track2Layout.addView(playerView);
			break;
		case 2:
			track3Layout.addView(playerView);
			break;
		// Track 3 is the recording track. The last sequence added to it becomes recordingTarget,
		// whose tag stopRecording reads to find the recorded file.
		case 3:
			recordingTarget = playerView;
			track4Layout.addView(playerView);
			// Any other track number builds a view that is never added to a layout.
			break;
		}
		playerView.setOnClickListener(new SequenceIndexSelectListener(this,
				playerView, trackNumber));
	}

	public final void layoutTimeline() {
		// For example, a duration of 60 at scaleFactor 10 gives timelineLength 600 and
		// contentWidth 640.
		timelineLength = Globals.currentProject.getProjectDuration()
				* scaleFactor;
		contentWidth = timelineLength + (timelineOffset * 2);

		// Pixels per percent. With timelineLength 600, scrollPosition 25 puts the slider margin at
		// 150.
		float percentSize = timelineLength / 100;

		float slidePos = scrollPosition * percentSize;

		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) sliderLayout
				.getLayoutParams();
		llp.setMargins((int) slidePos, 0, 0, 0);
		sliderLayout.setLayoutParams(llp);

		// All rows share contentWidth so they scroll together. The thumbnail row is 50 high, the
		// tracks 42 and the time ruler 30.
		LinearLayout.LayoutParams cplgp = new LinearLayout.LayoutParams(Math
				.round(contentWidth), 50, 0);
		cplgp.setMargins(0, 0, 0, 5);
		LinearLayout.LayoutParams lgp = new LinearLayout.LayoutParams(Math
				.round(contentWidth), 42, 0);
		lgp.setMargins(0, 0, 0, 5);
		LinearLayout.LayoutParams tlgp = new LinearLayout.LayoutParams(Math
				.round(contentWidth), 30, 0);
		tlgp.setMargins(0, 0, 0, 5);

		thumbsLayout.setLayoutParams(cplgp);
		track1Layout.setLayoutParams(lgp);
		track2Layout.setLayoutParams(lgp);
		track3Layout.setLayoutParams(lgp);
		track4Layout.setLayoutParams(lgp);
		timelineLayout.setLayoutParams(tlgp);

		int startPos = timelineOffset;
		int thumbWidth;

		// Cells are packed left to right from timelineOffset, each one duration times scaleFactor
		// wide, truncated to whole pixels.
		for (int i = 0; i < thumbsLayout.getChildCount(); i++) {
			thumbWidth = (int) (Globals.currentProject
					.getSequenceDuration((Integer) thumbsLayout.getChildAt(i)
							.getTag()) * scaleFactor);

			llp = new RelativeLayout.LayoutParams(thumbWidth, 32);
			llp.setMargins(startPos, 0, 0, 0);

			thumbsLayout.getChildAt(i).setLayoutParams(llp);

			startPos += thumbWidth;
		}

		// Video views are placed with the same running offset as the thumbnails. Every
		// non-transition sequence advances it, so video views stay under their thumbnails.
		startPos = timelineOffset;

		for (int vsi = 0; vsi < Globals.currentProject.videoSequences.size(); vsi++) {
			if (!Globals.currentProject.videoSequences.get(vsi).sequenceType
					.toString().equals("transition")) {
				int sequenceWidth = (int) (Globals.currentProject.getSequenceDuration(vsi) * scaleFactor);
				if (Globals.currentProject.videoSequences.get(vsi).sequenceType
						.toString().equals("video")) {
					for (int i = 0; i < track1Layout.getChildCount(); i++) {
						if ((Integer) track1Layout.getChildAt(i).getTag() == vsi) {
							llp = new RelativeLayout.LayoutParams(
									sequenceWidth, 38);
							llp.setMargins(startPos, 0, 0, 0);

							track1Layout.getChildAt(i).setLayoutParams(llp);
						}
					}
				}
				startPos += sequenceWidth;
			}
		}

		layoutAudioTrack(track2Layout);
		layoutAudioTrack(track3Layout);
		layoutAudioTrack(track4Layout);

		updateButtonVisibility();
	}

	/**
	 * Calculate the widths for all audio sequence objects on the specified
	 * track layout.
	 * 
	 * @param audioLayout
	 *            The relative layout object that contains the sequences.
	 */
	private void layoutAudioTrack(RelativeLayout audioLayout) {
		int sequenceWidth;
		for (int i = 0; i < audioLayout.getChildCount(); i++) {
			sequenceWidth = (int) (Globals.currentProject.getAudioSequenceByID(
					(Integer) audioLayout.getChildAt(i).getTag())
					.getDuration() * scaleFactor);

			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
					sequenceWidth, 38);

			// Audio sequences are placed by their stored percentage rather than packed. For
			// example, timelinePos 25 on a 600 px timeline gives a margin of 25 * 6 + 20 = 170.
			float percentSize = timelineLength / 100;
			float pos = Globals.currentProject.getAudioSequenceByID(
					(Integer) audioLayout.getChildAt(i).getTag()).timelinePos;

			pos = (pos * percentSize + timelineOffset);
			llp.setMargins(Math.round(pos), 0, 0, 0);

			audioLayout.getChildAt(i).setLayoutParams(llp);
		}
	}

	/**
	 * Calculate the percentage location of the timeline in the scroll view
	 * 
	 * @return A floating-point number that defines the percentage location of
	 *         the timeline..
	 */
	final float getScrollPercent() {
		// calculate the percentage position of the timeline within the canvas -
		// can be any value between 0 and 100
		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) sliderLayout
				.getLayoutParams();
		// The slider margin does not include timelineOffset. For example, a margin of 150 on a 600
		// px timeline gives 25. If timelineLength is zero, float division yields NaN or infinity
		// rather than an exception.
		float percentagePos = llp.leftMargin / timelineLength;
		percentagePos = percentagePos * 100;
		return percentagePos;
	}

	/**
	 * Tests whether the supplied sequence has an overlap at the supplied
	 * location on the specified track.
	 * 
	 * @param trackIndex
	 *            The track to use for the sequence location calculation.
	 * @param xPos
	 *            The X-position of the sequence.
	 * @param sequenceID
	 *            The ID of the sequence to test the location for.
	 * @return A boolean which is true if the sequence occupies a position which
	 *         is in the way of an existing sequence, otherwise false.
	 */
	public final boolean hasOverlap(int trackIndex, int xPos, int sequenceID) {
		try {
			// calculate the percentage position of the new sequence within the
			// canvas - can be any value between 0 and 100
			float newSeqPercent = (xPos - timelineOffset) / timelineLength;
			newSeqPercent = newSeqPercent * 100;

			float newSeqDuration = Globals.currentProject.getAudioSequenceByID(
					sequenceID).getDuration();

			float percentSize = 100 / timelineLength;

			float newSeqWidth = (newSeqDuration * scaleFactor);
			float newSeqEnd = newSeqPercent + newSeqWidth * percentSize;

			// Track indexes 1 to 3 map to track2Layout to track4Layout. Any other index leaves the
			// layout null, and the resulting exception is caught, so the method returns false.
			RelativeLayout audioLayout = null;

			switch (trackIndex) {
			case 1:
				audioLayout = track2Layout;
				break;
			case 2:
				audioLayout = track3Layout;
				break;
			case 3:
				audioLayout = track4Layout;
				break;
			}

			for (int si = 0; si < audioLayout.getChildCount(); si++) {
				int audioSequenceID = (Integer) audioLayout.getChildAt(si)
						.getTag();
				// The sequence being moved is skipped, as are views whose stored track differs.
				if (audioSequenceID != sequenceID
						&& Globals.currentProject
								.getAudioSequenceByID(audioSequenceID).trackIndex == trackIndex) {
					// calculate the percentage position of the template
					// sequence within the canvas
					float posPercent = Globals.currentProject
							.getAudioSequenceByID(audioSequenceID).timelinePos;
					float audPercentSize = 100 / timelineLength;

					float sequenceWidth = (Globals.currentProject
							.getAudioSequenceByID(audioSequenceID)
							.getDuration() * scaleFactor);

					float sequenceEnd = posPercent
							+ sequenceWidth * audPercentSize;

					// Two cases count as overlap, compared as rounded percentages: the new
					// sequence starts at or before the other and reaches its start, or it starts
					// after the other and no later than its end.
					if (Math.round(newSeqPercent) <= Math.round(posPercent)
							&& Math.round(newSeqEnd) >= Math.round(posPercent))
						return true;
					if (Math.round(newSeqPercent) > Math.round(posPercent)
							&& Math.round(newSeqPercent) <= Math
									.round(sequenceEnd))
						return true;
				}
			}
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Locates space on the timeline by determining which sequences the
	 * current scroll position falls in.
	 * @param trackIndex The audio track (1 or 2) to look on.
	 * @return An integer that is the amount of time available on the
	 * 	track before the next sequence is encountered.
	 */
	final int getFreeTrackSpace(int trackIndex) {
		try {
			RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) sliderLayout
					.getLayoutParams();

			float percentagePos = getScrollPercent();

			RelativeLayout audioLayout = null;

			// Track index 2 lies on track3Layout, track index 1 on track2Layout.
			audioLayout = trackIndex == 2 ? track3Layout : track2Layout;

			// walk through the sequences: one that contains the current position leaves no
			// space, and the nearest one that starts at or after it limits the space. With
			// nothing ahead, the space runs to the end. For example, (600 - 150) / 10 gives 45.
			int freeSpace = ((int) timelineLength - llp.leftMargin) / scaleFactor;
			float audPercentSize = 100 / timelineLength;
			// get the free space to the next audio sequence
			for (int si = 0; si < audioLayout.getChildCount(); si++) {
				int audioSequenceID = (Integer) audioLayout.getChildAt(si)
						.getTag();
				float posPercent = Globals.currentProject
						.getAudioSequenceByID(audioSequenceID).timelinePos;
				float sequenceWidth = (Globals.currentProject
						.getAudioSequenceByID(audioSequenceID).getDuration() * scaleFactor);
				float sequenceEnd = posPercent
						+ sequenceWidth * audPercentSize;
				// A position strictly inside a sequence leaves no space at all.
				if (percentagePos > posPercent && percentagePos < sequenceEnd)
					return 0;
				if (posPercent >= percentagePos) {
					float percentSize = timelineLength / 100;
					float sequencePos = (Globals.currentProject
							.getAudioSequenceByID(audioSequenceID).timelinePos * percentSize);

					// These differences reduce to sequencePos minus leftMargin. For example,
					// timelineLength 600, margin 150 and next sequence at 50% give endX 450, xSize
					// 300 and a span of 150, which at scaleFactor 10 is 15 units.
					int endX = (int) timelineLength - llp.leftMargin;
					int xSize = (int) timelineLength - (int) sequencePos;
					int sequenceSpan = endX - xSize;
					freeSpace = Math.min(freeSpace, sequenceSpan / scaleFactor);
				}
			}

			return freeSpace;
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * Updates the visibility of the various control buttons according to
	 * whether there is space for acting on.
	 */
	public final void updateButtonVisibility() {
		try {
			float percentagePos = getScrollPercent();

			// All three buttons are made visible first, so one hidden at an earlier position
			// reappears once the slider leaves the sequence.
			addAudioTrack1Button.setVisibility(ImageButton.VISIBLE);
			addAudioTrack2Button.setVisibility(ImageButton.VISIBLE);
			recordAudioButton.setVisibility(ImageButton.VISIBLE);

			// Each button is hidden when the slider lies strictly inside a sequence on its track:
			// track2Layout for button 1, track3Layout for button 2 and track4Layout for recording.
			for (int si = 0; si < track2Layout.getChildCount(); si++) {
				int audioSequenceID = (Integer) track2Layout.getChildAt(si)
						.getTag();
				float posPercent = Globals.currentProject
						.getAudioSequenceByID(audioSequenceID).timelinePos;
				float audPercentSize = 100 / timelineLength;
				float sequenceWidth = (Globals.currentProject
						.getAudioSequenceByID(audioSequenceID).getDuration() * scaleFactor);
				float sequenceEnd = posPercent
						+ sequenceWidth * audPercentSize;
				if (percentagePos > posPercent && percentagePos < sequenceEnd)
					addAudioTrack1Button.setVisibility(ImageButton.INVISIBLE);
			}
			for (int si = 0; si < track3Layout.getChildCount(); si++) {
				int audioSequenceID = (Integer) track3Layout.getChildAt(si)
						.getTag();
				float posPercent = Globals.currentProject
						.getAudioSequenceByID(audioSequenceID).timelinePos;
				float audPercentSize = 100 / timelineLength;
				float sequenceWidth = (Globals.currentProject
						.getAudioSequenceByID(audioSequenceID).getDuration() * scaleFactor);
				float sequenceEnd = posPercent
						+ sequenceWidth * audPercentSize;
				if (percentagePos > posPercent && percentagePos < sequenceEnd)
					addAudioTrack2Button.setVisibility(ImageButton.INVISIBLE);
			}
			for (int si = 0; si < track4Layout.getChildCount(); si++) {
				int audioSequenceID = (Integer) track4Layout.getChildAt(si)
						.getTag();
				float posPercent = Globals.currentProject
						.getAudioSequenceByID(audioSequenceID).timelinePos;
				float audPercentSize = 100 / timelineLength;
				float sequenceWidth = (Globals.currentProject
						.getAudioSequenceByID(audioSequenceID).getDuration() * scaleFactor);
				float sequenceEnd = posPercent
						+ sequenceWidth * audPercentSize;
				if (percentagePos > posPercent && percentagePos < sequenceEnd)
					recordAudioButton.setVisibility(ImageButton.INVISIBLE);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Calculates the distance between the first two pointers of a multi-touch
	 * event.
	 * 
	 * @param event
	 *            The touch event holding at least two pointers.
	 * @return The distance between the two pointers.
	 */
	static float spacing(MotionEventWrapper event) {
		// The event must hold at least two pointers. For example, offsets of 3 and 4 give 5.
		float dx = event.getXAt(0) - event.getXAt(1);
		float dy = event.getYAt(0) - event.getYAt(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Provides an overload method for the standard Android providing window
	 * attached behaviour to add transparency to the window.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow(); // Get window
		window.setFormat(PixelFormat.RGBA_8888); // Set the format to RGBA_8888
	}

	/**
	 * Overloads the standard destroy method to ensure the various objects are
	 * cleaned up correctly.
	 */
	@Override
	protected void onDestroy() {
		// Playback timers are stopped and their threads interrupted before the players below are
		// released.
		if (isPlaying) {
			stopPlayback(false);
			isPlaying = false;
		}

		Globals.audioEditorWindow = null;

		if (adView != null)			
			adView.destroy();
				
		// Bitmaps are recycled here because thumbBitmaps holds the only list of them. The list is
		// then nulled, so this block runs once.
		if (thumbBitmaps != null) {
			for (int b = 0; b < thumbBitmaps.size(); b++)
				thumbBitmaps.get(b).recycle();
	
			thumbBitmaps.clear();
			thumbBitmaps = null;
			System.gc();
		}
		
		// Release failures are ignored so that super.onDestroy is always reached.
		try {
			videoPlayer.release();
			audioPlayer1.release();
			audioPlayer2.release();
			audioPlayer3.release();
			if (recordStartPlayer != null)
				recordStartPlayer.release();
			if (recordEndPlayer != null)
				recordEndPlayer.release();
		} catch (Exception ex) {
		}

		super.onDestroy();
	}

	/**
	 * Advances the timeline slider and begins real-time playback of the audio
	 * sequences.
	 */
	public final void playAtScrollPosition() {
		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) sliderLayout
				.getLayoutParams();
		// Integer division: scaleFactor 1 moves the slider 10 px, 4 moves it 2 px, anything above
		// 10 moves it 0 px, and 0 throws.
		int sliderMargin = llp.leftMargin + (10 / scaleFactor);
		llp.setMargins(sliderMargin, 0, 0, 0);

		sliderLayout.setLayoutParams(llp);

		float percentSize;
		float fileWidth;
		float sequenceX;

		for (int si = 0; si < Globals.currentProject.audioSequences.size(); si++) {
			NE_AudioSequenceBase audioSequence = Globals.currentProject.audioSequences
					.get(si);

			percentSize = timelineLength / 100;
			sequenceX = audioSequence.timelinePos * percentSize;

			fileWidth = sequenceX + audioSequence.getDuration() * scaleFactor;
			float percentWidth = fileWidth / timelineLength * 100;

			percentSize = timelineLength / 100;

			if (sliderMargin > sequenceX)
				if (sliderMargin < percentWidth * percentSize) {
					// Each audio sequence plays on the player of its track index. Indexes outside
					// 1 to 3 are not played.
					switch (audioSequence.trackIndex) {
					case 1:
						playAudioSequence(audioPlayer1, 1, audioSequence);
						break;
					case 2:
						playAudioSequence(audioPlayer2, 2, audioSequence);
						break;
					case 3:
						playAudioSequence(audioPlayer3, 3, audioSequence);
						break;
					}
				}
		}

		for (int si = 0; si < Globals.currentProject.videoSequences.size(); si++) {
			percentSize = timelineLength / 100;
			sequenceX = Globals.currentProject.getVideoSequenceTimelinePos(si)
					* percentSize;

			fileWidth = sequenceX + Globals.currentProject
					.getSequenceDuration(si) * scaleFactor;
			float percentWidth = fileWidth / timelineLength * 100;

			percentSize = timelineLength / 100;

			if (sliderMargin > sequenceX)
				if (sliderMargin < percentWidth * percentSize) {
					playVideoAudio(videoPlayer, si);
				}
		}
	}

	/**
	 * Plays the audio contained in an audio sequence.
	 * @param selectedPlayer The MediaPlayer instance used to play the
	 * 	sequence contents.
	 * @param trackIndex The audio sequence track index that is playing.
	 * @param playSequence The audio sequence entity to play.
	 */
	public final void playAudioSequence(MediaPlayer selectedPlayer,
			int trackIndex, NE_AudioSequenceBase playSequence) {
		if (selectedPlayer != null) {
			if (playSequence != null) {
				// A missing source file is skipped silently.
				if (new File(playSequence.sourcefileName).exists()) {
					try {
						switch (trackIndex) {
						case 1:
							// A playing player means a previous sequence on this track is still
							// being tracked, so its timer is stopped and its thread interrupted
							// first. Tracks 2 and 3 share audioTrack23Timer, so starting either
							// cancels both.
							if (selectedPlayer.isPlaying()) {
								audioTrack1Timer.cancel();
								audioTrack1Thread.interrupt();
							}
							break;
						case 2:
							if (selectedPlayer.isPlaying()) {
								audioTrack23Timer.cancel();
								audioTrack2Thread.interrupt();
							}
							break;
						case 3:
							if (selectedPlayer.isPlaying()) {
								audioTrack23Timer.cancel();
								audioTrack3Thread.interrupt();
							}
							break;
						}

						// reset returns the player to idle, which is required before
						// setDataSource. prepare must then complete before seekTo and start.
						selectedPlayer.reset();
						selectedPlayer
								.setDataSource(playSequence.sourcefileName);
						selectedPlayer.prepare();

						long startPos = playSequence.startFrame;

						// MediaPlayer.seekTo takes milliseconds, so startFrame is used as a
						// millisecond offset.
						selectedPlayer.seekTo((int) startPos);

						switch (trackIndex) {
						case 1:
							// The monitor thread is started before playback and receives the same
							// startPos as the seek.
							audioTrack1Thread = new Thread(
									new AudioTrack1Runnable(this,
											selectedPlayer, startPos,
											playSequence));
							audioTrack1Thread.start();
							break;
						case 2:
							audioTrack2Thread = new Thread(
									new AudioTrack2Runnable(this,
											selectedPlayer, startPos,
											playSequence));
							audioTrack2Thread.start();
							break;
						case 3:
							audioTrack3Thread = new Thread(
									new AudioTrack3Runnable(this,
											selectedPlayer, startPos,
											playSequence));
							audioTrack3Thread.start();
							break;
						}

						// Failures are only logged, so a sequence that cannot play leaves its
						// track silent.
						selectedPlayer.start();
					} catch (Exception ex) {
						Log.d(Globals.logTag, "Could not play at audio track"
								+ ex.getMessage());
					}
				}
			}
		}
	}

	/**
	 * This method plays THE audio associated with a source video.
	 * @param videoPlayer The MediaPlayer instance used to play the audio
	 * 	stream.
	 * @param sequenceIndex The video sequence number to play.
	 */
	public final void playVideoAudio(MediaPlayer videoPlayer, int sequenceIndex) {
		NE_VideoSequenceBase playSequence = Globals.currentProject.videoSequences
				.get(sequenceIndex);
		if (new File(playSequence.sourcefileName).exists()) {
			if (videoPlayer != null) {
				try {
					// Only a player already sounding has its timer stopped and its thread
					// interrupted.
					if (videoPlayer.isPlaying()) {
						videoTimer.cancel();
						videoAudioThread.interrupt();
					}
					videoPlayer.reset();
					videoPlayer.setDataSource(playSequence.sourcefileName);
					videoPlayer.prepare();
					// The extra 500 is part of startPos, so the seek and VideoAudioRunnable use
					// the same offset.
					long startPos = playSequence.sourceStartFrame + 500;

					videoPlayer.seekTo((int) startPos);
					videoAudioThread = new Thread(new VideoAudioRunnable(this,
							videoPlayer, startPos, playSequence, sequenceIndex));
					videoAudioThread.start();

					videoPlayer.start();
				} catch (Exception ex) {
					Log.d(Globals.logTag, "Could not play at video audio track"
							+ ex.getMessage());
				}
			}
		}
	}

	/**
	 * Stops real-time playback of all player instances.
	 */
	public final void stopPlayback(boolean resetPosition) {
		// A cancelled Timer cannot be scheduled again, so the next playback must create new
		// timers.
		if (playbackTimer != null)
			playbackTimer.cancel();

		if (playbackThread != null)
			playbackThread.interrupt();

		// Players are reset, not released, so they can be reused by the next playback.
		if (videoPlayer != null)
			videoPlayer.reset();

		if (audioPlayer1 != null)
			audioPlayer1.reset();

		if (audioPlayer2 != null)
			audioPlayer2.reset();

		if (audioPlayer3 != null)
			audioPlayer3.reset();

		if (videoTimer != null)
			videoTimer.cancel();

		if (audioTrack1Timer != null)
			audioTrack1Timer.cancel();
		if (audioTrack23Timer != null)
			audioTrack23Timer.cancel();

		if (recordTimer != null)
			recordTimer.cancel();

		if (videoAudioThread != null)
			videoAudioThread.interrupt();
		if (audioTrack1Thread != null)
			audioTrack1Thread.interrupt();
		if (audioTrack2Thread != null)
			audioTrack2Thread.interrupt();
		if (audioTrack3Thread != null)
			audioTrack3Thread.interrupt();

		lastPlayedIndex1 = -1;
		lastPlayedIndex2 = -1;
		lastPlayedIndex3 = -1;
		lastPlayedVideoIndex = -1;

		// With resetPosition, the current slider percentage is saved so the next layoutTimeline
		// puts the slider back there.
		if (resetPosition) {
			playButton.setImageDrawable(getResources().getDrawable(
					R.drawable.playerplayup));
			scrollPosition = getScrollPercent();
		}
	}

	/**
	 * Adds a new recording sequence with a file of its own on track 3 at the slider, then plays
	 * the start sound; recording begins when the sound ends.
	 */
	public final void startAudioRecording() {
		NE_AudioSequenceBase recording = new NE_AudioSequenceBase();
		recording.sequenceID = Globals.currentProject.getNewAudioSequenceID();
		recording.sourcefileName = Globals.currentProject.getNewAudioClipFile();
		Globals.currentProject.lastRecordAudioIndex++;
		recording.volume = 15;
		recording.trackIndex = 3;
		recording.timelinePos = getScrollPercent();
		Globals.currentProject.audioSequences.add(recording);
		Globals.saveSettings();
		// The new view becomes recordingTarget, and layoutTimeline gives it the fixed width that
		// each recording tick widens.
		addAudioSequence(Globals.currentProject.audioSequences.size() - 1, 3);
		layoutTimeline();
		prepareRecordStartSound(this);
	}

	/**
	 * Prepares the sound that is played when recording starts.
	 * 
	 * @param window
	 *            The audio editor window that records.
	 */
	static void prepareRecordStartSound(NE_AudioEditorWindow window) {
		// Listeners are attached only when the player is first created. Later calls reuse it after
		// reset.
		if (window.recordStartPlayer == null) {
			window.recordStartPlayer = new MediaPlayer();
			window.recordStartPlayer
					.setOnPreparedListener(new RecordStartPreparedListener(window));
			window.recordStartPlayer
					.setOnCompletionListener(new RecordStartCompletionListener(window));
		} else
			window.recordStartPlayer.reset();

		try {
			AssetFileDescriptor descriptor = window.getAssets().openFd(
					"RecordStart.mp3");
			window.recordStartPlayer.setDataSource(
					descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			// The descriptor is no longer needed once setDataSource returns, so it is closed
			// before prepare.
			descriptor.close();
			window.recordStartPlayer.prepare();
		} catch (Exception ex) {
			// Failure shows a message but leaves the player unprepared.
			Toast.makeText(window.getApplicationContext(),
					"Colud not initialize audio recorder ", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Begin recording a new audio sequence to begin at the current timeline
	 * scroll position.
	 */
	public final void startRecording(String audioFilePath) {
		try {
			// isRecording and the button image change only after the recorder has started. On
			// failure the error is only logged and the state is left unchanged.
			audioRecorder = PCL_ExtAudioRecorder.getInstance(false);

			audioRecorder.setOutputFile(audioFilePath);

			audioRecorder.prepare();
			audioRecorder.start();
			isRecording = true;

			recordThread = new Thread(new RecordingRunnable(this));
			recordThread.start();

			recordAudioButton.setImageDrawable(getResources().getDrawable(
					R.drawable.stoprecordup));
		} catch (Exception ex) {
			Log.d(Globals.logTag, "prepare audio file error " + ex.getMessage());
		}
	}

	/**
	 * Stops the audio recorder, loads the recorded file of the recording
	 * sequence and plays the sound that marks the end of recording.
	 * 
	 * @param window
	 *            The audio editor window that records.
	 */
	static void stopRecording(NE_AudioEditorWindow window) {
		// audioRecorder is nulled after release, so a second call without a new startRecording
		// throws here.
		window.audioRecorder.stop();
		window.audioRecorder.release();
		window.audioRecorder = null;

		MediaPlayer recordedPlayer = new MediaPlayer();
		try {
			// The recorded file is found through recordingTarget's tag, so the target must be the
			// track 3 sequence the recorder wrote to.
			int sequenceID = (Integer) window.recordingTarget.getTag();
			String sourcefileName = Globals.currentProject
					.getAudioSequenceByID(sequenceID).sourcefileName;
			recordedPlayer.setDataSource(sourcefileName);
			recordedPlayer.prepare();
			recordedPlayer.setOnPreparedListener(new RecordedAudioPreparedListener(
					window, sequenceID, sourcefileName, recordedPlayer));
		} catch (Exception ex) {
			// If the recording cannot be loaded, its player is released here. The end sound is
			// still attempted below.
			try {
				recordedPlayer.release();
			} catch (Exception releaseEx) {
			}
		}

		try {
			// The end-sound player is created once, kept on the window and reset before reuse.
			if (window.recordEndPlayer == null)
				window.recordEndPlayer = new MediaPlayer();
			else
				window.recordEndPlayer.reset();
			AssetFileDescriptor descriptor = window.getAssets().openFd(
					"RecordEnd.mp3");
			window.recordEndPlayer.setDataSource(
					descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			window.recordEndPlayer.prepare();
			window.recordEndPlayer.start();
		} catch (Exception ex) {
		}
	}
}
