/*
 * Runs the app's media core end to end: it decodes frames for the trim screen, renders projects of
 * photo, transition, video and title sequences, cancels a render and opens the preview. setUp
 * removes any earlier projects.bif and output file, starts Main and creates the project "Film".
 * add appends a sequence and saves the settings, while video and picture write fixture files into
 * AndroMedia. render clicks the editor's render button, confirms the dialog and builds Export from
 * the started intent. awaitFinish then polls until Export closes, and color with assertNear
 * compares decoded pixels within a tolerance.
 */
package com.weldelix.andromedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Video thumbnails through the native core, render, cancel and preview. */
@RunWith(RobolectricTestRunner.class)
public class RenderTest
{
	private Main main;
	private NE_ProjectBase project;
	private File dir;

	@Before
	public void setUp() throws Exception
	{
		dir = new File(Environment.getExternalStorageDirectory(), "AndroMedia");
		// Unlike FreshStart, only the project list and the rendered output are removed; output
		// files sit in the parent folder of AndroMedia.
		new File(dir, "projects.bif").delete();
		new File(dir.getParent(), "Project1.mp4").delete();
		Globals.settings = null;
		Globals.currentProject = null;
		Globals.defaultBitmap = null;
		main = Robolectric.buildActivity(Main.class).setup().get();
		// 320x240, MP4, 24 frames a second
		Globals.createProject("Film", 2, 0, 0, 0, 0);
		project = Globals.settings.projects.get(0);
	}

	private NE_VideoSequenceBase add(NE_VideoSequenceBase.sequenceTypes type, String file, long duration)
	{
		NE_VideoSequenceBase s = new NE_VideoSequenceBase();
		s.sequenceID = project.getNewVideoSequenceID();
		s.sequenceType = type;
		s.sourcefileName = file;
		s.duration = duration;
		// Only videos get an end frame, set to their duration, so a 2000 ms clip is used whole;
		// other types keep 0.
		s.sourceEndFrame = type == NE_VideoSequenceBase.sequenceTypes.video ? duration : 0;
		project.videoSequences.add(s);
		// Saving after each add keeps projects.bif in step with the project being built.
		Globals.saveSettings();
		return s;
	}

	/** The fixture: 64x48, one second red, then one second blue. */
	private String video() throws Exception
	{
		File f = new File(dir, "redblue.mp4");
		try (InputStream in = getClass().getResourceAsStream("/redblue.mp4"))
		{
			// Copies the classpath fixture into AndroMedia, replacing any copy left by an earlier
			// test.
			Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return f.getPath();
	}

	private String picture(String name, int color) throws Exception
	{
		// A flat 64x48 image in one colour; title.tta is written as this same kind of PNG.
		Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f))
		{
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getPath();
	}

	private NE_VideoEditorWindow editor()
	{
		Intent i = new Intent(main, NE_VideoEditorWindow.class).putExtra("projectID", project.projectID);
		return Robolectric.buildActivity(NE_VideoEditorWindow.class, i).setup().get();
	}

