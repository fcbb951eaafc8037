/*
 * Drives the trim and crop screens end to end under Robolectric. Each test writes a media file to
 * external storage, registers it in a new project the way the file browser does, and opens the
 * editor. It then clicks a tile button and builds the activity from the intent that click
 * recorded. Touches are built as MotionEvents and sent straight to views, so thumb positions and
 * pinch distances are in pixels. The screens change the same sequence object in place, so
 * assertions read it along with the activities' fields and the tile's duration text.
 */
package com.weldelix.andromedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Trimming a video sequence (NE_TrimVideo) and framing a photo (NE_CropVideo), opened from the editor's tile. */
@RunWith(RobolectricTestRunner.class)
public class TrimCropTest
{
	/**
	 * External storage root where the test media are written; it is set before FreshStart.clear()
	 * runs for each test.
	 */
	private File dir;

	@Before
	public void setUp()
	{
		dir = Environment.getExternalStorageDirectory();
		FreshStart.clear();
	}


	/** Starts the app, makes a project holding the sequence and opens the editor on it; returns the sequence's tile. */
	private static NE_VideoSequence openTile(NE_VideoSequenceBase sequence)
	{
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.weldelix.andromedia");
		// Main is built before anything else, so Globals.mainActivity, the context of the edit
		// intent below, is read only after the launcher start.
		Robolectric.buildActivity(Main.class, launcher).setup();
		Globals.createProject("Trim and crop", 0, 0, 0, 0, 0);
		// Takes the last project in the list as the one just created.
		Globals.currentProject = Globals.settings.projects.get(Globals.settings.projects.size() - 1);
		// The sequence gets its ID from the project before it is added, so findSequenceView can
		// locate its tile by that ID once the editor is built.
		sequence.sequenceID = Globals.currentProject.getNewVideoSequenceID();
		Globals.currentProject.videoSequences.add(sequence);
		Intent edit = new Intent(Globals.mainActivity, NE_VideoEditorWindow.class)
				.putExtra("projectID", Globals.currentProject.projectID);
		NE_VideoEditorWindow editor = Robolectric.buildActivity(NE_VideoEditorWindow.class, edit).setup().get();
		return editor.findSequenceView(sequence.sequenceID);
	}

	/** Clicks a tile button and builds the screen it starts. */
	private static <T extends Activity> T follow(NE_VideoSequence tile, int buttonId, Class<T> screen)
	{
		tile.findViewById(buttonId).performClick();
		// Pops the intent the click recorded; if no screen was started this is null and the next
		// line fails.
		Intent started = shadowOf(tile.activity).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	private NE_VideoSequenceBase video() throws Exception
	{
		return video("testsrc=duration=8:size=160x120:rate=10");
	}

	/** A video file made from an ffmpeg lavfi source, added as NE_FileBrowser adds it. */
	private NE_VideoSequenceBase video(String source) throws Exception
	{
		// Each call overwrites clip.mp4 (-y), so a test holds only one video at a time.
		File file = new File(dir, "clip.mp4");
		Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
				source, "-c:v", "mpeg4", file.getPath())
				.inheritIO().start();
		// A non-zero ffmpeg exit fails the test here rather than later on a missing or empty file.
		assertEquals(0, ffmpeg.waitFor());
		// As NE_FileBrowser adds a video file.
		NE_VideoSequenceBase sequence = new NE_VideoSequenceBase();
		sequence.sequenceType = NE_VideoSequenceBase.sequenceTypes.video;
		sequence.sourcefileName = file.getPath();
		// Duration comes from the app's own reader in the units the trim screen uses; the default
		// 8 s source must give more than 7000.
		sequence.duration = Globals.getMediaDuration(file.getPath());
		sequence.sourceStartFrame = 0;
		// The whole file starts selected, which is why the bar's max value equals the full
		// duration before any drag.
		sequence.sourceEndFrame = sequence.duration;
		sequence.audioVolume = 10;
		return sequence;
	}

