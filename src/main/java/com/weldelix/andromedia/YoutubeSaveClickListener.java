package com.weldelix.andromedia;

import android.view.View;

final class YoutubeSaveClickListener implements View.OnClickListener {

	final NE_SettingsWindow settings;

	YoutubeSaveClickListener(NE_SettingsWindow settings){
		this.settings=settings;
	}
	
	@Override
	public final void onClick(View v) {
		// Both fields pass through Globals.encode and are saved before the window closes.
		Globals.appData.youtubeUserName=Globals.encode(settings.userNameField.getText().toString());
		Globals.appData.youtubePass=Globals.encode(settings.passwordField.getText().toString());
		
		Globals.saveAppData();
		settings.finish();
	}

}
