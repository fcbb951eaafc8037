/*
 * Screen for creating a project (projectID extra of -1) or editing an existing one (projectID 0 or
 * more). Each setting button gets a click listener and holds the current numeric setting code as
 * its tag: all 0 for a new project, matching NE_ProjectBase's defaults. For an existing project,
 * its own codes set both the tags and the button captions. The project name is typed through
 * hardware keys in onKeyDown, which edits the name button's text directly; Enter toggles the soft
 * keyboard. OK and Cancel each get a touch and a click listener.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

public class NE_ProjectWindow extends Activity {
	int projectID;
	private Bundle extras;
	private ImageView titleImage;
	private InputMethodManager inputMethodManager;
	private boolean softInputVisible;
	Button projectNameButton, frameSizeButton, fileFormatButton, outputQualityButton, frameRateButton;
	Button defaultTransitionButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.setContentView(R.layout.projectwindow);
        
        extras = this.getIntent().getExtras();
        projectID = extras.getInt("projectID");
        
        inputMethodManager = (InputMethodManager) 
        this.getSystemService(Context.INPUT_METHOD_SERVICE);
		
        //Title image button.
        titleImage = (ImageView) findViewById(R.id.titleImage);
        
        //Project name button.
        projectNameButton = (Button) findViewById(R.id.btnProjectName);
    	projectNameButton.setOnClickListener(new ProjectWindowActionClickListener(this));
    			    	
        //Frame size button.
    	frameSizeButton = (Button) findViewById(R.id.btnProjectFrameSize);
	    frameSizeButton.setOnClickListener(new FrameSizeDialogListener(this));
	    
	    //File format button.
	    fileFormatButton = (Button) findViewById(R.id.btnProjectFileFormat);
	    fileFormatButton.setOnClickListener(new OutputFormatDialogListener(this));
	    
	    //Output quality button
	    outputQualityButton = (Button) findViewById(R.id.btnOutputQuality);
	    outputQualityButton.setOnClickListener(new OutputQualityDialogListener(this));
	    
	    //Frame rate button.
	    frameRateButton = (Button) findViewById(R.id.btnFrameRate);
	    frameRateButton.setOnClickListener(new FrameRateDialogListener(this));
	    
	    //Default Transition button.
	    defaultTransitionButton = (Button) findViewById(R.id.btnDefaultTransition);
	    defaultTransitionButton.setOnClickListener(new TransitionDialogListener(this));
        
	    //Ok button.
	    ImageButton btnOK = (ImageButton) this.findViewById(R.id.btnOK);
	    btnOK.setOnTouchListener(new ProjectOkTouchListener(this, btnOK));
	    btnOK.setOnClickListener(new ProjectOkClickListener(this));
        //Cancel button
        ImageButton btnCancel = (ImageButton) this.findViewById(R.id.btnCancel);
        btnCancel.setOnTouchListener(new ProjectBackTouchListener(this, btnCancel));
        btnCancel.setOnClickListener(new ProjectWindowCancelClickListener(this));
        
        // A new project's caption uses the next ID from settings: currentProjectID 5 gives "New
        // Project 5". A projectID below -1 matches neither branch and leaves the buttons as the
        // layout defines them.
        if (projectID == -1) {
	        projectNameButton.setText("New Project " + Integer.toString(Globals.settings.currentProjectID));
	        frameSizeButton.setTag(0);
	        fileFormatButton.setTag(0);
	        outputQualityButton.setTag(0);
	        frameRateButton.setTag(0);
	        defaultTransitionButton.setTag(0);
        } else if (projectID >= 0) {
        	NE_ProjectBase project = null;
	        // The scan does not stop at a match, so the last project with this ID wins. With no
	        // match, project stays null and every button keeps its layout text and no tag.
	        for (int i = 0; i < Globals.settings.projects.size(); i++) {
	        	project = Globals.settings.projects.get(i).projectID == projectID ? 
	        			Globals.settings.projects.get(i) : project;
	        }
	        if (project != null) {
	        	titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.editprojecttitle));
	        	projectNameButton.setText(project.projectName);
	        	frameSizeButton.setTag(project.frameSize);
	        	fileFormatButton.setTag(project.outputFileFormat);
	        	outputQualityButton.setTag(project.outputQuality);
	        	frameRateButton.setTag(project.frameRate);
	        	defaultTransitionButton.setTag(project.defaultTransition);
	        	
	    		//Text Align
	        	switch (project.frameSize) {
	        	case 0:
	        		frameSizeButton.setText("Frame Size                                        \t\tHD     (1280x720)");
	        		break;
	        	case 1:
	        		frameSizeButton.setText("Frame Size                                        \t\tMD     (640x360)");
	        		break;
	        	case 2:
	        		frameSizeButton.setText("Frame Size                                        \t\tSD     (360x240)");
	        		break;
	        	}
	        	
	        	switch (project.outputFileFormat) {
	        	case 0:
	        		fileFormatButton.setText("Output Format\t                                       \tMP4");
	        		break;
	        	case 1:
	        		fileFormatButton.setText("Output Format\t                                       \tMOV");
	        		break;
	        	case 2:
	        		fileFormatButton.setText("Output Format\t                                       \t3GP");
	        		break;
	        	case 3:
	        		fileFormatButton.setText("Output Format\t                                       \tReal Video (RM)");
	        		break;
	        	case 4:
	        		fileFormatButton.setText("Output Format\t                                       \tWindows Media (WMV)");
	        		break;
	        	case 5:
	        		fileFormatButton.setText("Output Format\t                                       \tAVI");
	        		break;
	        	}
	        	switch (project.outputQuality) {
	        	case 0:
	        		outputQualityButton.setText("Output Quality\t                                       \tHIGH");
	        		break;
	        	case 1:
	        		outputQualityButton.setText("Output Quality\t                                       \tMEDIUM");
	        		break;
	        	case 2:
	        		outputQualityButton.setText("Output Quality\t                                       \tLOW");
	        		break;
	        	}
	        	switch (project.frameRate) {
	        	case 0:
	        		frameRateButton.setText("Frame Rate    \t                                       \t24");
	        		break;
	        	case 1:
	        		frameRateButton.setText("Frame Rate    \t                                       \t30");
	        		break;
	        	}
	        	
	        	switch (project.defaultTransition) {
	        	case 0:
	        		defaultTransitionButton.setText("Default Transition                                    NO TRANSATION");
	        		break;
	        	case 1:
	        		defaultTransitionButton.setText("Default Transition                                    CROSS FADE");
	        		break;
	        	}
	        }
        }
	}
	
	/**
	 * softInputVisible starts false and records only the toggles made here, so calls alternate.
	 * The first call uses HIDE_IMPLICIT_ONLY and marks the keyboard visible; the next uses
	 * HIDE_NOT_ALWAYS and marks it hidden. Keyboard changes made elsewhere do not update the flag.
	 */
	final void toggleKeyboard() {
		if (!softInputVisible) {
			if (inputMethodManager != null) {
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY); //No force soft input
			}
			softInputVisible = true;
		} else if (softInputVisible) {
			if (inputMethodManager != null) {
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			softInputVisible = false;
		}
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only key-down events for keys other than Back are handled here. Back, and any key not
        // consumed below, goes to the default handling, so Back keeps its usual behavior.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
        	if (keyCode != KeyEvent.KEYCODE_BACK) {
	        	if (keyCode == KeyEvent.KEYCODE_ENTER) {
	        		toggleKeyboard();
	        		return true;
	        	}
        	
	        	// Delete removes the last character, so "Trip" becomes "Tri"; an empty name stays
	        	// empty. The key is consumed either way.
	        	if (keyCode == KeyEvent.KEYCODE_DEL) {
	        		if (projectNameButton.getText().toString().equals("")) {
	        			projectNameButton.setText("");
	        		} else if (!projectNameButton.getText().toString().equals("")) {
	        			projectNameButton.setText(projectNameButton.getText().toString().substring(0, 
	        					projectNameButton.getText().toString().length() - 1));
	        		}
	        		return true;
	        	}
	        	
	        	// Space is added only after at least one character and while the name is under 25
	        	// characters, so a name cannot start with a space. The key is consumed even when
	        	// nothing is added.
	        	if (keyCode == KeyEvent.KEYCODE_SPACE) {
	        		if (!projectNameButton.getText().toString().equals("")) {
	        			if (projectNameButton.getText().toString().length() < 25) {
	        				projectNameButton.setText(projectNameButton.getText().toString() + " ");
	        			}
	        		}
	        		return true;
	        	}
	        	
	        	// Name length limit reached: consume the key
	        	if (projectNameButton.getText().toString().length() >= 25) {
	        		return true;
	        	}
	        	// getUnicodeChar gives 0 for keys without a character. trim strips that and
	        	// whitespace, so such keys are not added and fall through to the default handling.
	        	char pressedKey = (char) event.getUnicodeChar();
	        	if (!Character.toString(pressedKey).trim().equals("")) {
	        		projectNameButton.setText(projectNameButton.getText().toString() + pressedKey);
	        		return true;
	        	}
        	}
        }
		return super.onKeyDown(keyCode, event); 
    };
}
