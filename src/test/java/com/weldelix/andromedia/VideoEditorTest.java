/*
 * Exercises the video editor screen through its buttons and dialogs under Robolectric. Each test
 * checks both the tile strip and the project as projects.bif holds it afterwards. A content
 * provider registered under the authority media answers gallery queries from two static lists the
 * tests fill, one for videos and one for images. Projects are built directly in Globals and saved
 * before the editor opens, with videos at 2000 ms and every other type at 5000 ms. Helpers click
 * dialog items and buttons, then idle the main looper so posted work runs before the assertions.
 */
package com.weldelix.andromedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The video editor: open, add from gallery/file system/title, transitions, clone/delete/move, buttons. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorTest
{
	/** Stands in for the device's MediaStore: one row {path, mime} per file the test wrote. */
	public static class MediaProvider extends ContentProvider
	{
		/**
		 * Each row is {file path, MIME type}. The lists are static so the test and the provider
		 * instance Robolectric creates share them, and setUp clears both.
		 */
		static final List<String[]> videos = new ArrayList<>();
		static final List<String[]> images = new ArrayList<>();

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
		{
			MatrixCursor cursor = new MatrixCursor(projection);
			// The URI path picks the list: a path containing /video/ gets video rows, and every
			// other query gets image rows.
			List<String[]> rows = uri.getPath().contains("/video/") ? videos : images;
			for (int i = 0; i < rows.size(); i++)
			{
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++)
				{
					// _id is the 1-based row number and _data the path, and any other column gets
					// the MIME type. For example, projection {_id, _data, mime_type} on the first
					// video row gives {1, path, "video/mp4"}.
					row[c] = projection[c].equals("_id") ? (Object) (i + 1) : projection[c].equals("_data") ? rows.get(i)[0] : rows.get(i)[1];
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 0;
		}
	}

	private File storage;
	private Main main;

	@Before
	public void setUp()
	{
		storage = Environment.getExternalStorageDirectory();
		FreshStart.clear();
		MediaProvider.videos.clear();
		MediaProvider.images.clear();
		// Registered before Main is built, so the app's media queries reach MediaProvider from the
		// start.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		main = Robolectric.buildActivity(Main.class).setup().get();
	}


	/** A 2 second video written with ffmpeg. */
	private File video(String name) throws Exception
	{
		File f = new File(storage, name);
		// 64x48 at 5 fps, cut to 2 s with -t.
		Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5",
				"-t", "2", "-pix_fmt", "yuv420p", f.getPath()).inheritIO().start();
		assertEquals(0, p.waitFor());
		return f;
	}

	private File photo(String name) throws Exception
	{
		return photo(new File(storage, name));
	}

	private static File photo(File f) throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(f))
		{
			// A blank 32x24 bitmap saved as JPEG at quality 90; only decoding matters, not
			// content.
			Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	/** A project as a previous session left it in projects.bif. */
	private static NE_ProjectBase project(int defaultTransition, Object... typeAndFile)
	{
		// The last argument is the default transition: tests pass 1 where a cross fade is expected
		// between added clips and 0 otherwise.
		Globals.createProject("Holiday", 0, 0, 0, 0, defaultTransition);
		NE_ProjectBase p = Globals.settings.projects.get(Globals.settings.projects.size() - 1);
		// Arguments come in (type, file) pairs; for example video, a.mp4, photo, b.jpg gives two
		// sequences. Transitions are passed new File("").
		for (int i = 0; i < typeAndFile.length; i += 2)
		{
			NE_VideoSequenceBase s = new NE_VideoSequenceBase();
			s.sequenceID = p.getNewVideoSequenceID();
			s.sequenceType = (NE_VideoSequenceBase.sequenceTypes) typeAndFile[i];
			s.sourcefileName = ((File) typeAndFile[i + 1]).getPath();
			s.duration = 5000;
			if (s.sequenceType == NE_VideoSequenceBase.sequenceTypes.video)
			{
				// Videos get duration and end frame 2000 to match the 2 s files; other types keep
				// 5000.
				s.duration = s.sourceEndFrame = 2000;
			}
			p.videoSequences.add(s);
		}
		// Saved so the editor and saved() both start from the file.
		Globals.saveSettings();
		return p;
	}

	private static NE_VideoEditorWindow open(NE_ProjectBase p)
	{
		return start(NE_VideoEditorWindow.class, new Intent().putExtra("projectID", p.projectID));
	}

	private static <T extends Activity> T start(Class<T> c, Intent intent)
	{
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static Intent next(Activity a)
	{
		return shadowOf(a).getNextStartedActivity();
	}

	/** The project as projects.bif holds it now. */
	private List<NE_VideoSequenceBase> saved() throws Exception
	{
		// Reads the serialized NE_Settings back from disk rather than memory, so assertions prove
		// the editor saved; only the first project's sequences are returned.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(storage, "AndroMedia/projects.bif"))))
		{
			return ((NE_Settings) in.readObject()).projects.get(0).videoSequences;
		}
	}

	private static String types(List<NE_VideoSequenceBase> list)
	{
		StringBuilder b = new StringBuilder();
		for (NE_VideoSequenceBase s : list)
		{
			b.append(s.sequenceType).append(' ');
		}
		// Space-separated types, for example "video transition photo".
		return b.toString().trim();
	}

	private static void chooseItem(int item)
	{
		// Clicks an item by index in the latest alert list, then idles so its handler runs.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void yes()
	{
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static NE_VideoSequence tile(NE_VideoEditorWindow editor, int i)
	{
		return (NE_VideoSequence) editor.sequenceContainer.getChildAt(i);
	}

	private static void press(NE_VideoSequence tile, int button)
	{
		tile.findViewById(R.id.imgSequence).requestFocus();
		tile.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openProjectFromGridShowsItsSequencesAndBackReturns() throws Exception
	{
		project(0, NE_VideoSequenceBase.sequenceTypes.video, video("a.mp4"), NE_VideoSequenceBase.sequenceTypes.transition,
				new File(""), NE_VideoSequenceBase.sequenceTypes.photo, photo("b.jpg"));
		// refreshView rebuilds the grid from settings that now hold the new project, and the idle
		// lets the grid build its cells.
		main.refreshView();
		shadowOf(Looper.getMainLooper()).idle();
		((GridView) main.findViewById(R.id.gridView1)).getChildAt(0).findViewById(R.id.imgProject).performClick();
		NE_VideoEditorWindow editor = start(NE_VideoEditorWindow.class, next(main));

		LinearLayout strip = editor.sequenceContainer;
		assertEquals(3, strip.getChildCount());
		// The 2000 ms video shows 00:02 and the 5000 ms photo 00:05; the middle child is a
		// transition view rather than a tile.
		assertEquals("00:02", tile(editor, 0).durationText.getText().toString());
		assertTrue(strip.getChildAt(1) instanceof NE_TransitionSequence);
		assertEquals("00:05", tile(editor, 2).durationText.getText().toString());
		assertEquals(View.INVISIBLE, editor.startContainer.getVisibility());

		// Back is sent as a down and up pair. The editor asks for confirmation and stays open
		// until Yes, after which Globals.currentProject is null.
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(editor.isFinishing());
		yes();
		assertTrue(editor.isFinishing());
		assertNull(Globals.currentProject);
	}

	@Test
	public void addFromGalleryAddsVideoAndPhotoWithCrossFade() throws Exception
	{
		MediaProvider.videos.add(new String[] {video("clip.mp4").getPath(), "video/mp4"});
		MediaProvider.images.add(new String[] {photo("pic.jpg").getPath(), "image/jpeg"});
		NE_VideoEditorWindow editor = open(project(1));
		// An empty project shows the start container.
		assertEquals(View.VISIBLE, editor.startContainer.getVisibility());

		editor.findViewById(R.id.btnAddSeq).performClick();
		// Add menu items as these tests use them: 0 gallery, 1 file system, 2 title.
		chooseItem(0);
		NE_VideoPicker picker = start(NE_VideoPicker.class, next(editor));
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) picker.findViewById(R.id.PhoneImageGrid);
		assertEquals(2, grid.getChildCount());
		grid.getChildAt(0).findViewById(R.id.itemCheckBox).performClick();
		grid.getChildAt(1).findViewById(R.id.itemCheckBox).performClick();
		picker.findViewById(R.id.selectBtn).performClick();

		assertTrue(picker.isFinishing());
		assertEquals(3, editor.sequenceContainer.getChildCount());
		List<NE_VideoSequenceBase> list = saved();
		assertEquals("video transition photo", types(list));
		// The video's duration is read from the 2 s file, within 100 ms; the photo keeps the fixed
		// 5000.
		assertEquals(2000, list.get(0).duration, 100);
		assertEquals(5000, list.get(2).duration);
	}

	@Test
	public void galleryAddsWhatItCanReadAndSkipsTheRest() throws Exception
	{
		// A zero-byte file, so its duration cannot be read.
		File broken = new File(storage, "broken.mp4");
		new FileOutputStream(broken).close();
		File clip = new File(storage, "clip.3gpp");
		video("clip.mp4").renameTo(clip);
		// Four rows are offered: a video with a null MIME type, the empty file, a 3gpp clip and a
		// photo. The grid lists three, and of those only the 3gpp clip and the photo end up in the
		// project.
		MediaProvider.videos.add(new String[] {video("untyped.mp4").getPath(), null});
		MediaProvider.videos.add(new String[] {broken.getPath(), "video/mp4"});
		MediaProvider.videos.add(new String[] {clip.getPath(), "video/3gpp"});
		MediaProvider.images.add(new String[] {photo("pic.jpeg").getPath(), "image/jpeg"});
		NE_VideoEditorWindow editor = open(project(0));
		editor.findViewById(R.id.btnAddSeq).performClick();
		chooseItem(0);
		NE_VideoPicker picker = start(NE_VideoPicker.class, next(editor));
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) picker.findViewById(R.id.PhoneImageGrid);
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < 3; i++)
		{
			grid.getChildAt(i).findViewById(R.id.itemCheckBox).performClick();
		}
		picker.findViewById(R.id.selectBtn).performClick();

		// The video whose duration cannot be read is left out; the others are added and saved.
		assertTrue(picker.isFinishing());
		assertEquals(2, editor.sequenceContainer.getChildCount());
		List<NE_VideoSequenceBase> saved = saved();
		assertEquals("video photo", types(saved));
		assertEquals(clip.getPath(), saved.get(0).sourcefileName);
	}

	@Test
	public void pickerOkWithNothingChosenDropsALoneCrossFade() throws Exception
	{
		MediaProvider.images.add(new String[] {photo("pic.jpg").getPath(), "image/jpeg"});
		// A project holding only a transition. OK with nothing chosen must drop it, leaving the
		// project empty and the start container showing.
		NE_VideoEditorWindow editor = open(project(0, NE_VideoSequenceBase.sequenceTypes.transition, new File("")));
		assertEquals(1, editor.sequenceContainer.getChildCount());
		editor.findViewById(R.id.btnAddSeq).performClick();
		chooseItem(0);
		NE_VideoPicker picker = start(NE_VideoPicker.class, next(editor));
		picker.findViewById(R.id.selectBtn).performClick();

		assertTrue(picker.isFinishing());
		assertEquals(0, Globals.currentProject.videoSequences.size());
		assertEquals(0, editor.sequenceContainer.getChildCount());
		assertEquals(View.VISIBLE, editor.startContainer.getVisibility());
	}

	@Test
	public void addFromFileSystemIsSaved() throws Exception
	{
		File pic = photo("beach.jpg");
		NE_VideoEditorWindow editor = open(project(0));
		editor.findViewById(R.id.btnAddSeq).performClick();
		chooseItem(1);
		Intent intent = next(editor);
		// The file system item starts NE_FileBrowser with browseType 0.
		assertEquals(0, intent.getIntExtra("browseType", -1));
		NE_FileBrowser browser = start(NE_FileBrowser.class, intent);
		ListView list = browser.getListView();
		int position = 0;
		// Scans the adapter for the photo's File; if it is never listed, the adapter throws once
		// the index runs past the end.
		while (!pic.equals(list.getAdapter().getItem(position)))
		{
			position++;
		}
		shadowOf(list).performItemClick(position);

		assertTrue(browser.isFinishing());
		assertEquals(1, editor.sequenceContainer.getChildCount());
		List<NE_VideoSequenceBase> saved = saved();
		assertEquals("photo", types(saved));
		assertEquals(pic.getPath(), saved.get(0).sourcefileName);
		assertEquals(5000, saved.get(0).duration);
	}

	@Test
	public void titleClipIsAddedAndEditedWithTheTextButton() throws Exception
	{
		NE_VideoEditorWindow editor = open(project(0));
		editor.findViewById(R.id.btnAddSeq).performClick();
		chooseItem(2);
		NE_TitleClip title = start(NE_TitleClip.class, next(editor));
		((EditText) title.findViewById(R.id.txtTitle)).setText("Hello");
		((SeekBar) title.findViewById(R.id.seekDuration)).setProgress(0);
		title.findViewById(R.id.okBtn).performClick();

		NE_VideoSequenceBase s = Globals.currentProject.videoSequences.get(0);
		assertEquals("title", s.sequenceType.toString());
		// A 0-second choice gives a 1 second title, not one that never ends.
		assertEquals(1000, s.duration);
		assertTrue(new File(s.sourcefileName).exists());
		assertEquals("00:01", tile(editor, 0).durationText.getText().toString());

		// The text button on a title tile reopens NE_TitleClip holding the stored text.
		press(tile(editor, 0), R.id.btnTextSeq);
		title = start(NE_TitleClip.class, next(editor));
		assertEquals("Hello", ((EditText) title.findViewById(R.id.txtTitle)).getText().toString());
		((EditText) title.findViewById(R.id.txtTitle)).setText("Bye");
		title.findViewById(R.id.okBtn).performClick();

		List<NE_VideoSequenceBase> saved = saved();
		// The edit stores the new text in contentText and leaves the duration at 1000.
		assertEquals("Bye", saved.get(0).contentText);
		assertEquals(1000, saved.get(0).duration);
	}

	@Test
	public void crossFadeIsAddedAfterATileAndDeleted() throws Exception
	{
		NE_VideoEditorWindow editor = open(project(0, NE_VideoSequenceBase.sequenceTypes.photo, photo("a.jpg"),
				NE_VideoSequenceBase.sequenceTypes.photo, photo("b.jpg")));
		// Insert opens a menu; item 3, then item 0 of the list that follows, puts a cross fade
		// after tile 0.
		press(tile(editor, 0), R.id.btnInsertSeq);
		chooseItem(3);
		chooseItem(0);
		assertTrue(editor.sequenceContainer.getChildAt(1) instanceof NE_TransitionSequence);
		assertEquals("photo transition photo", types(saved()));

		editor.sequenceContainer.getChildAt(1).findViewById(R.id.btnRemoveTrans).performClick();
		yes();
		assertEquals(2, editor.sequenceContainer.getChildCount());
		assertEquals("photo photo", types(saved()));
	}

	@Test
	public void tilesAreClonedMovedAndDeleted() throws Exception
	{
		// The title's source file sits under projectFilesDir; it holds JPEG bytes only because the
		// helper writes them.
		File titleFile = photo(new File(Globals.projectFilesDir, "old.tta"));
		NE_VideoEditorWindow editor = open(project(0, NE_VideoSequenceBase.sequenceTypes.title, titleFile,
				NE_VideoSequenceBase.sequenceTypes.photo, photo("p.jpg")));
		int titleId = tile(editor, 0).sequenceBase.sequenceID;

		// Cloning a title copies its source file to a new path. The clone takes index 0 with its
		// control panel shown.
		press(tile(editor, 0), R.id.btnCloneSeq);
		NE_VideoSequence clone = tile(editor, 0);
		assertEquals(View.VISIBLE, clone.controlPanel.getVisibility());
		List<NE_VideoSequenceBase> saved = saved();
		assertEquals("title title photo", types(saved));
		assertNotEquals(titleFile.getPath(), saved.get(0).sourcefileName);
		assertTrue(new File(saved.get(0).sourcefileName).exists());

		// The clone moves forward past the original, then the photo moves back to the front.
		press(clone, R.id.btnForwardSeq);
		// The moves take time on the looper, so it is advanced a second before the order is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(titleId, tile(editor, 0).sequenceBase.sequenceID);
		assertEquals(clone.sequenceBase.sequenceID, saved().get(1).sequenceID);
		press(tile(editor, 2), R.id.btnPrevSeq);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("title photo title", types(saved()));

		press(tile(editor, 0), R.id.btnDeleteSeq);
		yes();
		assertEquals(2, editor.sequenceContainer.getChildCount());
		// Deleting the original title also removes its source file, while the clone, now second,
		// keeps its own copy.
		assertFalse(titleFile.exists());
		saved = saved();
		assertEquals("photo title", types(saved));
		assertEquals(clone.sequenceBase.sequenceID, saved.get(1).sequenceID);
	}

	@Test
	public void editorButtonsOpenTheirScreens() throws Exception
	{
		NE_ProjectBase p = project(0, NE_VideoSequenceBase.sequenceTypes.photo, photo("a.jpg"));
		NE_VideoEditorWindow editor = open(p);
		assertEquals("Holiday", ((TextView) editor.findViewById(R.id.txtProjectName)).getText().toString());

		editor.findViewById(R.id.btnProjectSettings).performClick();
		Intent intent = next(editor);
		assertEquals(NE_ProjectWindow.class.getName(), intent.getComponent().getClassName());
		assertEquals(p.projectID, intent.getIntExtra("projectID", -1));

		editor.findViewById(R.id.btnAudio).performClick();
		assertEquals(NE_AudioEditorWindow.class.getName(), next(editor).getComponent().getClassName());

		// With an output file present but no saved account, upload and Yes lead to the settings
		// screen.
		new File(p.getProjectOutputPathFileName()).createNewFile();
		editor.findViewById(R.id.btnUploadVideo).performClick();
		yes();
		assertEquals(NE_SettingsWindow.class.getName(), next(editor).getComponent().getClassName());

		// Render asks for confirmation, then starts Export from Main's context and finishes the
		// editor.
		editor.findViewById(R.id.btnRender).performClick();
		yes();
		assertEquals(Export.class.getName(), next(main).getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}
}
