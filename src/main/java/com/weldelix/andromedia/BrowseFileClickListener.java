/*
 * Launches the file browser from the settings window with browseType 2 and waits for its answer
 * under request code 0.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;

final class BrowseFileClickListener implements View.OnClickListener {

	final NE_SettingsWindow settings;
	
	BrowseFileClickListener(NE_SettingsWindow settings){
		this.settings=settings;
		
	}
	
	
	@Override
	public final void onClick(View v) {
		Intent fileBrowse = new Intent(settings, NE_FileBrowser.class);
		fileBrowse.putExtra("browseType", 2);
		settings.startActivityForResult(fileBrowse,0);
		
	}

}
