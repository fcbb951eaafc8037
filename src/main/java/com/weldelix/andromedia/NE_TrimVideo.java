/*
 * Trims a video sequence. The sequence index and the current start and end come from the intent,
 * and the source file's duration sets the span of a PCL_RangeSeekBar built in code and preset to
 * the current range. updateThumbnails shows frames and times for both ends. The listeners receive
 * this activity, and the preview and time input dialogs are built up front for them.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

public class NE_TrimVideo extends Activity
{
	private Bundle extras;
	
	private ImageView startImage, endImage;
	Dialog previewDialog, inputDialog;
	public PCL_RangeSeekBar rangeSeekBar;	
	Timer timer;
	Button startButton, endButton;	
	private TextView totalText;
	Bitmap startBitmap,endBitmap;	
	ImageButton backButton, playButton, okButton;
	
	long totalFrames,startFrame,endFrame;	
	int sequenceIndex;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
        extras = getIntent().getExtras();
        
        sequenceIndex = extras.getInt("sequenceIndex");  
		startFrame = extras.getLong("startFrame"); 
		endFrame = extras.getLong("endFrame"); 
		
		// The layout is set here, before any findViewById call that depends on it.
		setContentView(R.layout.videotrim);	
		
		startImage = (ImageView) this.findViewById(R.id.imgStart);
		endImage = (ImageView) this.findViewById(R.id.imgEnd);
		startButton = (Button) this.findViewById(R.id.btnStart);
		endButton = (Button) this.findViewById(R.id.btnEnd);		
		totalText = (TextView) this.findViewById(R.id.txtTotal);		
		okButton = (ImageButton) this.findViewById(R.id.okBtn);
		backButton = (ImageButton) this.findViewById(R.id.backbtn); 
				        
		previewDialog = new Dialog(this);
        previewDialog.setContentView(R.layout.trimvideoprewdialog);
        previewDialog.setTitle("Preview Video");
        previewDialog.setCancelable(true);
        
        inputDialog = new Dialog(this);
        inputDialog.setContentView(R.layout.trimvideoinputdialog);
        inputDialog.setCancelable(true);
                
		// With a duration of 0 or less the thumbnails are not decoded, leaving both images and the
		// time labels at their layout defaults.
		totalFrames = Globals.getMediaDuration(Globals.currentProject.videoSequences.get(sequenceIndex).sourcefileName);		
		
		if (totalFrames > 0) 
		{		
		  updateThumbnails();
		}		
							
		// The range bar spans 0 to the duration, fills its parent and is appended to
		// trimContainer.
		rangeSeekBar = new PCL_RangeSeekBar(0L,totalFrames,getBaseContext());   				   
				
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
			   RelativeLayout.LayoutParams.FILL_PARENT,
			   RelativeLayout.LayoutParams.FILL_PARENT
	    );
		
		rangeSeekBar.setLayoutParams(lp);
		
		final LinearLayout layout = (LinearLayout) this.findViewById(R.id.trimContainer);
		layout.addView(rangeSeekBar);  
		
	    rangeSeekBar.setOnRangeSeekBarChangeListener(new TrimVideoRangeListener(this));		
	    // The saved trim positions are applied after construction, so the bar opens on the current
	    // range rather than the full span.
	    rangeSeekBar.setSelectedMinValue(startFrame);
	    rangeSeekBar.setSelectedMaxValue(endFrame);
	    rangeSeekBar.invalidate();	 		
	     
		playButton = (ImageButton) this.findViewById(R.id.playAudio);
		playButton.setOnTouchListener(new TrimVideoPlayTouchListener(this));
		playButton.setOnClickListener(new TrimVideoPreviewClickListener(this));
         
		startButton.setOnClickListener(new VideoStartTimeDialogListener(this));
        endButton.setOnClickListener(new VideoEndTimeDialogListener(this));     


		okButton.setOnTouchListener(new TrimVideoOkTouchListener(this));
		okButton.setOnClickListener(new TrimVideoSaveClickListener(this)) ;		
    	
    	backButton.setOnClickListener(new TrimVideoCancelClickListener(this));
    	backButton.setOnTouchListener(new TrimVideoBackTouchListener(this));
    	
	}    	
	
	/**
	 * Recycles and clears the previous bitmaps before decoding new 360x240 frames at startFrame
	 * and endFrame, so repeated calls do not pile up bitmaps. The labels show both times and the
	 * span in parentheses; start 2000 and end 7000 show formatTime(5000).
	 */
	final void updateThumbnails()    
	{				
		if (startBitmap != null)
		{
			startBitmap.recycle();
			startBitmap = null;
		}
		
		if (endBitmap != null)
		{
			endBitmap.recycle();
			endBitmap = null;
		}
		
		startBitmap =  Globals.decodeVideoFrame(
			Globals.currentProject.videoSequences.get(sequenceIndex).sourcefileName,
			startFrame,360,240
		);
				
		endBitmap =  Globals.decodeVideoFrame(
			Globals.currentProject.videoSequences.get(sequenceIndex).sourcefileName,
			endFrame,360,240
		);
		
		startImage.setImageBitmap(startBitmap);        
		endImage.setImageBitmap(endBitmap); 
		
		startButton.setText(Globals.formatTime(startFrame)); 
		endButton.setText(Globals.formatTime(endFrame)); 
		totalText.setText("(" + Globals.formatTime(endFrame - startFrame) + ")");
	}	
	
	@Override
	protected void onDestroy()
	{
	  super.onDestroy();
	}
}
