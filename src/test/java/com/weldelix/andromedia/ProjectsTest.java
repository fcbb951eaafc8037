/*
 * Drives Main's start screen and grid, the project window, the editor's settings button, the
 * settings window and the launch dialogs through Robolectric. Each test checks what is shown and
 * also what is written to AndroMedia/projects.bif. Each test starts from FreshStart.clear() and
 * may seed projects with saveProjects. It then launches Main with startMain and follows each
 * started activity with next. It reads the serialized NE_Settings back with savedSettings. Dialog
 * clicks go through press, which idles the main looper so the handler queued by the click has run
 * before the assertions.
 */
package com.weldelix.andromedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/** Main's start screen and grid, projects, settings and the launch prompts. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest
{

	/**
	 * Runs before every test, so no test sees projects, settings or static Globals left by an
	 * earlier one.
	 */
	@Before
	public void setUp()
	{
		FreshStart.clear();
	}


	private static Main startMain()
	{
		// Uses the package's launcher intent, as the home screen would; setup() takes the activity
		// through resume so its views can be found.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.weldelix.andromedia");
		return Robolectric.buildActivity(Main.class, launcher).setup().get();
	}

	/** Saves projects as a previous run of the app would have left them in projects.bif. */
	private static void saveProjects(String... names)
	{
		// initSettings must run first, because createProject adds each project to
		// Globals.settings.
		Globals.initSettings();
		for (String name : names)
		{
			Globals.createProject(name, 0, 0, 0, 0, 0);
		}
		// Dropping the in-memory settings makes Main read the projects back from projects.bif, as
		// a later run of the app would.
		Globals.settings = null;
	}

	private static NE_Settings savedSettings() throws Exception
	{
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(
				new File(Environment.getExternalStorageDirectory(), "AndroMedia/projects.bif"))))
		{
			// Only the first object in the file is read; the cast fails if it is not an
			// NE_Settings.
			return (NE_Settings) in.readObject();
		}
	}

	private static <T extends Activity> T next(Activity from, Class<T> type)
	{
		// Robolectric removes the intent from its queue here, so each started activity can be
		// taken only once; the activity is then built from that same intent so its extras reach
		// it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity activity, int... keyCodes)
	{
		for (int code : keyCodes)
		{
			// Only key-down events are sent, straight to the activity's onKeyDown, which is where
			// the project window takes typed characters.
			activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		}
	}

	private static AlertDialog latestDialog()
	{
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a dialog button as the user does; the dialog hands the click on through the main looper. */
	private static void press(android.app.Dialog dialog, int button)
	{
		((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsStartScreenWithoutProjects()
	{
		Main main = startMain();
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnNewProject).getVisibility());
		// With no saved projects, the grid is not in the layout at all.
		assertNull(main.findViewById(R.id.gridView1));
	}

	@Test
	public void deleteFromStartScreenMenuDoesNothing()
	{
		Main main = startMain();
		// Delete mode with no projects leaves the start screen as it is, and createNew still opens
		// the project window.
		shadowOf(main).clickMenuItem(R.id.remove);
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnNewProject).getVisibility());
		shadowOf(main).clickMenuItem(R.id.createNew);
		next(main, NE_ProjectWindow.class);
	}

	@Test
	public void startShowsOneGridCellPerSavedProject()
	{
		saveProjects("First", "Second");
		Main main = startMain();
		GridView grid = (GridView) main.findViewById(R.id.gridView1);
		// Cells follow the saved order, so cell 1 is the second saved project.
		assertEquals(2, grid.getChildCount());
		assertEquals("Second", ((TextView) grid.getChildAt(1).findViewById(R.id.txtProjectTitle)).getText().toString());
	}

	@Test
	public void createProjectFromStartScreen() throws Exception
	{
		Main main = startMain();
		main.findViewById(R.id.btnNewProject).performClick();
		NE_ProjectWindow window = next(main, NE_ProjectWindow.class);
		// A projectID of -1 marks a project that has not been created yet.
		assertEquals(-1, window.projectID);
		// One delete per character of the default name "New Project 1", 13 in all, empties the
		// name before typing.
		for (int i = 0; i < "New Project 1".length(); i++)
		{
			type(window, KeyEvent.KEYCODE_DEL);
		}
		type(window, KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_R, KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_P);
		window.findViewById(R.id.btnProjectFrameSize).performClick();
		// Picking list row 1 is expected to be stored as frameSize 1, and likewise for the
		// transition below.
		shadowOf(latestDialog()).clickOnItem(1);
		window.findViewById(R.id.btnDefaultTransition).performClick();
		shadowOf(latestDialog()).clickOnItem(1);
		window.findViewById(R.id.btnOK).performClick();

		NE_ProjectBase saved = savedSettings().projects.get(0);
		assertEquals("trip", saved.projectName);
		assertEquals(1, saved.frameSize);
		assertEquals(1, saved.defaultTransition);
		assertNotNull(main.findViewById(R.id.gridView1));
		// After OK, Main switches to the grid and starts the editor for result with the new
		// project's ID.
		assertEquals(saved.projectID, shadowOf(main).getNextStartedActivityForResult().intent.getIntExtra("projectID", -1));
		assertTrue(window.isFinishing());
	}

	@Test
	public void projectNameStopsAt25Characters()
	{
		Main main = startMain();
		main.findViewById(R.id.btnNewProject).performClick();
		NE_ProjectWindow window = next(main, NE_ProjectWindow.class);
		// Thirty presses of A, but the name button keeps only the first 25 characters.
		for (int i = 0; i < 30; i++)
		{
			type(window, KeyEvent.KEYCODE_A);
		}
		assertEquals(25, ((Button) window.findViewById(R.id.btnProjectName)).getText().length());
	}

	@Test
	public void editProjectFromEditorSettingsButton() throws Exception
	{
		saveProjects("Old");
		Main main = startMain();
		int id = Globals.settings.projects.get(0).projectID;
		NE_VideoEditorWindow editor = Robolectric.buildActivity(NE_VideoEditorWindow.class,
				new Intent(main, NE_VideoEditorWindow.class).putExtra("projectID", id)).setup().get();
		editor.findViewById(R.id.btnProjectSettings).performClick();
		NE_ProjectWindow window = next(editor, NE_ProjectWindow.class);
		assertEquals("Old", ((Button) window.findViewById(R.id.btnProjectName)).getText().toString());
		type(window, KeyEvent.KEYCODE_X);
		window.findViewById(R.id.btnOK).performClick();

		assertEquals("Oldx", savedSettings().projects.get(0).projectName);
		// The typed x is appended to the loaded name, and the editor's title text follows the
		// saved name.
		assertEquals("Oldx", editor.projectNameText.getText().toString());
	}

	@Test
	public void deleteProjectsThroughDeleteMode() throws Exception
	{
		saveProjects("Keep", "Drop");
		Main main = startMain();
		// The title file is attached to the second project, to show that deleting a project also
		// removes its title sequence's source file.
		File title = new File(Globals.projectFilesDir, "title.tta");
		title.createNewFile();
		NE_VideoSequenceBase seq = new NE_VideoSequenceBase();
		seq.sequenceType = NE_VideoSequenceBase.sequenceTypes.title;
		seq.sourcefileName = title.getPath();
		Globals.settings.projects.get(1).videoSequences.add(seq);

		main.onOptionsItemSelected(new RoboMenuItem(R.id.remove));
		GridView grid = (GridView) main.findViewById(R.id.gridView1);
		// Idling lets the grid lay out its cells, which show their remove buttons in delete mode.
		shadowOf(Looper.getMainLooper()).idle();
		View remove = grid.getChildAt(1).findViewById(R.id.btnRemove);
		assertEquals(View.VISIBLE, remove.getVisibility());
		remove.performClick();
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

		assertEquals(1, savedSettings().projects.size());
		assertEquals("Keep", savedSettings().projects.get(0).projectName);
		assertFalse(title.exists());
		assertEquals(1, grid.getAdapter().getCount());

		main.onOptionsItemSelected(new RoboMenuItem(R.id.remove));
		// Back returns true in delete mode: it leaves that mode instead of closing Main.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(main.projectAdapter.deleteMode);

		main.removeProject(Globals.settings.projects.get(0).projectID);
		// Removing the last project brings the start screen back.
		assertNotNull(main.findViewById(R.id.btnNewProject));
	}

	@Test
	public void settingsSaveAccountEncryptedAndRenderLocation() throws Exception
	{
		saveProjects("P");
		Main main = startMain();
		main.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
		NE_SettingsWindow settings = next(main, NE_SettingsWindow.class);
		assertEquals("", ((EditText) settings.findViewById(R.id.txtUserName)).getText().toString());

		// The folder must exist so that the file browser lists it.
		new File(Globals.storageDir, "Movies").mkdir();
		settings.findViewById(R.id.btnSetRenderLocation).performClick();
		Intent browse = shadowOf(settings).getNextStartedActivityForResult().intent;
		// The settings window asks the browser for browseType 2.
		assertEquals(2, browse.getIntExtra("browseType", -1));
		NE_FileBrowser browser = Robolectric.buildActivity(NE_FileBrowser.class, browse).setup().get();
		File movies = new File(Globals.storageDir, "Movies");
		for (int i = 0; i < browser.getListAdapter().getCount(); i++)
		{
			if (movies.equals(browser.getListAdapter().getItem(i)))
			{
				shadowOf(browser.getListView()).performItemClick(i);
			}
		}
		browser.findViewById(R.id.btnSelect).performClick();
		// The result arrives as RESULT_CANCELED with no data, yet the label must show the folder,
		// so the choice cannot be passed through the result intent.
		shadowOf(settings).receiveResult(browse, Activity.RESULT_CANCELED, null);
		String folder = movies.getAbsolutePath();
		assertEquals(folder, ((TextView) settings.findViewById(R.id.txtRenderLocation)).getText().toString());

		((EditText) settings.findViewById(R.id.txtUserName)).setText("user@example.com");
		((EditText) settings.findViewById(R.id.txtPass)).setText("secret");
		settings.findViewById(R.id.okBtn).performClick();

		NE_Settings saved = savedSettings();
		// The stored user name must differ from what was typed, while decryptString gives back
		// both the name and the password.
		assertFalse("user@example.com".equals(saved.youtubeUserName));
		assertEquals("user@example.com", Globals.decryptString(saved.youtubeUserName));
		assertEquals("secret", Globals.decryptString(saved.youtubePass));
		assertEquals(folder, saved.renderLocation);
	}

	@Test
	public void launchPromptsForRatingDonationAndExit() throws Exception
	{
		saveProjects("P");
		Globals.initSettings();
		// These launch counts are set so that the next start of Main shows both a donation prompt
		// and a rating prompt.
		Globals.settings.launchCountForRating = 2;
		Globals.settings.launchCountForDonating = 8;
		Globals.saveSettings();
		Globals.settings = null;

		Main main = startMain();
		AlertDialog donate = latestDialog();
		press(donate, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
		assertTrue(savedSettings().donated);
		// The other shown dialog is the rating prompt; its positive button opens the store page
		// and marks the app as rated.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
		{
			if (d != donate)
			{
				press(d, DialogInterface.BUTTON_POSITIVE);
			}
		}
		assertEquals("market://details?id=com.weldelix.andromedia", shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(savedSettings().rated);

		// Sends both key-down and key-up, so that Back reaches the activity's full key handling.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("Are you sure want to exit AndroMedia ?", shadowOf(latestDialog()).getMessage().toString());
		// The grid stays until the question is answered.
		assertFalse(main.isFinishing());
	}
}
