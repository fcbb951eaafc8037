/*
 * Trims and previews an audio clip. The file, start and end positions, volume and fade flags come
 * from the intent; the file is opened in a MediaPlayer and every control gets a listener that
 * receives this activity. applyVolume, applyFadeIn and applyFadeOut turn a level or playback
 * position into player volume, and stopPlayback restores the editing state. The shared playing
 * flag decides whether the back key and onDestroy must cancel playTimer and pause before the
 * player is released.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Timer;

public class NE_TrimAudio extends Activity
{    
	private Bundle extras;
	private String sourceFileName;
	public PCL_RangeSeekBar rangeSeekBar;
	SeekBar volumeSeekBar;
	ImageButton playButton,okButton,backButton; 
	CheckBox fadeInCheck,fadeOutCheck;
	Button startButton,endButton;
	MediaPlayer mediaPlayer;	
	Timer playTimer;	
	Dialog inputDialog;
    LinearLayout controlsContainer;
	boolean playing,fadeIn,fadeOut;    
	/**
	 * The positions are shown through Globals.formatTime, which receives milliseconds elsewhere;
	 * frameCount is end minus start and is recomputed whenever the range is pushed to the
	 * controls.
	 */
	long startFrame,endFrame,lastFrame,frameCount,fadeLength;
	int sequenceType, sequenceIndex;	
	/**
	 * volume is the 0 to 15 level from the seek bar; volumeStep is the level added per unit of
	 * position during a fade.
	 */
	float volume,volumeStep;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.audiotrim);		
		
		this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, 
			LayoutParams.FLAG_KEEP_SCREEN_ON);        
		
        inputDialog = new Dialog(this);
        inputDialog.setContentView(R.layout.trimvideoinputdialog);
        inputDialog.setCancelable(true);
        
        volumeSeekBar = (SeekBar) this.findViewById(R.id.seekVolume); 
        playButton = (ImageButton) this.findViewById(R.id.playAudio);
        okButton = (ImageButton) this.findViewById(R.id.okBtn);
        backButton = (ImageButton) this.findViewById(R.id.backbtn);     
        fadeInCheck = (CheckBox) this.findViewById(R.id.chFadeIn);
        fadeOutCheck = (CheckBox) this.findViewById(R.id.chFadeOut);  
           
        startButton = (Button)this.findViewById(R.id.btnStart); 
        endButton = (Button)this.findViewById(R.id.btnEnd); 
            
        extras = getIntent().getExtras();

        sequenceType = extras.getInt("sequenceType");
    	
        sequenceIndex = extras.getInt("sequenceIndex");
    	
    	sourceFileName = extras.getString("sourcefileName");
        startFrame = extras.getLong("startFrame"); 
        endFrame = extras.getLong("endFrame"); 
        frameCount = endFrame - startFrame;                
        volume = extras.getInt("volume");         
        fadeIn = extras.getBoolean("fadeIn");
        fadeOut = extras.getBoolean("fadeOut");
            
        // The player is created once together with its seek-complete listener; reset below returns
        // it to idle before setDataSource.
        if (mediaPlayer == null)
        {
            mediaPlayer = new MediaPlayer();
    		mediaPlayer.setOnSeekCompleteListener(new TrimAudioSeekCompleteListener(this));	                
        }                
        
    	try 
    	{    		
		   // A failure in reset, setDataSource or prepare is only logged, and the activity stays
		   // open with an unprepared player.
		   mediaPlayer.reset();
		   mediaPlayer.setDataSource(sourceFileName);   		   
		   mediaPlayer.prepare();
		   mediaPlayer.setOnPreparedListener(new TrimAudioPreparedListener(this));		           
        } 
    	catch (Exception e) 
        {
           Log.d(Globals.logTag,"unable to open media file " + sourceFileName);
        }    		     
           
        // Levels run from 0 to 15, and applyVolume divides by 10, so 10 plays at 1.0 and 15 at
        // 1.5.
        volumeSeekBar.setMax(15);
                       
        volumeSeekBar.setProgress((int)volume);       
        applyVolume(volume);
        volumeSeekBar.setOnSeekBarChangeListener(new TrimAudioSeekListener(this));
        
        startButton.setOnClickListener(new TrimAudioSetStartClickListener(this));
        endButton.setOnClickListener(new EndTimeDialogListener(this));
           
        playButton.setOnClickListener(new TrimAudioPlayClickListener(this)); 
        playButton.setOnTouchListener(new TrimAudioPlayTouchListener(this));
        okButton.setOnClickListener(new TrimAudioSaveClickListener(this)); 
        okButton.setOnTouchListener(new TrimAudioOkTouchListener(this));       
        backButton.setOnClickListener(new TrimAudioDoneClickListener(this));
        backButton.setOnTouchListener(new TrimAudioBackTouchListener(this));
   
        // Each checkbox is set before its listener is attached, so the initial state does not
        // reach the toggle listeners.
        if (!fadeIn) 
        {
        	fadeInCheck.setChecked(false);        	
        } 
        else
        {
        	fadeInCheck.setChecked(true);        	
        }

        fadeInCheck.setOnCheckedChangeListener(new TrimAudioToggleOneListener(this));

        if (!fadeOut) 
        {
        	fadeOutCheck.setChecked(false);        	       	
        } 
        else
        {
        	fadeOutCheck.setChecked(true);           	        	
        }
        fadeOutCheck.setOnCheckedChangeListener(new TrimAudioToggleTwoListener(this));     
	}
	
	//Push the current start and end positions to the range bar and the time buttons
	final void updateRangeControls()
	{
		// Recomputing frameCount here keeps it equal to the span shown on the range bar and the
		// buttons.
		frameCount = endFrame - startFrame;
		rangeSeekBar.setSelectedMinValue(startFrame);
		rangeSeekBar.setSelectedMaxValue(endFrame);
		rangeSeekBar.invalidate();
		startButton.setText(Globals.formatTime(startFrame));
		endButton.setText(Globals.formatTime(endFrame));
	}
    
    /**
     * Re-enables every editing control and cancels the timer. It pauses rather than stops, so the
     * player keeps its position and stays playable, then restores the play icon.
     */
    final void stopPlayback()
    {
      playing = false;
      
      volumeSeekBar.setEnabled(true);
      
      fadeInCheck.setEnabled(true); 
      fadeOutCheck.setEnabled(true);    
      startButton.setEnabled(true);
      endButton.setEnabled(true); 
      rangeSeekBar.setEnabled(true);   
      controlsContainer.setEnabled(true);
      
      this.playTimer.cancel();
           
      mediaPlayer.pause();              
      playButton.setImageDrawable(this.getResources().getDrawable(R.drawable.playup));   
    }
     
    final void applyVolume(float value)
    {   
    	// Example: a level of 5 gives 0.5 on both channels.
    	float actualVolume = value / 10;  
    	
    	mediaPlayer.setVolume(actualVolume, actualVolume);
    }    
    
    //Close appropriate dialog or the activity if no dialog    
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
      if (keyCode == KeyEvent.KEYCODE_BACK) 
      {      	
        // While playing, back only stops playback and is consumed. Otherwise finish() is called
        // and the event still reaches the default handler below.
        if (playing)
        {
          stopPlayback();                    
          return true;
        }
        else
        {
        	finish();
        }
      }
                  
      return super.onKeyDown(keyCode,event);
    }	
	
	@Override
	protected void onDestroy()
	{
	  super.onDestroy();
	  
	  // The timer and pause are needed only while playing, but release always runs, so the player
	  // must not be used after this.
	  if (playing)
	  {
	    playTimer.cancel();
	    mediaPlayer.pause();
	  }
			   
	  mediaPlayer.release();
	}
	
	//Silent before the start, then ramp the volume up over the fade length
	final void applyFadeIn(int position)
	{
		// Positions at or before the start mute the player. Within fadeLength after the start, the
		// level grows linearly; with fadeLength 2000 and volumeStep 0.005, start + 1000 gives
		// level 5, which is 0.5. Later positions keep the last volume set.
		if (fadeIn)
		{
			if (position <= startFrame)
			{
				mediaPlayer.setVolume(0.0F, 0.0F);
			}
			
			if (position > startFrame && position <= startFrame + fadeLength)
			{
				applyVolume((position - startFrame) * volumeStep);
			}
		}
	}
	
	//Ramp the volume down over the fade length before the end
	final void applyFadeOut(int position)
	{
		// The level falls linearly to 0 at endFrame; with volumeStep 0.005, endFrame - 500 gives
		// level 2.5, which is 0.25.
		if (fadeOut && position > endFrame - fadeLength)
		{
			applyVolume((endFrame - position) * volumeStep);
		}
	}
}