	private static void touch(View view, int action, float... xy)
	{
		// Coordinates come as x,y pairs, one pointer per pair, with pointer ids 0, 1 and so on; a
		// trailing odd value is ignored.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; the trailing arguments are meta state 0, button
		// state 0, precision 1 by 1, device 0, edge flags 0, source 0 and flags 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * A single move event, so the view sees one jump from the start point to the end point.
	 */
	private static void drag(View view, float fromX, float fromY, float toX, float toY)
	{
		touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(view, MotionEvent.ACTION_MOVE, toX, toY);
		touch(view, MotionEvent.ACTION_UP, toX, toY);
	}

	@Test
	public void trimVideoStoresTheRangeChosenOnTheBar() throws Exception
	{
		NE_VideoSequenceBase sequence = video();
		long total = sequence.duration;
		assertTrue(total > 7000);
		NE_VideoSequence tile = openTile(sequence);
		NE_TrimVideo trim = follow(tile, R.id.btnTrimSeq, NE_TrimVideo.class);
		PCL_RangeSeekBar bar = trim.rangeSeekBar;
		assertEquals(total, bar.getSelectedMaxValue());

		// The thumbs sit a thumb radius in from the ends: drag the start thumb to a quarter and
		// the end thumb to three quarters.
		float r = 12 * bar.getResources().getDisplayMetrics().density;
		// Track length between the two thumb centres. With an 8000 ms clip, a quarter of it maps
		// to a start near 2000 and three quarters to an end near 6000, each allowed 1% off.
		float w = bar.getWidth() - 2 * r;
		float y = bar.getHeight() / 2f;
		drag(bar, r, y, r + w / 4, y);
		drag(bar, r + w, y, r + w * 3 / 4, y);
		assertEquals(total / 4, trim.startFrame, total / 100);
		assertEquals(total * 3 / 4, trim.endFrame, total / 100);
		assertEquals(Globals.formatTime(trim.startFrame), trim.startButton.getText().toString());

		// OK writes the chosen frames into the same sequence object and refreshes the tile. With
		// the numbers above, the tile shows about 4000 ms formatted.
		trim.findViewById(R.id.okBtn).performClick();
		assertEquals(trim.startFrame, sequence.sourceStartFrame);
		assertEquals(trim.endFrame, sequence.sourceEndFrame);
		assertEquals(Globals.formatTime(trim.endFrame - trim.startFrame), tile.durationText.getText().toString());
		assertTrue(trim.isFinishing());

		// Crop OK on the trimmed video keeps its trimmed length on the tile.
		follow(tile, R.id.btnCropSeq, NE_CropVideo.class).okButton.performClick();
		assertEquals(Globals.formatTime(trim.endFrame - trim.startFrame), tile.durationText.getText().toString());
	}

	@Test
	public void cropScreenShowsAPortraitVideosFrame() throws Exception
	{
		// A portrait 120x160 solid red source: the frame shown must keep width 120 and height 160,
		// not be turned sideways.
		NE_CropVideo crop = follow(openTile(video("color=c=red:duration=2:size=120x160:rate=10")),
				R.id.btnCropSeq, NE_CropVideo.class);
		Bitmap shown = ((BitmapDrawable) crop.cropImageView.getDrawable()).getBitmap();
		assertEquals(120, shown.getWidth());
		assertEquals(160, shown.getHeight());
		// A point in the lower half of the frame. The thresholds are loose to allow for colour
		// shifts from compression, and the hex value in the message shows what was read.
		int pixel = shown.getPixel(60, 120);
		assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60);
	}

