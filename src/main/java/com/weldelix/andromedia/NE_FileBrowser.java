/*
 * Lets the user walk folders from Globals.storageDir and add a file to the project. browseType
 * selects what is shown. 0 lists folders plus mp4, 3gp, mov and jpg files, and 1 lists folders
 * plus mp3 and wav files. 2 uses a folder-only layout with select and back buttons, and no files
 * pass the filter there. browseDirectory rebuilds currentFiles and the adapter for each folder,
 * and list positions index into currentFiles. Tapping a folder opens it, while tapping a file
 * builds a video or audio sequence, adds it to the current project and its editor view, saves
 * settings and closes.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class NE_FileBrowser extends ListActivity 
{
	private Bundle extras;
	private int browseType;
	private int addStartIndex;
	private TextView pathText;
	String currentPath;
	private int trackIndex;
	private float peakPos;
	/**
	 * The same list given to the adapter, so a list position maps to the File shown there; when
	 * not at the root, index 0 is the parent folder.
	 */
	private ArrayList currentFiles;
	ImageButton selectButton,backButton;
	/**
	 * At this path no parent entry is added, so the adapter shows no back icon.
	 */
	private String rootPath = Globals.storageDir;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            
        	extras = getIntent().getExtras();
        	browseType = extras.getInt("browseType");
        	addStartIndex = extras.getInt("addStartIndex");
        	trackIndex = extras.getInt("trackIndex");
        	peakPos = extras.getFloat("peakPos");
        	currentPath = "";

        	
        	// Types 0 and 1 share a layout; only type 2 has the select and back buttons, whose
        	// listeners receive this activity.
        	switch(browseType)
        	{
        		case 0:
        			this.setContentView(R.layout.filebrowserwindow);
        			break;
        		case 1:
        			this.setContentView(R.layout.filebrowserwindow);
        			break;
        		case 2:
        			this.setContentView(R.layout.folderbrowserwindow);
                    selectButton = (ImageButton) findViewById(R.id.btnSelect);
                    backButton = (ImageButton) findViewById(R.id.btnBack);

                    selectButton.setOnTouchListener(new FileBrowserOkTouchListener(this));
                    selectButton.setOnClickListener(new FileBrowserOkClickListener(this));
                    backButton.setOnTouchListener(new FileBrowserBackTouchListener(this));
                    backButton.setOnClickListener(new FileBrowserCancelClickListener(this));
        			
        			break;
        	}
        	
            pathText = (TextView) findViewById(R.id.textview_path);

            browseDirectory(this.rootPath);

    }
   
    private void browseDirectory(String dirPath)
    { 
    	try
    	{
	        boolean atRoot = false; 
	        pathText.setText("Location: " + dirPath); 
	        currentPath = dirPath;
	        File f = new File(currentPath); 
	        ArrayList dirs = new ArrayList(); 
	        // listFiles returns null for a path it cannot list; the loop then throws, and the
	        // outer catch leaves the previous listing on screen.
	        File[] files = f.listFiles(); 
	        for(int i=0; i < files.length; i++) 
	        { 
	            File file = files[i];
	            boolean save = false;
	            
	            if(!file.isDirectory())
	            {
	        		String ext = Globals.getFileExtension(file.getAbsolutePath());
	            	if (ext == null || ext.equals(""))
	            		save = false;
	            	else
	            	{
	            		// browseType 2 has no case here, so save stays false and only folders are
	            		// listed.
	            		switch(this.browseType)
	            		{
		            		case 0:
		            			
		            			if (ext.equals("mp4") | ext.equals("3gp") | ext.equals("mov"))
		            				save = true;
		            			else if(ext.equals("jpg"))
		            				save = true;
		            			else
		            				save = false;
		            			break;
		            			
		            		case 1:
		            			if (ext.equals("mp3") | ext.equals("wav"))
		            				save = true;
		            			else
		            				save = false;
		            			break;
	            		}
	            	}
	            }
	            else if(file.isDirectory())
	            { 
	            	save = true;
	            } 
	           
	             if (save) {dirs.add(file); } 
	        } 
	          
	        // Sorting happens before the parent entry is inserted, so the parent always stays
	        // first.
	        Collections.sort(dirs, new FileNameComparator(this)); 

	          
	        if(!currentPath.equals(rootPath)) 
	           dirs.add(0,new File(f.getParent())); 
	        else
	           atRoot = true; 

	        // The old list is the one the previous adapter holds; it is emptied before the new
	        // adapter replaces it.
	        if(currentFiles != null)
	        {
	        	currentFiles.clear();
	        	currentFiles = null;
	        }
	        
	        currentFiles = dirs;
	          
	       this.setListAdapter(new FileBrowserAdapter(this,dirs,atRoot)); 
    	}
    	catch (Exception e) {}
    } 
     
    @Override 
    protected void onListItemClick(ListView l, View v, int position, long id) 
    {  
    	File clickedItem = (File) currentFiles.get(position);
    	
		if(clickedItem.isDirectory())
		{ 
            if(clickedItem.canRead())
            { 
                browseDirectory(clickedItem.getAbsolutePath()); 
            }
            else 
            {

                new AlertDialog.Builder(this).setMessage("Error ! \nFolder can't be read").setPositiveButton("Ok", null).show(); 	
            } 
		}
		else
		{
			// Stays 0 for an extension that matches neither branch below.
			long duration = 0;
			
			String ext = Globals.getFileExtension(clickedItem.getAbsolutePath()); 
			
			switch(browseType)
			{
				case 0:
					NE_VideoSequenceBase file = new NE_VideoSequenceBase();
					
					// This accepts flv, rm and png, which the type 0 listing filter never shows.
					if (ext.equals("mp4") | ext.equals("3gp") | ext.equals("mov") | ext.equals("flv") | ext.equals("rm"))
					{
						file.sequenceType = NE_VideoSequenceBase.sequenceTypes.video;
						duration = Globals.getMediaDuration(clickedItem.getAbsolutePath());
					}
					
					if (ext.equals("png") | ext.equals("jpg"))
					{
						file.sequenceType = NE_VideoSequenceBase.sequenceTypes.photo;
						// Photos get a fixed length of 5000, which the crop screen shows as 5
						// seconds.
						duration = 5000;
					}
					
					// The new sequence spans the whole source, from 0 to its duration, with audio
					// volume 10.
					file.sequenceID = Globals.currentProject.getNewVideoSequenceID();
					file.sourcefileName = clickedItem.getAbsolutePath();
					file.duration = duration;
					file.sourceStartFrame = 0;
					file.sourceEndFrame = duration;
					file.audioVolume = 10;
					
					// Inserting at addStartIndex shifts later sequences, and the new view is added
					// at the same index in the editor's container.
					Globals.currentProject.videoSequences.add(this.addStartIndex,file);
					
					NE_VideoSequence sequenceView = new NE_VideoSequence(Globals.videoEditorWindow,this.addStartIndex,false,null);
					
					Globals.videoEditorWindow.sequenceContainer.addView(sequenceView, this.addStartIndex);
					if(Globals.videoEditorWindow!=null)
			    	{
			    		Globals.videoEditorWindow.updateStartVisibility();
			    		Globals.trimTransitions();
			    	}	
					Globals.saveSettings();
					
					this.finish();
					
					break;
				case 1:
					
					
					// Audio clips also span the whole file, starting at volume 15 on the track and
					// position passed in the extras.
					duration = Globals.getMediaDuration(clickedItem.getAbsolutePath());
					
					
					NE_AudioSequenceBase audioFile = new NE_AudioSequenceBase();
					audioFile.sequenceID = Globals.currentProject.getNewAudioSequenceID();
					audioFile.sourcefileName = clickedItem.getAbsolutePath();
					audioFile.duration = duration;
					audioFile.startFrame = 0;
					audioFile.endFrame = duration;
					audioFile.volume = 15;
					audioFile.trackIndex = this.trackIndex;
					audioFile.timelinePos = peakPos;
					
					Globals.currentProject.audioSequences.add(audioFile);
					Globals.saveSettings();
					// size()-1 is the sequence just appended, which gets its bar on the given
					// track before the timeline is laid out again.
					Globals.audioEditorWindow.addAudioSequence(Globals.currentProject.audioSequences.size()-1,trackIndex);
					
					Globals.audioEditorWindow.layoutTimeline();
					
					this.finish();
					
					break;
			}
			
			
			
			
		}
     } 

}
