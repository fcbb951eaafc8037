/*
 * Uploads a project's rendered output file. onCreate looks up the project by the intent's ID and
 * builds the dialog builder, result listener, uploader and cancel button. onStart starts the
 * upload, with the project name as title, an empty description and the stored user name and
 * password passed through Globals.decryptString. Progress goes to an UploadProgressListener, and
 * the back, menu and home keys are consumed while this screen is shown.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import java.io.File;

public class NE_Upload extends Activity 
{
	/**
	 * Static, so one value is shared by all instances and is reachable by the listeners through
	 * the class.
	 */
	static NE_ProjectBase project;
	AlertDialog.Builder dialogBuilder; 
	DialogInterface.OnClickListener dialogListener;
	ProgressBar progressBar;
	ImageButton cancelButton;
	YouTubeUploader uploader;
    private Bundle extras;
	int uploadResult;	
	private int projectID;
	private boolean uploadStarted;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, 
        		LayoutParams.FLAG_KEEP_SCREEN_ON); 
        
        extras = getIntent().getExtras();
        
        projectID = extras.getInt("projectID"); 
        
        uploadResult = 0;
                
        project = Globals.settings.getProjectByID(projectID);
        
        // Finishing inside onCreate makes Android skip onStart, so no upload is begun for a
        // missing project.
        if (project == null)
        {
        	this.finish(); 
        	return;
        }        
        
        dialogBuilder = new AlertDialog.Builder(this);        
        dialogListener = new UploadDialogResultListener(this);        
        uploader = new YouTubeUploader(this);
        
        getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, 
                LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.upload);
        
        progressBar = (ProgressBar) this.findViewById(R.id.prgUpload);
		
		cancelButton = (ImageButton) this.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new UploadClickListener(this));
		cancelButton.setOnTouchListener(new UploadAbortTouchListener(this));       
        
    }
    
    @Override
    protected void onStart()
    {
    	super.onStart();    	
    	
        // The upload starts in onStart, after onCreate has built the uploader and the progress
        // bar, and only once: coming back to the screen leaves the running upload alone.
        if (uploadStarted)
        	return;
        uploadStarted = true;
        File fileToUpload = new File(project.getProjectOutputPathFileName());

        uploader.setListener(new UploadProgressListener(this));
                
        String title = project.projectName;
        String description = "";
        
        uploader.upload(
        	fileToUpload,
        	title, 
        	description,
        	Globals.decryptString(Globals.settings.youtubeUserName),
        	Globals.decryptString(Globals.settings.youtubePass)
        );
    }
  
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {    	
        if ((keyCode == KeyEvent.KEYCODE_BACK) 
        	||(keyCode == KeyEvent.KEYCODE_MENU) 
            ||(keyCode == KeyEvent.KEYCODE_HOME)
        )
        {
    	  // Returning true consumes these keys instead of passing them to the default handler.
    	  return true;
        }
                                      
        return super.onKeyDown(keyCode,event);
    }
  
}
