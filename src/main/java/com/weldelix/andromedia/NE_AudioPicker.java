/*
 * Shows the device's audio library as a pickable list and plays a preview of a tapped item.
 * onCreate queries MediaStore's external audio table and builds an AudioFileInfo for each row. It
 * keeps only rows whose path ends in mp3 or wav, hands them to AudioListAdapter, and wires item
 * clicks and the OK and back buttons to listener objects that receive this activity. playPreview
 * drives one MediaPlayer stored on the activity and records the item it started in playingItem.
 * onDestroy releases that player.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

public class NE_AudioPicker extends Activity {
	
	
	/**
	 * Extras of the launching intent; the activity expects the intent to carry them, and missing
	 * keys read back as 0.
	 */
	private Bundle extras;
	/**
	 * Copied from the extras in onCreate and left package-private, so other classes in this
	 * package can read them.
	 */
	int trackIndex;
	float peakPos;
	int currentDuration;
	MediaPlayer player;
	
	/**
	 * Set only after a preview has started, so it keeps the previous item when playback fails.
	 */
	AudioFileInfo playingItem;
	AudioListAdapter adapter;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.soundpicker);
            
        	extras = getIntent().getExtras();
        	trackIndex = extras.getInt("trackIndex");
        	peakPos = extras.getFloat("peakPos");
        	currentDuration = extras.getInt("currentDuration");
        	
            if (adapter == null)
            {
            	ContentResolver cr = this.getContentResolver();
            	
    	        // The projection limits the cursor to the columns read into each AudioFileInfo
    	        // below.
    	        String[] acolumns = {
    	        		MediaStore.Audio.Media._ID,
    	                MediaStore.Audio.Media.DATA,
    	                MediaStore.Audio.Media.TITLE,
    	                MediaStore.Audio.Media.DURATION,
    	                MediaStore.Audio.Media.MIME_TYPE		
    	        };
    	        
    	        //--Audio
    	        Cursor Audiocur = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, acolumns, null, null, null);
    	        // Stays null when the query returns no cursor or an empty one; that leads to the
    	        // log branch and leaves the list without an adapter.
    	        ArrayList<AudioFileInfo> AudioItems = null;
    	        
    	        if (null != Audiocur && Audiocur.moveToFirst()) {
    	        	AudioItems = new ArrayList<AudioFileInfo>();
    	        	do {
    	        		
    	        		AudioFileInfo item = new AudioFileInfo();
    	        		item.setId(Audiocur.getInt(Audiocur.getColumnIndex(MediaStore.Audio.Media._ID)));
    	        		item.setTitle(Audiocur.getString(Audiocur.getColumnIndex(MediaStore.Audio.Media.TITLE)));
    	        		item.setFilePath(Audiocur.getString(Audiocur.getColumnIndex(MediaStore.Audio.Media.DATA)));
    	        		item.setDuration(Audiocur.getLong(Audiocur.getColumnIndex(MediaStore.Audio.Media.DURATION)));
    	           		// The info line joins the MIME type and the formatted duration with " - ";
    	           		// the duration column is read twice, once as a long for setDuration and
    	           		// once as an int for formatting.
    	           		item.setInfo(Audiocur.getString(Audiocur.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE)) + " - " + Globals.formatTime(Audiocur.getInt(Audiocur.getColumnIndex(MediaStore.Audio.Media.DURATION))));
    
    	           		// Takes the last three characters of the path, so "/sdcard/Music/a.MP3"
    	           		// gives "MP3", which lowercases to "mp3" and is kept, while ".flac" gives
    	           		// "lac" and is dropped.
    	           		String ext = item.getFilePath().substring(item.getFilePath().length()-3);
    	           		if (ext.toLowerCase().equals("mp3") | ext.toLowerCase().equals("wav"))
    	           			AudioItems.add(item);
    	           		
    	            } while (Audiocur.moveToNext());
    	        }
    	        // The cursor is closed whether or not any rows were read.
    	        if (Audiocur != null)
    	        	Audiocur.close();
    	              
                if (AudioItems != null) {
                	adapter = new AudioListAdapter(this, AudioItems);
                } else {
                	Log.d(Globals.logTag,"bos items");
                }
                
                // Without an adapter the list gets no adapter and no item-click listener, but the
                // buttons below are still wired.
                if(adapter != null)
                {
                	adapter.setItemClickListener(new AudioPreviewClickListener(this));
                	ListView list = (ListView) this.findViewById(R.id.audioList);
                	list.setAdapter(adapter);
                }
        	
            }
            
            
            ImageButton okButton = (ImageButton) findViewById(R.id.selectBtn);
            ImageButton backButton = (ImageButton) findViewById(R.id.backbtn);
            okButton.setOnTouchListener(new OkTouchListener(this,okButton));
            backButton.setOnClickListener(new PickerCancelClickListener(this));
            backButton.setOnTouchListener(new BackTouchListener(this,backButton));
            okButton.setOnClickListener(new AddAudioClickListener(this));
            
        }
        
    // Plays the chosen file as a preview and remembers it as the current item
    static void playPreview(NE_AudioPicker picker, AudioFileInfo item)
    {
    	// One player is created lazily and reused for every later preview.
    	if (picker.player == null)
    		picker.player = new MediaPlayer();
    	
    	// reset returns the player to its idle state, so setDataSource is accepted even while an
    	// earlier preview is still playing.
    	picker.player.reset();
    	
    	try
    	{
    		picker.player.setDataSource(item.getFilePath());
    		// prepare is synchronous, so this call blocks until the file is ready to play.
    		picker.player.prepare();
    		picker.player.start();
    		picker.playingItem = item;
    	}
    	catch (Exception e) {}
    }

	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	
	    // If no preview was ever played, player is still null and the catch absorbs the resulting
	    // exception.
	    try
    	{
    		this.player.reset();
    		this.player.release();
    	}
    	catch (Exception e) {}
	    
	    
	}

}
