/*
 * Launches Main through the package's launch intent under Robolectric, draws the whole window
 * decor into an ARGB bitmap saved as a PNG under target, then prints the content view tree to
 * standard output. The print walk is depth first with one line per view. Each line holds the class
 * name, the resource entry name when the view has an id, and quoted text for text views. Children
 * are indented two spaces per level.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** The start command (README): starts Main as the launcher does, prints its screen and saves it as target/start.png. */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.weldelix.andromedia");
		Activity main = Robolectric.buildActivity(Main.class, launcher).setup().get();
		View screen = main.getWindow().getDecorView();
		// setup() has run layout, so the decor view has a real width and height here;
		// Bitmap.createBitmap throws on a zero size.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		print(main.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent)
	{
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
