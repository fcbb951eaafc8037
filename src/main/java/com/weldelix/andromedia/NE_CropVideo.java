/*
 * Edits how one video sequence, chosen by the sequenceIndex extra, is framed. onCreate loads a
 * preview image into a PCL_TouchImageView: a frame of a video at its start point, a downsampled
 * photo, or a title image. It rebuilds stored Ken Burns and crop matrices and switches to the
 * sequence's saved effect. The apply methods set shared state that the listener classes also reach
 * through this activity. effectMode records the chosen effect, cropIndex picks the start or end
 * matrix, and the crop view's matrixMode says which matrix touches edit. currentBitmap belongs to
 * this activity and is recycled in onDestroy.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class NE_CropVideo extends Activity {
	
	public ImageView playButton;
	PCL_TouchImageView cropImageView;
	
	private Bundle extras;
	
	/**
	 * Recycled on destroy unless it is the shared Globals.noMediaBitmap.
	 */
	private Bitmap currentBitmap;
	NE_VideoSequenceBase sequence;
	
	FrameLayout startImageContainer;
	private LinearLayout startView;
	private ImageView startImageView;
	FrameLayout endImageContainer;
	private LinearLayout endView;
	private ImageView endImageView;
	
	private SeekBar durationSeekBar;
	private TextView durationText;
	
	private ImageView fitFrameButton;
	private ImageView cropButton;
	private ImageView kenBurnsButton;
	
	ImageButton okButton;
	ImageButton backButton;
	
	int durationSeconds;
	/**
	 * 0 for fit frame, 1 for crop, 2 for Ken Burns, as set by the apply methods.
	 */
	int effectMode;
	/**
	 * 0 selects the start matrix and 1 the end matrix in applyStoredMatrix; applyKenBurns also
	 * copies it into the crop view's matrixMode.
	 */
	int cropIndex;
	int sequenceIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videocrop);
		
        // Keeps the screen from turning off while this activity is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,   
       		     WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
    	this.extras = getIntent().getExtras();
    	sequenceIndex = extras.getInt("sequenceIndex");
    	sequence = Globals.currentProject.videoSequences.get(sequenceIndex);

    	this.durationSeekBar = (SeekBar) findViewById(R.id.seekDuration);
    	this.durationText = (TextView) findViewById(R.id.txtDuraiton);
    	this.playButton = (ImageView) findViewById(R.id.btnPlay);
    	
    	// The seek bar covers 0 to 60 seconds and starts at 5; photo and title branches then
    	// replace it with their stored duration.
    	this.durationSeekBar.setMax(60);
    	this.setDurationSeconds(5);
    	
    	this.playButton.setOnClickListener(new CropPlayClickListener(this));
    	this.playButton.setOnTouchListener(new CropPlayTouchListener(this));
    	this.durationSeekBar.setOnSeekBarChangeListener(new CropSeekBarListener(this));
    	
		// The crop view is created in code and added to the layout only after its bitmap is set.
		this.cropImageView = new PCL_TouchImageView(this);
		this.cropImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    	
    	this.startView = (LinearLayout) findViewById(R.id.startView);
    	this.startImageContainer = (FrameLayout) findViewById(R.id.startimgContainer);
    	this.startImageView = (ImageView) findViewById(R.id.startimgView);
    	// The crop view receives references to the start and end thumbnail views.
    	this.cropImageView.startImageView = this.startImageView;
    	this.startImageView.setOnClickListener(new CropFirstModeClickListener(this));
    	
    	this.endView = (LinearLayout) findViewById(R.id.endView);
    	this.endImageContainer = (FrameLayout) findViewById(R.id.endimgContainer);
    	this.endImageView = (ImageView) findViewById(R.id.endimgView);
    	this.cropImageView.endImageView = this.endImageView;
    	this.endImageView.setOnClickListener(new CropSecondModeClickListener(this));
    	
		// The enum is matched by its constant name.
		if (sequence.sequenceType.toString().equals("video"))
		{
	    	durationSeekBar.setVisibility(View.INVISIBLE);
	    	// Whole seconds of the trimmed source span, truncated: a span of 0 to 7800 gives 7.
	    	durationSeconds = (int) ((sequence.sourceEndFrame - sequence.sourceStartFrame) / 1000);
			// The integer expression equals durationSeconds, so the text reads like "7.0". The
			// value is set directly, so the hidden seek bar keeps progress 5.
			durationText.setText(Float.toString(durationSeconds * 1000 / 1000));
			
			try
			{
				// If frame extraction throws, the error is logged and the crop view has no image.
				this.currentBitmap = Globals.getVideoFrameBitmap(sequence.sourcefileName, sequence.sourceStartFrame);
				this.cropImageView.setImageBitmap(this.currentBitmap);
			}
			catch (IllegalArgumentException ie)
			{
				Log.d(Globals.logTag,ie.getMessage());
				ie.printStackTrace();
			}
			catch (RuntimeException re)
			{
				Log.d(Globals.logTag,re.getMessage());
				re.printStackTrace();
			}
		}
		else if (sequence.sequenceType.toString().equals("photo"))
		{
			
			try
			{
				// With inJustDecodeBounds the first decode only fills outWidth and outHeight and
				// returns no bitmap.
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true; 
				
    			Bitmap bitmap = BitmapFactory.decodeFile(sequence.sourcefileName,opts);
    			boolean wide = opts.outWidth > 4096;
    			boolean tall = opts.outHeight > 4096;
    			// Images wider or taller than 4096 px get 2, so 5000x3000 decodes at 2500x1500.
    			// Over 2048 px gets 1, and smaller images get 0. Android treats any inSampleSize
    			// up to 1 as full size, so only the first case shrinks.
    			int sampleSize = 0;

    			if(wide | tall)
    			{
    				sampleSize = 2;   				
    			}   
    			else
    			{
    				wide = opts.outWidth > 2048;
        			tall = opts.outHeight > 2048;
      				
        			if(wide | tall)
        			{
        				sampleSize = 1;        				
        			} 
    			}

	    		if (bitmap != null)
	    			bitmap.recycle();

	        	opts.inJustDecodeBounds = false;
	        	opts.inSampleSize = sampleSize;
	        	System.gc();
	        	
	    		bitmap = BitmapFactory.decodeFile(sequence.sourcefileName, opts);
	    		this.currentBitmap = bitmap;
			}
			catch (Exception e) {}
			
			// Any decode failure falls back to the shared placeholder bitmap, so the crop view
			// always receives an image here.
			if (this.currentBitmap == null)
				this.currentBitmap = Globals.noMediaBitmap;
			
			this.cropImageView.setImageBitmap(this.currentBitmap);
	    	// The stored duration is divided by 1000, so the photo default of 5000 set by the file
	    	// browser shows 5 seconds.
	    	this.setDurationSeconds((int) (sequence.duration / 1000));
		}
		else if (sequence.sequenceType.toString().equals("title"))
		{
			this.currentBitmap = BitmapFactory.decodeFile(sequence.sourcefileName);
			this.cropImageView.setImageBitmap(this.currentBitmap);
	    	this.setDurationSeconds((int) (sequence.duration / 1000));
		}
    	
		LinearLayout l = (LinearLayout) findViewById(R.id.videoCropLayout);
		l.addView(cropImageView);
		   

    	this.fitFrameButton = (ImageView) findViewById(R.id.btnFitFrame);
    	this.fitFrameButton.setOnClickListener(new CropApplyClickListener(this));
    	
    	this.cropButton = (ImageView) findViewById(R.id.btnCrop);
    	this.cropButton.setOnClickListener(new CropActionClickListener(this));
    	
    	this.kenBurnsButton = (ImageView) findViewById(R.id.btnKenBurns);
    	this.kenBurnsButton.setOnClickListener(new CropResetClickListener(this));
    	
        okButton = (ImageButton) findViewById(R.id.okBtn);
        okButton.setOnClickListener(new CropSaveClickListener(this));
        okButton.setOnTouchListener(new CropOkTouchListener(this));
        
        backButton = (ImageButton) findViewById(R.id.backbtn);
        backButton.setOnClickListener(new CropBackClickListener(this));
        backButton.setOnTouchListener(new CropBackTouchListener(this));

    	
    	//build matrix for start and end
    	boolean kenBurnsSet = !(sequence.kenBurnsEffectStartX == 0
    			&& sequence.kenBurnsEffectStartY == 0
    			&& sequence.kenBurnsEffectStartW == 0
    			&& sequence.kenBurnsEffectStartH == 0);
    	
    	if (kenBurnsSet)
    	{

        	Matrix mS = new Matrix();
        	
        	// setScale and then preTranslate map a point p to scale-about-(X,Y) of p+(X,Y). With
        	// W=H=2 and X=Y=10, (0,0) maps to (10,10) and (5,0) maps to (20,10).
        	mS.setScale(sequence.kenBurnsEffectStartW, sequence.kenBurnsEffectStartH, sequence.kenBurnsEffectStartX, sequence.kenBurnsEffectStartY);
        	mS.preTranslate(sequence.kenBurnsEffectStartX, sequence.kenBurnsEffectStartY);

    		
        	Matrix mE = new Matrix();
        	
        	mE.setScale(sequence.kenBurnsEffectEndW, sequence.kenBurnsEffectEndH, sequence.kenBurnsEffectEndX, sequence.kenBurnsEffectEndY);
        	mE.preTranslate(sequence.kenBurnsEffectEndX, sequence.kenBurnsEffectEndY);
    		
        	
        	Matrix mC = new Matrix();
        	
        	mC.setScale(sequence.cropEffectW, sequence.cropEffectH, sequence.cropEffectX, sequence.cropEffectY);
        	mC.preTranslate(sequence.cropEffectX, sequence.cropEffectY);
  
   	
    		// Matrix.set copies values into the crop view's existing matrices, so later changes to
    		// mS, mE and mC do not reach them.
    		this.cropImageView.startMatrix.set(mS);
    		this.cropImageView.endMatrix.set(mE);
    		this.cropImageView.cropMatrix.set(mC);
    	}
    	
    	// Effect names other than these three leave the view in the state set up above.
    	if (sequence.sequenceEffect.toString().equals("fitframe"))
    	{
	    	applyFitFrame();
    	}
    	else if (sequence.sequenceEffect.toString().equals("crop"))
    	{
	    	applyCrop();
    	}
    	else if (sequence.sequenceEffect.toString().equals("kenBurns"))
    	{
	    	applyKenBurns();
    	}

    }
	
	/**
	 * Enables or disables all editing controls together; the play button is not among them.
	 */
	public final void setControlsEnabled(boolean setting)
	{
		this.durationSeekBar.setEnabled(setting);
		this.cropImageView.setEnabled(setting);
		this.okButton.setEnabled(setting);
		this.backButton.setEnabled(setting);
		this.kenBurnsButton.setEnabled(setting);
		this.cropButton.setEnabled(setting);
		this.fitFrameButton.setEnabled(setting);
		this.startImageView.setEnabled(setting);
		this.endImageView.setEnabled(setting);

	}
	
    /**
     * 0 becomes 1 second and a positive value is taken as given, while a negative value leaves
     * durationSeconds unchanged. The raw value still goes to the seek bar, which clamps it, so 90
     * shows the bar at 60 and the text at 90 seconds.
     */
    final void setDurationSeconds(int value) {
    	
    	if (value == 0)
    		durationSeconds = 1;
    	else if (value > 0)
    		durationSeconds = value;

        durationSeekBar.setProgress(value);
        durationText.setText(Globals.formatTime(durationSeconds * 1000));
        
    }
    
    final void applyFitFrame()
    {

    	this.cropImageView.fitFrame = true;
    	// FIT_XY stretches the whole image to the view's size, ignoring its aspect ratio.
    	this.cropImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    	this.effectMode = 0;
    	// Crop mode also uses 3; only Ken Burns uses the start or end matrix index.
    	this.cropImageView.matrixMode = 3;
    	this.fitFrameButton.setImageDrawable(this.getResources().getDrawable(R.drawable.fitframeup));
    	this.cropButton.setImageDrawable(this.getResources().getDrawable(R.drawable.cropdown));
    	this.kenBurnsButton.setImageDrawable(this.getResources().getDrawable(R.drawable.kenburnsdown));
    	this.playButton.setVisibility(View.INVISIBLE);
    	this.startView.setVisibility(View.INVISIBLE);
    	this.endView.setVisibility(View.INVISIBLE);


    }
    
    final void applyCrop()
    {

    	this.cropImageView.fitFrame = false;
    	this.cropImageView.setScaleType(ImageView.ScaleType.MATRIX);
    	this.effectMode = 1;
    	this.cropImageView.matrixMode = 3;
		// currentMatrix gets a copy of the crop matrix, which is also shown as the image matrix.
		if (this.cropImageView.cropMatrix != null)
		{
	    	this.cropImageView.currentMatrix.set(this.cropImageView.cropMatrix);
	    	this.cropImageView.setImageMatrix(this.cropImageView.cropMatrix);
		}
    	this.fitFrameButton.setImageDrawable(this.getResources().getDrawable(R.drawable.fitframedown));
    	this.cropButton.setImageDrawable(this.getResources().getDrawable(R.drawable.cropup));
    	this.kenBurnsButton.setImageDrawable(this.getResources().getDrawable(R.drawable.kenburnsdown));
    	this.playButton.setVisibility(View.INVISIBLE);
    	this.startView.setVisibility(View.INVISIBLE);
    	this.endView.setVisibility(View.INVISIBLE);
    	
    }
    
    final void applyKenBurns()
    {

    	this.cropImageView.fitFrame = false;
    	this.cropImageView.setScaleType(ImageView.ScaleType.MATRIX);
    	this.effectMode = 2;
    	// Touches in Ken Burns mode edit the start or end matrix chosen by cropIndex.
    	this.cropImageView.matrixMode = this.cropIndex;
    	
    	this.applyStoredMatrix();
    	
    	this.fitFrameButton.setImageDrawable(this.getResources().getDrawable(R.drawable.fitframedown));
    	this.cropButton.setImageDrawable(this.getResources().getDrawable(R.drawable.cropdown));
    	this.kenBurnsButton.setImageDrawable(this.getResources().getDrawable(R.drawable.kenburnsup));
    	this.playButton.setVisibility(View.VISIBLE);
    	this.startView.setVisibility(View.VISIBLE);
    	this.endView.setVisibility(View.VISIBLE);

    	
    }
    
    final void applyStoredMatrix()
    {
        // A cropIndex other than 0 or 1 changes nothing.
        switch (this.cropIndex)
        {
	        case 0:
	        	if (this.cropImageView.startMatrix != null)
	        	{
		        	this.cropImageView.currentMatrix.set(this.cropImageView.startMatrix);
		        	this.cropImageView.setImageMatrix(this.cropImageView.startMatrix);	        		
	        	}
	        	break;
	        case 1:
	        	if (this.cropImageView.endMatrix != null)
	        	{
		        	this.cropImageView.currentMatrix.set(this.cropImageView.endMatrix);
		        	this.cropImageView.setImageMatrix(this.cropImageView.endMatrix);	        		
	        	}
	        	break;
        }      	
    }
	
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	
	    try
	    {
	    	if (this.currentBitmap != null && this.currentBitmap != Globals.noMediaBitmap)
	    	{
	        	this.currentBitmap.recycle();
	    		this.currentBitmap = null;
	    	}	
	    		
	    	// Only cropImageView is checked; any exception from the calls below is absorbed by the
	    	// catch.
	    	if (this.cropImageView != null)
	    	{
	    		this.cropImageView.destroyDrawingCache();
	    		this.startImageView.destroyDrawingCache();
	    		this.endImageView.destroyDrawingCache();
	    	}
	    	
	    }
	    	catch (Exception e) {}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	    	// The back key is consumed while the crop view reports it is busy; otherwise normal
	    	// back handling runs.
	    	if(this.cropImageView.isBusy)
	    		return true;
	    }
	    
	    return super.onKeyDown(keyCode, event);
	}


	
}