	@Test
	public void startTimePastTheEndIsClampedToTheEnd() throws Exception
	{
		NE_TrimVideo trim = follow(openTile(video()), R.id.btnTrimSeq, NE_TrimVideo.class);
		// Entering 59:00 puts the start far past the 8 s clip. It must be clamped to the current
		// end, the bar's min thumb must move there, and the dialog must close.
		trim.startButton.performClick();
		((TextView) trim.inputDialog.findViewById(R.id.txtMin)).setText("59");
		((TextView) trim.inputDialog.findViewById(R.id.txtSec)).setText("0");
		trim.inputDialog.findViewById(R.id.btnSetTime).performClick();

		assertEquals(trim.endFrame, trim.startFrame);
		assertEquals(trim.endFrame, trim.rangeSeekBar.getSelectedMinValue());
		assertFalse(trim.inputDialog.isShowing());
	}

	@Test
	public void kenBurnsStoresTheFramedStartAndEnd() throws Exception
	{
		// A 320x240 solid blue PNG stands as the photo. Its duration is set by hand because a
		// photo has no media length.
		Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		File file = new File(dir, "photo.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// As NE_FileBrowser adds a photo.
		NE_VideoSequenceBase sequence = new NE_VideoSequenceBase();
		sequence.sequenceType = NE_VideoSequenceBase.sequenceTypes.photo;
		sequence.sourcefileName = file.getPath();
		sequence.duration = 5000;
		NE_VideoSequence tile = openTile(sequence);
		NE_CropVideo crop = follow(tile, R.id.btnCropSeq, NE_CropVideo.class);
		PCL_TouchImageView image = crop.cropImageView;

		// Ken Burns mode keeps a start frame and an end frame. Clicking either preview picks which
		// one the following touches edit.
		crop.findViewById(R.id.btnKenBurns).performClick();
		// The end: moved by (20, 10), then pinched from 40 to 80 px apart around (120, 100).
		crop.findViewById(R.id.endimgView).performClick();
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_MOVE, 120, 110);
		touch(image, MotionEvent.ACTION_UP, 120, 110);
		// Second gesture: the first finger goes down at (100,100) and the second at (140,100), 40
		// px apart. They spread to 80 and 160, 80 px apart, a scale of 2 that shows up as the end
		// width and height.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100);
		touch(image, MotionEvent.ACTION_MOVE, 80, 100, 160, 100);
		touch(image, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 100, 160, 100);
		touch(image, MotionEvent.ACTION_UP, 80, 100);
		// The start: moved by (10, -5).
		crop.findViewById(R.id.startimgView).performClick();
		drag(image, 50, 50, 60, 45);

		((SeekBar) crop.findViewById(R.id.seekDuration)).setProgress(1);
		crop.playButton.performClick();
		assertTrue(image.isPlaying);
		assertFalse(crop.okButton.isEnabled());
		// Playback advances through main-looper work. The test idles the looper in 20 ms steps for
		// up to 5 s of wall time until play stops, and OK must stay disabled until then.
		long end = System.currentTimeMillis() + 5000;
		while (image.isPlaying && System.currentTimeMillis() < end)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(image.isPlaying);
		assertTrue(crop.okButton.isEnabled());

		crop.okButton.performClick();
		// The start values are the (10, -5) drag at scale 1; the end values come from the move and
		// the pinch together.
		assertEquals(NE_VideoSequenceBase.sequenceEffects.kenBurns, sequence.sequenceEffect);
		assertEquals(10, sequence.kenBurnsEffectStartX, 0.01);
		assertEquals(-5, sequence.kenBurnsEffectStartY, 0.01);
		assertEquals(1, sequence.kenBurnsEffectStartW, 0.01);
		assertEquals(-80, sequence.kenBurnsEffectEndX, 0.01);
		assertEquals(-80, sequence.kenBurnsEffectEndY, 0.01);
		assertEquals(2, sequence.kenBurnsEffectEndW, 0.01);
		assertEquals(2, sequence.kenBurnsEffectEndH, 0.01);
		assertEquals(1000, sequence.duration);
		assertEquals(Globals.formatTime(1000), tile.durationText.getText().toString());
		assertTrue(crop.isFinishing());
	}
}
