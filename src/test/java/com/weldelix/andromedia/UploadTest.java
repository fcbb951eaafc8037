/*
 * Runs the upload flow against a local UploadServer that accepts one account and stores each
 * received body as a file in a directory. System properties point the app's sign-in URL and upload
 * host and port at that server before settings are initialised, and are cleared after each test.
 * Tests save credentials, write random bytes where the render output goes, open the editor, click
 * upload and build the NE_Upload screen that click started. The upload runs off the main thread,
 * so results are awaited by idling the main looper until a new alert dialog appears.
 */
package com.weldelix.andromedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Random;

import standin.UploadServer;

/** Upload to YouTube against the stand-in sign-in and upload server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest
{
	private UploadServer server;
	private Main main;
	private File received;
	private NE_ProjectBase project;
	/**
	 * 150 KiB filled from a Random seeded with 1, so every run uploads the same bytes and the
	 * received file can be compared byte for byte.
	 */
	private final byte[] video = new byte[150 * 1024];

	@Before
	public void setUp() throws IOException
	{
		FreshStart.clear();
		received = new File(Environment.getExternalStorageDirectory(), "received");
		FreshStart.delete(received);
		// Port 0 lets the server pick a free port, which getPort reads back for the properties
		// below.
		server = new UploadServer(0, "me@example.com", "secret", received);
		// Set before Globals.initSettings and before any screen is built, so app code that reads
		// them sees the local server.
		System.setProperty("andromedia.signin.url", "http://127.0.0.1:" + server.getPort() + "/accounts/ClientLogin");
		System.setProperty("andromedia.upload.host", "127.0.0.1");
		System.setProperty("andromedia.upload.port", Integer.toString(server.getPort()));
		Globals.initSettings();
		Globals.createProject("Trip", 0, 0, 0, 0, 0);
		project = Globals.settings.projects.get(0);
		new Random(1).nextBytes(video);
	}

	@After
	public void tearDown() throws IOException
	{
		server.close();
		System.clearProperty("andromedia.signin.url");
		System.clearProperty("andromedia.upload.host");
		System.clearProperty("andromedia.upload.port");
	}


	/** Saves the account as Settings' save button does. */
	private static void saveAccount(String user, String password)
	{
		// Credentials are stored in the form Globals.encryptString gives, as the settings screen
		// stores them.
		Globals.settings.youtubeUserName = Globals.encryptString(user);
		Globals.settings.youtubePass = Globals.encryptString(password);
		Globals.saveSettings();
	}

	/** Leaves the output file where the render writes it. */
	private void render() throws IOException
	{
		// This file's presence is what marks the project as rendered; without render(), upload
		// shows the "must render" dialog instead.
		Files.write(new File(project.getProjectOutputPathFileName()).toPath(), video);
	}

	/** Starts the app and opens the project's editor as its grid cell does. */
	private NE_VideoEditorWindow openEditor()
	{
		main = Robolectric.buildActivity(Main.class).setup().get();
		project = Globals.settings.projects.get(0);
		return Robolectric.buildActivity(NE_VideoEditorWindow.class,
				new Intent().putExtra("projectID", project.projectID)).setup().get();
	}

	/** Clicks the editor's upload button and Yes; returns the screen the editor opened. */
	private static Intent clickUpload(NE_VideoEditorWindow editor)
	{
		editor.uploadButton.performClick();
		// The upload button first asks for confirmation. Yes then starts either NE_Upload or, when
		// no account is saved, the settings screen.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		return shadowOf(editor).getNextStartedActivity();
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Idling runs what the click posted before the caller inspects the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the preview from the editor's preview button and clicks its upload button. */
	private Intent clickPreviewUpload(NE_VideoEditorWindow editor)
	{
		editor.playVideoButton.performClick();
		// The preview intent is recorded on Main rather than the editor, so it is read from Main's
		// shadow.
		NE_Preview preview = Robolectric.buildActivity(NE_Preview.class, shadowOf(main).getNextStartedActivity()).setup().get();
		preview.findViewById(R.id.uploadyoutubeBtn).performClick();
		return shadowOf(preview).getNextStartedActivity();
	}

	/** Idles the main looper until the upload thread has had a new dialog shown. */
	private static AlertDialog awaitDialog(AlertDialog before) throws InterruptedException
	{
		// At most 200 rounds of 50 ms, about 10 s. On timeout the latest dialog is still before,
		// so a caller asserting the message fails, and a caller expecting no new dialog gets it
		// back unchanged.
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == before; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog)
	{
		return shadowOf(dialog).getMessage().toString();
	}

	private static void assertOpens(Class<? extends Activity> type, Intent intent)
	{
		assertEquals(type.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void uploadRenderedProjectFromEditorAndPreview() throws Exception
	{
		saveAccount("me@example.com", "secret");
		render();
		NE_VideoEditorWindow editor = openEditor();
		Intent upload = clickUpload(editor);
		assertOpens(NE_Upload.class, upload);
		// Captured before the screen is built, because NE_Upload may show its result at any time
		// after setup; awaitDialog compares against it to spot the new dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		NE_Upload screen = Robolectric.buildActivity(NE_Upload.class, upload).setup().get();
		AlertDialog done = awaitDialog(before);
		assertEquals("Your project uploaded successfully to YouTube", message(done));
		assertEquals(100, screen.progressBar.getProgress());
		File[] files = received.listFiles();
		assertEquals(1, files.length);
		assertArrayEquals(video, Files.readAllBytes(files[0].toPath()));

		click(done, DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		// Dismissing the success dialog closes the screen and sets the project's uploaded count to
		// 1, which the grid cell shows through its uploaded icon.
		assertEquals(1, project.uploaded);
		Intent fromPreview = clickPreviewUpload(editor);
		assertOpens(NE_Upload.class, fromPreview);
		assertEquals(project.projectID, fromPreview.getIntExtra("projectID", -1));
		main = Robolectric.buildActivity(Main.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.gridView1);
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.imgUploaded).getVisibility());
	}

	@Test
	public void uploadOfATitleOutsideAsciiRunsOnceAcrossLeavingTheScreen() throws Exception
	{
		// A title outside ASCII, saved before the upload so the request carries it.
		project.projectName = "夏の旅行の思い出と家族の写真";
		Globals.saveSettings();
		saveAccount("me@example.com", "secret");
		render();
		Intent upload = clickUpload(openEditor());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		ActivityController<NE_Upload> screen = Robolectric.buildActivity(NE_Upload.class, upload).setup();
		// Leaving and returning to the screen must not start a second upload. The final
		// awaitDialog waits its full time and must return the same dialog.
		screen.pause().stop().restart().start().resume();
		AlertDialog done = awaitDialog(before);
		assertEquals("Your project uploaded successfully to YouTube", message(done));
		assertArrayEquals(video, Files.readAllBytes(received.listFiles()[0].toPath()));
		// No second upload reports back.
		assertSame(done, awaitDialog(done));
	}

	@Test
	public void uploadWithoutAccountOpensSettings() throws Exception
	{
		render();
		NE_VideoEditorWindow editor = openEditor();
		// With no saved account, both the editor's and the preview's upload paths open settings
		// instead of NE_Upload.
		assertOpens(NE_SettingsWindow.class, clickUpload(editor));
		assertOpens(NE_SettingsWindow.class, clickPreviewUpload(editor));
	}

	@Test
	public void uploadWithWrongPasswordShowsAuthenticationError() throws Exception
	{
		saveAccount("me@example.com", "wrong");
		render();
		Intent upload = clickUpload(openEditor());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		NE_Upload screen = Robolectric.buildActivity(NE_Upload.class, upload).setup().get();
		AlertDialog error = awaitDialog(before);
		assertEquals("Authentication error! Please check your YouTube username and password.", message(error));
		click(error, DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		assertEquals(0, project.uploaded);
	}

	@Test
	public void uploadBeforeRenderAsksForRender()
	{
		// No render() here, so there is no output file and no upload screen.
		clickUpload(openEditor());
		assertEquals("You must render this project to upload", message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void abortUploadFromCancelButton() throws Exception
	{
		saveAccount("me@example.com", "secret");
		render();
		Intent upload = clickUpload(openEditor());
		// The stand-in serves one connection at a time: an open idle connection holds back the
		// sign-in answer until the user has confirmed the abort.
		Socket hold = new Socket("127.0.0.1", server.getPort());
		NE_Upload screen = Robolectric.buildActivity(NE_Upload.class, upload).setup().get();
		screen.cancelButton.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure?", message(confirm));
		click(confirm, DialogInterface.BUTTON_POSITIVE);
		// Closed only after the abort is confirmed. The sign-in can then go ahead, but the upload
		// must report the abort with nothing received.
		hold.close();
		AlertDialog aborted = awaitDialog(confirm);
		assertEquals("Upload aborted!", message(aborted));
		assertEquals(0, received.listFiles().length);
		click(aborted, DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		assertEquals(0, project.uploaded);
	}
}
