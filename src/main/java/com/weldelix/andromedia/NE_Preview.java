/*
 * Shows details of one project's file. It reads projectID, projectPath, projectName and
 * projectDuration from the launching intent's extras and looks the project up in Globals.settings,
 * closing at once if either is missing. It then fills the labels, shows a preview picture, and
 * gives the play, back and upload buttons touch and click listeners. onDestroy recycles
 * Globals.defaultBitmap and leaves it null.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class NE_Preview extends Activity {

	int projectID;
	String projectPath;
	private String projectName;
	private String projectDuration;
	private Bundle extras;
	private static NE_ProjectBase project;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		System.gc();
		extras = this.getIntent().getExtras();
		projectID = extras.getInt("projectID");
		projectPath = extras.getString("projectPath");
		projectName = extras.getString("projectName");
		projectDuration = extras.getString("projectDuration");
		// Both checks return before setContentView, so missing settings or an unknown projectID
		// end the activity without showing any layout.
		if (Globals.settings == null)
		{
			finish();
			return;
		}
		else
		{
			project = Globals.settings.getProjectByID(projectID);
			if (project == null)
			{
				finish();
				return;
			}

			this.setContentView(R.layout.preview);

			TextView txtPath = (TextView) this.findViewById(R.id.txtFilePath);
			TextView txtName = (TextView) this.findViewById(R.id.txtFileName);
			TextView txtDuration = (TextView) this.findViewById(R.id.txtDuration);
			TextView txtFsize = (TextView) this.findViewById(R.id.txtFileSize);
			ImageView imgPrew = (ImageView) this.findViewById(R.id.imgPrew);

			try
			{
				// A set Globals.defaultBitmap wins; otherwise the shared missing-media picture is
				// shown. Any exception here is ignored, leaving the layout's own picture.
				if (Globals.defaultBitmap == null)
				{
					imgPrew.setImageBitmap(Globals.noMediaBitmap);
				}
				else
				{
					imgPrew.setImageBitmap(Globals.defaultBitmap);
				}
			}
			catch (Exception ex)
			{
			}

			File file = new File(projectPath);
			// Labels are filled only when the file at projectPath exists; otherwise they keep the
			// layout's text, but the buttons below are still wired.
			if (file.exists()) 
			{
				txtPath.setText(projectPath);
				txtName.setText(projectName);
				txtDuration.setText(projectDuration);

				long fileSize = file.length();

				String size = "";

				// Uses decimal units and integer division that truncates: 1,500,000 bytes gives "1
				// MB", 2,999 gives "2 KB", and 999 gives "999 byte".
				if ((fileSize / 1000000000) > 0)
				{
					size = Long.toString(fileSize / 1000000000) + " GB";
				}
				else if ((fileSize / 1000000) > 0)
				{
					size = Long.toString(fileSize / 1000000) + " MB";
				}
				else if ((fileSize / 1000) > 0)
				{
					size = Long.toString(fileSize / 1000) + " KB";
				}
				else
				{
					size = Long.toString(fileSize) + " byte";
				}
				txtFsize.setText(size);
			}

			ImageButton btnUpToYoutube = (ImageButton) this.findViewById(R.id.uploadyoutubeBtn);
			ImageButton btnBack = (ImageButton) this.findViewById(R.id.imgBack);
			ImageButton btnPlay = (ImageButton) this.findViewById(R.id.btnPlayVideo);

			//Play button
			btnPlay.setOnTouchListener(new PreviewPrepTouchListener(this, btnPlay));
			btnPlay.setOnClickListener(new PreviewPlayClickListener(this, file));

			//Back button
			btnBack.setOnClickListener(new PreviewEditClickListener(this));
			btnBack.setOnTouchListener(new PreviewBackProjectTouchListener(this, btnBack));

			//Upload to Youtube button
			btnUpToYoutube.setOnClickListener(new PreviewUploadClickListener(this));
			btnUpToYoutube.setOnTouchListener(new PreviewUploadTouchListener(this, btnUpToYoutube));
		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();

		// Nulling the field after recycle makes the next preview fall back to noMediaBitmap
		// instead of drawing a recycled bitmap.
		if (Globals.defaultBitmap != null)
		{
			Globals.defaultBitmap.recycle();
			Globals.defaultBitmap = null;
		}
	}

}
