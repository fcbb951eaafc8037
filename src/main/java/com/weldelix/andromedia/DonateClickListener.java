/*
 * When the dialog's positive button is pressed, opens the donation web page in a browser, then
 * records the donation and saves the settings; other buttons do nothing.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class DonateClickListener implements
		DialogInterface.OnClickListener {
	final Main mainActivity;

	DonateClickListener(Main activity) {
		mainActivity = activity;
	}

	public final void onClick(DialogInterface dialog, int buttonId) {
		switch (buttonId) {
		case DialogInterface.BUTTON_POSITIVE: {
			try {
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
						"http://www.examplesoft.example"));
				mainActivity.startActivity(myIntent);
				
				// This is reached only if startActivity did not throw, so a failed launch shows
				// the toast and leaves the flag unset.
				Globals.settings.donated = true;
				Globals.saveSettings();
			} catch (Exception e2) {
				Toast.makeText(
						mainActivity,
						"Can not connect to ExampleSoft web site.",
						Toast.LENGTH_LONG).show();
			}

		}

			break;
		}
	}
}
