/*
 * Lets the user type a title and choose a duration, then draws the text as centred white lines on
 * a bitmap sized by the project's frame size and saves it as a JPEG at outputFile. onCreate reads
 * mode, addStartIndex and sequenceIndex from the intent. Mode 0 picks a fresh output file and a 5
 * second default. Mode 1 reuses the sequence's file and text. Every listener receives this
 * activity, and renderTitleImage relies on outputFile and titleText being set in onCreate, so it
 * can only run after onCreate.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class NE_TitleClip extends Activity 
{
    private Bundle extras;   
    private NE_VideoSequenceBase sequence;
    EditText titleText;
    private SeekBar durationSeekBar;
    private TextView durationText;
    ImageButton backButton,okButton;
    public int mode;
    int seconds,addStartIndex,sequenceIndex;   
    String outputFile; 
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
       super.onCreate(savedInstanceState);
        	       
       setContentView(R.layout.titleclip); 
       
       this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
    		   WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
              
       extras = getIntent().getExtras();
       
       mode = extras.getInt("mode");
       addStartIndex = extras.getInt("addStartIndex");
       sequenceIndex = extras.getInt("sequenceIndex");
       
       // The sequence is fetched only when the project has any sequences; with none it stays null
       // and the duration preset below is skipped.
       if (Globals.currentProject.videoSequences.size() > 0)
       {
    	   sequence = Globals.currentProject.videoSequences.get(sequenceIndex); 
       }
       
       titleText = (EditText) findViewById(R.id.txtTitle);
       
       durationSeekBar = (SeekBar) this.findViewById(R.id.seekDuration);            
       durationText = (TextView) this.findViewById(R.id.txtDuraiton); 
           
       // One seek bar step is one second, from 0 to 60.
       durationSeekBar.setMax(60); 
       
       if (sequence != null)
       {
    	   // The stored duration is in milliseconds and integer division drops the remainder, so
    	   // 7500 becomes 7 seconds.
    	   setDurationSeconds((int)(sequence.duration / 1000));
       }

       if (mode == 0) //New
       {
       	// This runs after the preset from the sequence, so a new clip always starts at 5 seconds.
       	outputFile =  Globals.currentProject.getNewTitleClipFile();	       	               
       	setDurationSeconds(5);
       }
       else if (mode == 1) //edit
       {
       	outputFile = sequence.sourcefileName;          
       	titleText.setText(sequence.contentText);
       }
       
       durationSeekBar.setOnSeekBarChangeListener(new TitleClipSeekListener(this));
               
       okButton = (ImageButton) this.findViewById(R.id.okBtn); 
       okButton.setOnClickListener(new TitleClipOkClickListener(this));
       okButton.setOnTouchListener(new TitleClipOkTouchListener(this));
       backButton = (ImageButton) this.findViewById(R.id.backbtn); 
       backButton.setOnClickListener(new TitleClipCancelClickListener(this));
       backButton.setOnTouchListener(new TitleClipBackTouchListener(this));
    }    
    
    /**
     * A value of 0 is stored as 1 and a negative value leaves the previous one in place. The seek
     * bar receives the argument as given, while the label shows the stored value converted to
     * milliseconds for Globals.formatTime, so 0 is labelled as one second.
     */
    final void setDurationSeconds(int seconds)
    {    	
    	if (seconds == 0)
    		this.seconds = 1;
    	else if (seconds > 0)
    	    this.seconds = seconds;
        
    	durationSeekBar.setProgress(seconds);        
        durationText.setText(Globals.formatTime(this.seconds * 1000));
    }
    
    final void renderTitleImage()
    {
  	
	   Bitmap bitmap;	   	  
	   Canvas canvas;
	   Paint paint;
	   int x, y;
	   int frameWidth;
	   int frameHeight;
	   int textSize;
	   
	   // Codes 1 and 2 share an 840x560 frame and differ only in text size, 25 versus 20.
	   switch (Globals.currentProject.frameSize)
	   {
	   	case 2:	   		
	   		textSize = 20;
	   		frameWidth = 840;
	   		frameHeight = 560;
	   		break;
	   	case 1:	   		
	   		textSize = 25;
	   		frameWidth = 840;
	   		frameHeight = 560;
	   		break;
	   	case 0:
	   		textSize = 40;
	   		frameWidth = 1480;
	   		frameHeight = 920;
	   		break;
	   	default:
	   		textSize = 0;
	   		frameWidth = 0;
	   		frameHeight = 0;	   		
	   		break;
	   }
	   
	   paint = new Paint();           
       paint.setColor(Color.WHITE);
       paint.setStyle(Paint.Style.FILL);
       paint.setTextAlign(Paint.Align.CENTER);
       paint.setTextSize(textSize);	       
       paint.setAntiAlias(true);
       bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
       canvas = new Canvas(bitmap);
              
       // Every line is centred on x. The first baseline sits at half the height and each later
       // line is textSize + 10 lower; for frame size 0 that gives x = 740 and baselines at 460,
       // 510 and 560.
       x = frameWidth/2;
       y = frameHeight/2;
       
       String sourceString =  titleText.getText().toString();

       String[] lines = sourceString.split("\n");
       
       for (String part : lines)
       {      	    
    	    canvas.drawText(part, x, y, paint);
    	    y += textSize + 10;
       }
       
       // A write failure is only printed, and the bitmap is recycled either way because it is
       // needed only for the file.
       try 
       {	        
           File file = new File(outputFile);       
           OutputStream fOut = new FileOutputStream(file);       
           bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
           fOut.flush();
           fOut.close();           
       } 
       catch (Exception e) 
       {
    	  e.printStackTrace();
       }  
		
 	   if (bitmap != null)
 	   {
 		   try
 		   {
 			   bitmap.recycle();
 		   }
 		   catch (Exception e)
 		   {
 			   e.printStackTrace();
 		   }
 	   }
    }    
}
