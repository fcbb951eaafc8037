package com.weldelix.andromedia;

import android.view.View;

final class YoutubeSaveClickListener implements View.OnClickListener {

	final NE_SettingsWindow settings;

	YoutubeSaveClickListener(NE_SettingsWindow settings){
		this.settings=settings;
	}
	
	@Override
	public final void onClick(View v) {
		// Both fields pass through Globals.encryptString and are saved before the window closes.
		Globals.settings.youtubeUserName=Globals.encryptString(settings.userNameField.getText().toString());
		Globals.settings.youtubePass=Globals.encryptString(settings.passwordField.getText().toString());
		
		Globals.saveSettings();
		settings.finish();
	}

}