	private static void yes()
	{
		((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks render on the editor and confirms; gives the Export screen that this opens. */
	private Export render()
	{
		NE_VideoEditorWindow editor = editor();
		editor.renderButton.performClick();
		yes();
		Intent export = shadowOf(main).getNextStartedActivity();
		assertEquals(Export.class.getName(), export.getComponent().getClassName());
		return Robolectric.buildActivity(Export.class, export).setup().get();
	}

	/** Idles the main looper until the render has ended and Export has closed. */
	private static void awaitFinish(Export export) throws InterruptedException
	{
		// Up to 600 rounds of 100 ms, about 60 seconds. Each round idles the main looper so posted
		// progress and finish calls run. On timeout it returns quietly, and the later assertions
		// fail instead.
		for (int n = 0; n < 600 && !export.isFinishing(); n++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The colour of the output's frame at ms, as the core decodes it. */
	private static int color(String file, long ms)
	{
		// Decodes the frame into a 4x4 bitmap and samples its centre pixel.
		return Globals.decodeVideoFrame(file, ms, 4, 4).getPixel(2, 2);
	}

	private static void assertNear(int expected, int actual)
	{
		String msg = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
		// Each channel may differ by up to 39, which allows for colour loss in lossy encoding.
		assertTrue(msg, Math.abs(Color.red(expected) - Color.red(actual)) < 40);
		assertTrue(msg, Math.abs(Color.green(expected) - Color.green(actual)) < 40);
		assertTrue(msg, Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
	}

	@Test
	public void trimScreenShowsTheVideosFramesAndDuration() throws Exception
	{
		add(NE_VideoSequenceBase.sequenceTypes.video, video(), 2000);
		NE_VideoEditorWindow editor = editor();
		editor.sequenceContainer.getChildAt(0).findViewById(R.id.btnTrimSeq).performClick();
		Intent i = shadowOf(editor).getNextStartedActivity();
		NE_TrimVideo trim = Robolectric.buildActivity(NE_TrimVideo.class, i).setup().get();

		assertEquals(2000, trim.totalFrames);
		// Pixel (180,120) of the start frame lies in the red first second; the end frame lies in
		// the blue last second.
		assertNear(Color.RED, trim.startBitmap.getPixel(180, 120));
		assertNear(Color.BLUE, trim.endBitmap.getPixel(180, 120));
	}

	@Test
	public void renderWritesTheProjectAndOpensThePreview() throws Exception
	{
		add(NE_VideoSequenceBase.sequenceTypes.photo, picture("green.png", Color.GREEN), 1000);
		add(NE_VideoSequenceBase.sequenceTypes.transition, null, 0);
		add(NE_VideoSequenceBase.sequenceTypes.video, video(), 2000);
		add(NE_VideoSequenceBase.sequenceTypes.title, picture("title.tta", Color.WHITE), 1000);
		awaitFinish(render());
		Intent preview = shadowOf(main).getNextStartedActivity();
		assertEquals(NE_Preview.class.getName(), preview.getComponent().getClassName());
		// 0.5 s of photo, 0.5 s of cross-fade, 1.5 s more of video, 1 s of title
		assertEquals(84, Export.renderProgressBar.getProgress());

		String out = dir.getParent() + "/Project1.mp4";
		assertEquals("320/240", Globals.getVideoFrameSize(out));
		// The duration in microseconds times 24 frames a second gives frames: 3.5 s makes 84.
		assertEquals(84, Math.round(Globals.getMediaFileDuration(out) * 24 / 1e6));
		// Output timeline: photo alone 0–500 ms, fade 500–1000 ms, video alone 1000–2500 ms, title
		// 2500–3500 ms. So 1000 ms is video time 0.5 s (red), and 2200 ms is video time 1.7 s
		// (blue).
		assertNear(Color.GREEN, color(out, 200));
		int fade = color(out, 750);
		assertTrue(Integer.toHexString(fade), Color.red(fade) > 60 && Color.green(fade) > 60);
		assertNear(Color.RED, color(out, 1000));
		assertNear(Color.BLUE, color(out, 2200));
		assertNear(Color.WHITE, color(out, 3300));

		NE_Preview p = Robolectric.buildActivity(NE_Preview.class, preview).setup().get();
		assertEquals(out, ((TextView)p.findViewById(R.id.txtFilePath)).getText().toString());
		assertEquals("Project1.mp4", ((TextView)p.findViewById(R.id.txtFileName)).getText().toString());
		assertEquals(Globals.formatTime(3500), ((TextView)p.findViewById(R.id.txtDuration)).getText().toString());
		// Size is shown in whole KB: bytes divided by 1000, truncated.
		assertEquals((new File(out).length() / 1000) + " KB", ((TextView)p.findViewById(R.id.txtFileSize)).getText().toString());
		Bitmap shown = ((BitmapDrawable)((ImageView)p.findViewById(R.id.imgPrew)).getDrawable()).getBitmap();
		// The preview image shows the output's first frame, which is the green photo.
		assertNear(Color.GREEN, shown.getPixel(20, 20));

		p.findViewById(R.id.btnPlayVideo).performClick();
		Intent play = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(out, play.getData().toString());
		p.findViewById(R.id.imgBack).performClick();
		assertEquals(NE_VideoEditorWindow.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void threeGpProjectRendersIntoA3gpFile() throws Exception
	{
		// Format 2 gives a .3gp output; any earlier file there is deleted first.
		project.outputFileFormat = 2;
		String out = dir.getParent() + "/Project1.3gp";
		new File(out).delete();
		add(NE_VideoSequenceBase.sequenceTypes.photo, picture("green.png", Color.GREEN), 1000);
		awaitFinish(render());
		assertEquals(out, shadowOf(main).getNextStartedActivity().getStringExtra("projectPath"));
		// One second of photo alone renders 24 frames.
		assertEquals(24, Math.round(Globals.getMediaFileDuration(out) * 24 / 1e6));
		assertNear(Color.GREEN, color(out, 500));
	}

	@Test
	public void abortStopsTheRenderAndClosesExport() throws Exception
	{
		// Ten minutes of photo keeps the render running when the cancel comes.
		add(NE_VideoSequenceBase.sequenceTypes.photo, picture("green.png", Color.GREEN), 600000);
		Export export = render();
		// The static thread is kept before cancelling, so the test can still join that same
		// render.
		Thread thread = Export.renderThread;
		export.cancelButton.performClick();
		yes();
		thread.join(10000);
		assertFalse(thread.isAlive());
		assertTrue(export.isFinishing());
		assertFalse(Export.renderDone);
		// Progress stops short of the maximum, showing that the render did not run to the end.
		assertTrue(Export.renderProgressBar.getProgress() < Export.renderProgressBar.getMax());
	}

	@Test
	public void previewButtonOpensTheRenderedProject() throws Exception
	{
		add(NE_VideoSequenceBase.sequenceTypes.photo, picture("green.png", Color.GREEN), 1000);
		// An empty file at the output path is enough for the preview button to open the preview.
		new File(project.getProjectOutputPathFileName()).createNewFile();
		NE_VideoEditorWindow editor = editor();
		editor.playVideoButton.performClick();
		Intent preview = shadowOf(main).getNextStartedActivity();
		assertEquals(NE_Preview.class.getName(), preview.getComponent().getClassName());
		assertEquals(project.getProjectOutputPathFileName(), preview.getStringExtra("projectPath"));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void renderRefusesMissingSources() throws Exception
	{
		// gone.png is never written, so this photo's source is missing.
		add(NE_VideoSequenceBase.sequenceTypes.photo, new File(dir, "gone.png").getPath(), 1000);
		NE_VideoEditorWindow editor = editor();
		editor.renderButton.performClick();
		yes();
		assertEquals("Your project has some missing sources,please replace or remove them before render",
				shadowOf((AlertDialog)ShadowDialog.getLatestDialog()).getMessage().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(editor.isFinishing());
	}
}
