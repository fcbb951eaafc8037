/*
 * Closes the settings window without saving anything itself.
 */
package com.weldelix.andromedia;

import android.view.View;

final class SettingsCloseClickListener implements View.OnClickListener {
	final NE_SettingsWindow settings;

	SettingsCloseClickListener(NE_SettingsWindow settings){
		this.settings=settings;
		
	}
	
	@Override
	public final void onClick(View v) {
		settings.finish();
		
	}

}
