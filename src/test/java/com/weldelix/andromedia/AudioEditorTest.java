/*
 * Robolectric tests that reach the audio editor the way a user does, from the video editor's audio
 * button, and drive it through taps, touches and dialogs. setUp stores a fresh project holding one
 * 10 s video sequence and makes a 30 s song known to ShadowMediaPlayer; clip adds audio sequences
 * before openEditor saves and opens the project. Pixel checks rest on the scale factor: at 10, one
 * second of timeline is 10 px. Playback and recording run on the app's timer threads, so those
 * tests sleep in real time and poll with waitFor while idling the main looper.
 */
package com.weldelix.andromedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The audio editor: open, add music, play, edit the timeline, trim and record. */
@RunWith(RobolectricTestRunner.class)
public class AudioEditorTest
{
	private NE_ProjectBase project;
	private NE_AudioEditorWindow editor;
	private String song;

	/** The device's media provider: one mp3 the test wrote and one file the picker leaves out. */
	public static class AudioStore extends ContentProvider
	{
		/**
		 * Set by setUp; both rows carry it as their _data path, the second with .txt added.
		 */
		static String song;
		/**
		 * The cursor of the latest query, kept so a test can check the picker closed it.
		 */
		static Cursor last;

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order)
		{
			// Built with the caller's own columns, so whatever projection the picker asks for is
			// filled.
			MatrixCursor c = new MatrixCursor(columns);
			last = c;
			for (Object[] row : new Object[][] { { 7, song, "Song", 30000L, "audio/mpeg" },
					{ 8, song + ".txt", "Notes", 1000L, "text/plain" } })
			{
				MatrixCursor.RowBuilder b = c.newRow();
				for (String col : columns)
				{
					// Each requested column takes the row value at that column's place in the
					// fixed name list.
					b.add(row[java.util.Arrays.asList("_id", "_data", "title", "duration", "mime_type").indexOf(col)]);
				}
			}
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() throws Exception
	{
		FreshStart.clear();
		Globals.noMediaBitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		Globals.initSettings();
		Globals.createProject("Sound", 0, 0, 0, 0, 0);
		project = Globals.settings.projects.get(0);
		// 10 px per second of timeline, so the 10 s video below is 100 px wide.
		project.lastAudioTimelineScaleFactor = 10;

		File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
		Files.copy(new File("src/test/resources/redblue.mp4").toPath(), video.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// One 10 s video sequence at volume 10, which the play test expects as player volume 1.0.
		NE_VideoSequenceBase v = new NE_VideoSequenceBase();
		v.sequenceID = project.getNewVideoSequenceID();
		v.sourcefileName = video.getPath();
		v.sourceEndFrame = 10000;
		v.audioVolume = 10;
		project.videoSequences.add(v);
		// The shadow player reports 10000 ms for the video and prepares with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new MediaInfo(10000, 0));

		song = new File(Environment.getExternalStorageDirectory(), "song.mp3").getPath();
		// Sixteen zero bytes are enough here: the shadow player takes the 30000 ms length from the
		// MediaInfo.
		Files.write(new File(song).toPath(), new byte[16]);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new MediaInfo(30000, 0));
		AudioStore.song = song;
	}

	@After
	public void tearDown()
	{
		// Some tests end with a player still running; the recording flag is cleared before
		// stopPlayback(false) runs.
		if (editor != null)
		{
			editor.isRecording = false;
			editor.stopPlayback(false);
		}
	}


	/**
	 * Adds an audio sequence straight to the project before the editor opens: track is its
	 * trackIndex, pos its timeline position, start and end its trimmed range in ms.
	 */
	private NE_AudioSequenceBase clip(int track, float pos, long start, long end)
	{
		NE_AudioSequenceBase a = new NE_AudioSequenceBase();
		a.sequenceID = project.getNewAudioSequenceID();
		a.sourcefileName = song;
		a.trackIndex = track;
		a.timelinePos = pos;
		a.startFrame = start;
		a.endFrame = end;
		a.volume = 15;
		project.audioSequences.add(a);
		return a;
	}

	/** Opens the project in the video editor and taps its audio button. */
	private NE_AudioEditorWindow openEditor()
	{
		// Saves first, so the project as built here is stored before the activity opens it by
		// projectID.
		Globals.saveSettings();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NE_VideoEditorWindow.class)
				.putExtra("projectID", project.projectID);
		NE_VideoEditorWindow video = Robolectric.buildActivity(NE_VideoEditorWindow.class, intent).setup().get();
		video.findViewById(R.id.btnAudio).performClick();
		editor = next(video, NE_AudioEditorWindow.class);
		return editor;
	}

