package com.weldelix.andromedia;

import android.os.Environment;

import java.io.File;

/** Test helper: clears the app's saved data and static state, as on a device where it has never run. */
final class FreshStart
{
	static void clear()
	{
		delete(new File(Environment.getExternalStorageDirectory(), "AndroMedia"));
		Globals.settings = null;
		Globals.currentProject = null;
		Globals.videoEditorWindow = null;
		Globals.audioEditorWindow = null;
		Globals.thumbnailCache = null;
	}

	static void delete(File f)
	{
		File[] children = f.listFiles();
		if (children != null)
		{
			for (File c : children)
			{
				delete(c);
			}
		}
		f.delete();
	}
}
