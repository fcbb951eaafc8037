/*
 * Settings screen that shows the stored YouTube user name and password, after passing them through
 * Globals.decryptString, and the render location from Globals.settings, which must already be
 * loaded. It attaches listeners to the browse, OK and back buttons; the fields are not written
 * back in this class. When another activity returns, the location label is re-read from settings.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class NE_SettingsWindow extends Activity {
	ImageButton okButton, backButton;
	EditText userNameField, passwordField;
	private Button renderLocationButton;
	private TextView renderLocationText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.settings);
		//Text Fields
		userNameField = (EditText) findViewById(R.id.txtUserName);
		passwordField = (EditText) findViewById(R.id.txtPass);
		// The stored credentials are shown after passing through Globals.decryptString.
		userNameField.setText(Globals.decryptString(Globals.settings.youtubeUserName));
		passwordField.setText(Globals.decryptString(Globals.settings.youtubePass));
		//Set Render Location button
		renderLocationButton = (Button) findViewById(R.id.btnSetRenderLocation);
		renderLocationText = (TextView) findViewById(R.id.txtRenderLocation);
		renderLocationText.setText(Globals.settings.renderLocation);
		renderLocationButton.setOnClickListener(new BrowseFileClickListener(this));
		//Ok button
		okButton = (ImageButton) this.findViewById(R.id.okBtn);
		okButton.setOnClickListener(new YoutubeSaveClickListener(this));
		okButton.setOnTouchListener(new SettingsOkTouchListener(this));
		//Settings back button.
		backButton = (ImageButton) this.findViewById(R.id.backbtn);
		backButton.setOnClickListener(new SettingsCloseClickListener(this));
		backButton.setOnTouchListener(new SettingsBackTouchListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every result, whatever the requestCode or resultCode, and only re-reads
		// settings, so a location stored while the other activity was open shows here.
		renderLocationText.setText(Globals.settings.renderLocation);
	}
}