	private static <T extends Activity> T next(Activity from, Class<T> type)
	{
		// Takes the intent the given activity last started, checks it targets type, and builds
		// that activity from the same intent so its extras carry over.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void idle()
	{
		// Runs the tasks queued on the main looper, which Robolectric holds until told to run
		// them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's timer threads tick (in real time) until the condition holds. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// A budget of 300 rounds of 20 ms, about 6 s; the final assert fails the test on timeout.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(20);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static RelativeLayout.LayoutParams params(View v)
	{
		return (RelativeLayout.LayoutParams) v.getLayoutParams();
	}

	private ViewGroup track(int id)
	{
		return (ViewGroup) editor.findViewById(id);
	}

	private static AlertDialog dialog()
	{
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Taps a clip and picks an item (0 Play, 1 Edit, 2 Delete) of its popup menu. */
	private void popup(View clip, int item)
	{
		clip.performClick();
		// The popup's items are the children of R.id.tracks in its content view.
		ViewGroup items = (ViewGroup) editor.popupMenu.popupWindow.getContentView().findViewById(R.id.tracks);
		items.getChildAt(item).performClick();
	}

	private static void touch(View v, int action, float x)
	{
		// A single-pointer event at the given x and y 5, dispatched like a real touch and recycled
		// after.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, 5, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void openFromVideoEditorShowsThumbnailsAndTracks()
	{
		NE_AudioSequenceBase music = clip(1, 40, 0, 2000);
		NE_AudioSequenceBase voice = clip(3, 0, 0, 1000);
		openEditor();

		ViewGroup thumbs = track(R.id.cntThumbs);
		// The 10 s video gives one 100 px thumbnail and one 100 px entry on the video's sound
		// track, cntTrack1.
		assertEquals(1, thumbs.getChildCount());
		assertEquals(100, thumbs.getChildAt(0).getLayoutParams().width);
		ViewGroup videoTrack = track(R.id.cntTrack1);
		assertEquals(1, videoTrack.getChildCount());
		assertEquals(0, videoTrack.getChildAt(0).getTag());
		assertEquals(100, videoTrack.getChildAt(0).getLayoutParams().width);
		// Track index 1 lands in cntTrack2 and 3 in cntTrack4, leaving cntTrack3 empty; the clip
		// at 40 is 20 px wide (2000 ms at 10 px a second) with its left margin 20 past its
		// position.
		View musicView = track(R.id.cntTrack2).getChildAt(0);
		assertEquals(music.sequenceID, musicView.getTag());
		assertEquals(40 + 20, params(musicView).leftMargin);
		assertEquals(20, musicView.getLayoutParams().width);
		assertEquals(voice.sequenceID, track(R.id.cntTrack4).getChildAt(0).getTag());
		assertEquals(0, track(R.id.cntTrack3).getChildCount());
		assertEquals(0, params(editor.sliderLayout).leftMargin);
	}

	private NE_AudioPicker pickFromGallery(int addButton)
	{
		// Item 0 of the add dialog picks from the gallery; item 1, used in addMusicFromFileSystem,
		// opens the file browser.
		editor.findViewById(addButton).performClick();
		shadowOf(dialog()).clickOnItem(0);
		NE_AudioPicker picker = next(editor, NE_AudioPicker.class);
		// AudioStore answered the picker's query, and the picker must have closed that cursor.
		assertTrue(AudioStore.last.isClosed());
		ListView list = (ListView) picker.findViewById(R.id.audioList);
		shadowOf(list).populateItems();
		// One row shown out of AudioStore's two.
		assertEquals(1, list.getChildCount());
		list.getChildAt(0).performClick();
		// Populated again after the tap before reaching the row's preview button.
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.btnAudioPreview).performClick();
		assertTrue(picker.player.isPlaying());
		picker.findViewById(R.id.selectBtn).performClick();
		assertTrue(picker.isFinishing());
		return picker;
	}

	@Test
	public void addMusicFromGalleryToTrackOneAndTrackTwo()
	{
		// Registers AudioStore under the media authority, so the picker's MediaStore queries reach
		// it.
		Robolectric.setupContentProvider(AudioStore.class, "media");
		openEditor();

		NE_AudioPicker first = pickFromGallery(R.id.btnAddAudioTrack1);
		assertEquals(1, first.trackIndex);
		// The 30 s song is added 10000 ms long, the picker's currentDuration.
		assertEquals(10000, first.currentDuration);
		NE_AudioSequenceBase added = project.audioSequences.get(0);
		assertEquals(song, added.sourcefileName);
		assertEquals(1, added.trackIndex);
		assertEquals(10000, added.endFrame);
		assertEquals(added.sequenceID, track(R.id.cntTrack2).getChildAt(0).getTag());

		// The second add button gives track index 2, shown in cntTrack3, and leaves the first clip
		// in cntTrack2.
		NE_AudioPicker second = pickFromGallery(R.id.btnAddAudioTrack2);
		assertEquals(2, second.trackIndex);
		assertEquals(2, project.audioSequences.get(1).trackIndex);
		assertEquals(1, track(R.id.cntTrack3).getChildCount());
		assertEquals(1, track(R.id.cntTrack2).getChildCount());
	}

	@Test
	public void addMusicFromFileSystem() throws Exception
	{
		// A real mp3 from the app's assets, copied to external storage where the browser lists
		// files.
		File tune = new File(Environment.getExternalStorageDirectory(), "tune.mp3");
		Files.copy(new File("src/main/assets/RecordStart.mp3").toPath(), tune.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		openEditor();
		editor.findViewById(R.id.btnAddAudioTrack1).performClick();
		shadowOf(dialog()).clickOnItem(1);
		NE_FileBrowser browser = next(editor, NE_FileBrowser.class);
		ListView list = browser.getListView();
		int position = -1;
		// Finds the browser row whose item equals the tune's File.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			if (tune.equals(list.getAdapter().getItem(i)))
			{
				position = i;
			}
		}
		shadowOf(list).performItemClick(position);

		NE_AudioSequenceBase added = project.audioSequences.get(0);
		assertEquals(tune.getPath(), added.sourcefileName);
		assertEquals(1, added.trackIndex);
		// Only a range is checked for the length taken from the tune.
		assertTrue(added.endFrame > 200 && added.endFrame < 400);
		assertEquals(added.sequenceID, track(R.id.cntTrack2).getChildAt(0).getTag());
	}

	@Test
	public void playStartsEachSoundWhenReachedAndStopsIt() throws Exception
	{
		// At 50 px per second the clip at 10 px is reached after 0.2 s, and the 10 s video ends at
		// 500 px.
		project.lastAudioTimelineScaleFactor = 50;
		NE_AudioSequenceBase music = clip(1, 10, 2000, 4000);
		music.volume = 5;
		openEditor();

		editor.findViewById(R.id.btnPlay).performClick();
		assertTrue(editor.isPlaying);
		// Waits until the editor holds index 0 as last played on track one; the asserts that
		// follow expect that clip's player running.
		waitFor(() -> editor.lastPlayedIndex1 == 0);
		ShadowMediaPlayer video = shadowOf(editor.videoPlayer);
		assertTrue(editor.videoPlayer.isPlaying());
		// Video sound at volume 10 plays at 1.0; the music's volume 5 is expected as 0.5 once its
		// watcher applies it.
		assertEquals(1f, video.getLeftVolume(), 0.001);
		assertTrue(editor.audioPlayer1.isPlaying());
		assertEquals(DataSource.toDataSource(song), shadowOf(editor.audioPlayer1).getDataSource());
		assertTrue(video.getCurrentPositionRaw() >= 500 && video.getCurrentPositionRaw() < 1000);
		int musicPos = shadowOf(editor.audioPlayer1).getCurrentPositionRaw();
		// The clip's player starts at its trimmed start, 2000 ms into the song.
		assertTrue(musicPos >= 2000 && musicPos < 2500);
		assertTrue(params(editor.sliderLayout).leftMargin >= 50);
		waitFor(() -> shadowOf(editor.audioPlayer1).getLeftVolume() == 0.5f);

		// The clip's player stops at the clip's trimmed end, while the video sound goes on.
		SystemClock.sleep(2100);
		// 2100 ms covers the clip's 2000 ms range plus one tick of the 100 ms watcher.
		waitFor(() -> !editor.audioPlayer1.isPlaying());
		assertTrue(editor.videoPlayer.isPlaying());

		editor.findViewById(R.id.btnPlay).performClick();
		assertFalse(editor.isPlaying);
		assertFalse(editor.videoPlayer.isPlaying());

		// Play, then move to last: moving stops playback and puts the slider at the video's end,
		// 10 s × 50 px = 500.
		editor.findViewById(R.id.btnPlay).performClick();
		editor.findViewById(R.id.btnMoveLast).performClick();
		assertFalse(editor.isPlaying);
		assertEquals(500, params(editor.sliderLayout).leftMargin);
		editor.findViewById(R.id.btnMoveFirst).performClick();
		assertEquals(0, params(editor.sliderLayout).leftMargin);

		// Play from the popup starts this clip alone, again from its trimmed start.
		popup(track(R.id.cntTrack2).getChildAt(0), 0);
		assertTrue(editor.audioPlayer1.isPlaying());
		idle();
		assertTrue(shadowOf(editor.audioPlayer1).getCurrentPositionRaw() >= 2000);
	}

	@Test
	public void clipEndingAtItsFileEndStopsThere()
	{
		// Replaces the song's MediaInfo with 1000 ms, so the clip's end is the file's end; the
		// shadow player completes once 1500 ms pass on the main looper.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new MediaInfo(1000, 0));
		clip(1, 0, 0, 1000);
		openEditor();
		popup(track(R.id.cntTrack2).getChildAt(0), 0);
		assertTrue(editor.audioPlayer1.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(editor.audioPlayer1.isPlaying());
	}

	@Test
	public void addingMusicWithLessThanTwoSecondsOfRoomShowsMessage()
	{
		// Two 1000 ms clips, 10 px each at scale 10, at 10 px and 80 px; with the slider at 0 the
		// add button shows the message and starts no picker.
		clip(1, 80, 0, 1000);
		clip(1, 10, 0, 1000);
		openEditor();
		editor.findViewById(R.id.btnAddAudioTrack1).performClick();
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("There is no free space"));
		assertNull(shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void scrubZoomDragAndDeleteClips()
	{
		NE_AudioSequenceBase moved = clip(1, 10, 0, 2000);
		NE_AudioSequenceBase other = clip(1, 60, 0, 2000);
		openEditor();

		// The slider follows the drag to 20 px and stays there on release; scrollPosition holds
		// the same 20.
		touch(editor.sliderLayout, MotionEvent.ACTION_DOWN, 0);
		touch(editor.sliderLayout, MotionEvent.ACTION_MOVE, 20);
		touch(editor.sliderLayout, MotionEvent.ACTION_UP, 0);
		assertEquals(20, params(editor.sliderLayout).leftMargin);
		assertEquals(20f, editor.scrollPosition, 0.01);
		// The slider at 20 px sits over the first clip, which spans 10 to 30 px, and track one's
		// add button is hidden.
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.btnAddAudioTrack1).getVisibility());

		// Dragged 20 px right it fits; 20 px more would run into the other clip, so it stays.
		View clipView = track(R.id.cntTrack2).getChildAt(0);
		touch(clipView, MotionEvent.ACTION_DOWN, 5);
		touch(clipView, MotionEvent.ACTION_MOVE, 25);
		// A repeated move at the same x must not move the clip again: 10 + 20 gives position 30,
		// shown as margin 50.
		touch(clipView, MotionEvent.ACTION_MOVE, 25);
		touch(clipView, MotionEvent.ACTION_UP, 25);
		assertEquals(50, params(clipView).leftMargin);
		assertEquals(30f, moved.timelinePos, 0.01);

		// Deletes the clip at 60 through popup item 2 and the positive button of its confirm
		// dialog.
		popup(track(R.id.cntTrack2).getChildAt(1), 2);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, project.audioSequences.size());
		assertNull(project.getAudioSequenceByID(other.sequenceID));
		assertEquals(1, track(R.id.cntTrack2).getChildCount());

		View grid = editor.findViewById(R.id.scrGrid);
		// Two fingers 100 px apart spread to 200 px double the scale from 10 to 20, so the
		// remaining 2000 ms clip grows from 20 to 40 px, and the project stores the new scale.
		pinch(grid, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100);
		pinch(grid, MotionEvent.ACTION_MOVE, 200);
		assertEquals(20, editor.scaleFactor);
		assertEquals(20, project.lastAudioTimelineScaleFactor);
		assertEquals(40, clipView.getLayoutParams().width);
	}

	private static void pinch(View v, int action, float spacing)
	{
		// Two pointers on one line at x 10 and 10 + spacing; the second has id 1, the pointer that
		// ACTION_POINTER_DOWN with index 1 refers to.
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		props[1].id = 1;
		coords[0].x = 10;
		coords[1].x = 10 + spacing;
		MotionEvent e = MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void trimStoresRangeVolumeAndFades() throws Exception
	{
		NE_AudioSequenceBase music = clip(1, 10, 2000, 8000);
		openEditor();
		popup(track(R.id.cntTrack2).getChildAt(0), 1);
		NE_TrimAudio trim = next(editor, NE_TrimAudio.class);
		idle();
		// The range bar opens on the clip's stored 2000 to 8000 ms.
		assertEquals(2000, trim.rangeSeekBar.getSelectedMinValue());
		assertEquals(8000, trim.rangeSeekBar.getSelectedMaxValue());

		// The end button's time dialog takes 0 min 7 s, moving the max to 7000.
		trim.findViewById(R.id.btnEnd).performClick();
		((TextView) trim.inputDialog.findViewById(R.id.txtMin)).setText("0");
		((TextView) trim.inputDialog.findViewById(R.id.txtSec)).setText("7");
		trim.inputDialog.findViewById(R.id.btnSetTime).performClick();
		assertEquals(7000, trim.rangeSeekBar.getSelectedMaxValue());
		((SeekBar) trim.findViewById(R.id.seekVolume)).setProgress(5);
		((CheckBox) trim.findViewById(R.id.chFadeIn)).setChecked(true);

		// The preview fades in over a fifth of the 5 s range: 500 ms in, half of volume 5.
		trim.findViewById(R.id.playAudio).performClick();
		assertTrue(trim.playing);
		idle();
		SystemClock.sleep(500);
		waitFor(() -> Math.abs(shadowOf(trim.mediaPlayer).getLeftVolume() - 0.25f) < 0.02);

		// OK stops the preview and writes range, volume and fades back; the new 5 s range is 50 px
		// at scale 10.
		trim.findViewById(R.id.okBtn).performClick();
		assertFalse(trim.playing);
		assertTrue(trim.isFinishing());
		assertEquals(2000, music.startFrame);
		assertEquals(7000, music.endFrame);
		assertEquals(5, music.volume);
		assertTrue(music.fadeIn);
		assertFalse(music.fadeOut);
		assertEquals(50, track(R.id.cntTrack2).getChildAt(0).getLayoutParams().width);

		// A video's sound keeps its range; volume and fades are stored on the video sequence.
		popup(track(R.id.cntTrack1).getChildAt(0), 1);
		NE_TrimAudio videoTrim = next(editor, NE_TrimAudio.class);
		idle();
		// The range bar is hidden for a video's sound.
		assertEquals(View.INVISIBLE, videoTrim.rangeSeekBar.getVisibility());
		((SeekBar) videoTrim.findViewById(R.id.seekVolume)).setProgress(3);
		((CheckBox) videoTrim.findViewById(R.id.chFadeOut)).setChecked(true);
		videoTrim.findViewById(R.id.okBtn).performClick();
		NE_VideoSequenceBase video = project.videoSequences.get(0);
		assertEquals(3, video.audioVolume);
		assertTrue(video.audioFadeOut);
		assertEquals(10000, video.sourceEndFrame);
	}

	@Test
	public void recordVoiceOverIntoItsOwnWaveFile() throws Exception
	{
		// Every source, the start and end cues included, lasts 300 ms, and the recorder reads
		// bytes all set to 3.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource()
		{
			@Override
			public int readInByteArray(byte[] a, int offset, int size, boolean blocking)
			{
				java.util.Arrays.fill(a, offset, offset + size, (byte) 3);
				return size;
			}
		});
		openEditor();
		// The file the recording will use, registered at 1500 ms so the recorded clip gets that
		// length once prepared.
		String file = project.getNewAudioClipFile();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new MediaInfo(1500, 0));

		editor.findViewById(R.id.btnRecordAudio).performClick();
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		NE_AudioSequenceBase voice = project.audioSequences.get(0);
		assertEquals(file, voice.sourcefileName);
		assertEquals(3, voice.trackIndex);
		// Taking the file advances the project's counter, so the next name ends in _rec2.
		assertTrue(file.endsWith("prj" + project.projectID + "_rec1.rcd"));
		assertTrue(project.getNewAudioClipFile().endsWith("prj" + project.projectID + "_rec2.rcd"));
		assertEquals(voice.sequenceID, editor.recordingTarget.getTag());

		// The start cue plays to its end, then the recorder runs.
		idle();
		assertTrue(editor.recordStartPlayer.isPlaying());
		// 300 ms lets the start cue finish, and its completion starts the recorder.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(editor.isRecording);
		AudioRecord record = editor.audioRecorder.audioRecorder;
		// Two events make the listener append two buffers to the file.
		for (int i = 0; i < 2; i++)
		{
			// What the platform does every notification period.
			ReflectionHelpers.callStaticMethod(AudioRecord.class, "postEventFromNative",
					ClassParameter.from(Object.class, new WeakReference<>(record)), ClassParameter.from(int.class, 3),
					ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
					ClassParameter.from(Object.class, null));
		}
		// Each buffer is 120 ms of 16-bit mono at 44100 Hz: 5292 samples, 10584 bytes, so 21168
		// bytes for both.
		int payload = 2 * editor.audioRecorder.buffer.length;
		waitFor(() -> editor.recordingTarget.getLayoutParams().width >= 3);
		assertTrue(params(editor.sliderLayout).leftMargin >= 3);

		editor.findViewById(R.id.btnRecordAudio).performClick();
		assertFalse(editor.isRecording);
		idle();
		// Stopping prepares the file, giving the clip 1500 ms, which is 15 px at scale 10.
		assertEquals(1500, voice.endFrame);
		assertEquals(15, editor.recordingTarget.getLayoutParams().width);
		assertTrue(editor.recordEndPlayer.isPlaying());

		// A second recording plays the end cue again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// The second recording: the 400 ms waits let each cue play out before the next tap.
		editor.findViewById(R.id.btnRecordAudio).performClick();
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		editor.findViewById(R.id.btnRecordAudio).performClick();
		idle();
		assertTrue(editor.recordEndPlayer.isPlaying());

		// The first file's header holds the sizes stop wrote, 36 + payload after RIFF and payload
		// after data, with format 1, one channel, 88200 bytes a second and 16 bits; the samples
		// are the 3s the source returned.
		ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(file).toPath())).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(44 + payload, wav.capacity());
		assertEquals("RIFF", new String(wav.array(), 0, 4));
		assertEquals(36 + payload, wav.getInt(4));
		assertEquals("WAVEfmt ", new String(wav.array(), 8, 8));
		assertEquals(1, wav.getShort(20));
		assertEquals(1, wav.getShort(22));
		assertEquals(44100 * 2, wav.getInt(28));
		assertEquals(16, wav.getShort(34));
		assertEquals("data", new String(wav.array(), 36, 4));
		assertEquals(payload, wav.getInt(40));
		assertEquals(3, wav.get(44));
	}
}
