/*
 * Builds the media picker grid. It queries the device's external video and image stores ordered by
 * _ID, keeps only supported MIME types and hands the resulting MediaItem list to a GalleryAdapter
 * on the grid. addStartIndex from the intent is kept in a field. The select and back buttons get
 * listeners that receive this activity.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageButton;

import java.util.ArrayList;

public class NE_VideoPicker extends Activity 
{
	 	GalleryAdapter adapter = null;  
	 	int addStartIndex;
	 	private Bundle extras;
	 
	    @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
			super.onCreate(savedInstanceState);
			
			extras = getIntent().getExtras();	
			addStartIndex = extras.getInt("addStartIndex");
			
		    setContentView(R.layout.picker);
		    
			String[] projection = {MediaStore.Video.VideoColumns.DATA, 
				MediaStore.Video.Media._ID, MediaStore.Video.Media.MIME_TYPE
			};
			
			// With managedQuery the activity manages the cursor's lifecycle, so it is not closed
			// here.
			Cursor videoCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
			    projection, 
			    null, 
			    null,
			    MediaStore.Video.Media._ID);   
			
			String[] projection2 = {MediaStore.Images.ImageColumns.DATA, 
					MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE
			};
  			
			Cursor photoCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
             projection2, 
             null, 
             null,
             MediaStore.Images.Media._ID);  
			
		    // Videos are added first and then photos. counter runs on across both loops, so every
		    // row gets a distinct position: three accepted videos get 0, 1 and 2, and the first
		    // photo gets 3.
		    ArrayList<MediaItem> galleryRows = new ArrayList<MediaItem>();  
		    
		    int counter = 0;
		    boolean videoFilter,accepted;
		    String mimeType;
		    
		    if (videoCursor != null)
		    {
			    for (int imageNum = 0; imageNum < videoCursor.getCount(); imageNum++)
			    {
					videoCursor.moveToPosition(imageNum);	
				
					mimeType = (videoCursor.getString(
			    		videoCursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
					));

					// Videos are kept only for the MIME types video/mp4, video/3gpp and video/3gp;
					// rows with no MIME type are skipped. The non-short-circuit | evaluates both
					// sides but gives the same result as ||.
					videoFilter = "video/mp4".equals(mimeType) 
						| 
					"video/3gpp".equals(mimeType);
					
					accepted = "video/3gp".equals(mimeType) 
							 |
					videoFilter;  
					
					if (accepted)
					{
						int imageID = videoCursor.getInt(
							videoCursor.getColumnIndex(MediaStore.Video.Media._ID));						
							
					    String image_path = videoCursor.getString(
					    		videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));						
					
					    // The last argument 0 marks the row as a video.
					    galleryRows.add(new MediaItem(counter,imageID,image_path,0));   
						
						counter++;
					}
			    }
			    
		    } //if (videoCursor != null)
		    
		    if (photoCursor != null)
		    {
			    for (int imageNum = 0; imageNum < photoCursor.getCount(); imageNum++)
			    {
					photoCursor.moveToPosition(imageNum);	
				
					mimeType = photoCursor.getString(
				    		photoCursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
					);
					
					// A row with no MIME type is skipped before equals is called on it.
					if (mimeType != null)
					{
						// Only JPEG and PNG photos are kept.
						accepted = mimeType.equals("image/jpeg")
								|
						mimeType.equals("image/png");
						
						if (accepted)
						{							
							int imageID = photoCursor.getInt(
				    			photoCursor.getColumnIndex(MediaStore.Images.Media._ID));						
				    		
						    String image_path = photoCursor.getString(
						    	photoCursor.getColumnIndex(MediaStore.Images.Media.DATA));			
						
						    // The last argument 1 marks the row as a photo.
						    galleryRows.add(new MediaItem(counter,imageID,image_path,1));
						  
						    counter++; 
						}
					}
			    }
			    
		    } //if (photoCursor != null)

		    // With nothing found, no adapter is set and adapter stays null, so the grid stays
		    // empty.
		    if (galleryRows.size() > 0)
			{	    	
		        GridView imagegrid = (GridView) findViewById(R.id.PhoneImageGrid);
		        adapter = new GalleryAdapter(this, galleryRows);
		        imagegrid.setAdapter(adapter);
	        }			    	  
		    
			ImageButton selItem = (ImageButton) findViewById(R.id.selectBtn); 
			ImageButton back = (ImageButton) findViewById(R.id.backbtn);
					
			// The buttons are wired even when the grid is empty.
			selItem.setOnClickListener(new PickerOkClickListener(this));
			back.setOnClickListener(new PickerCancelListener(this));
						
			selItem.setOnTouchListener(new PickerOkTouchListener(this,selItem));
			back.setOnTouchListener(new PickerBackTouchListener(this,back));
		   
	    } //public void onCreate(Bundle savedInstanceState)    
} //public class NE_VideoPicker extends Activity
