/*
 * The main editing screen for one project. onCreate chooses Globals.currentProject by the intent's
 * ID, publishes this activity as Globals.videoEditorWindow and builds one view per sequence in the
 * scrolling container. It also wires the toolbar buttons and adds a banner ad. findSequenceView
 * finds a sequence's view by ID, and updateStartVisibility shows the start panel only for an empty
 * project. Back is consumed and answered through a confirmation dialog.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class NE_VideoEditorWindow extends Activity 
{      	
	   public LinearLayout sequenceContainer,bottomContainer;
	   private Bundle extras;
	   
	   public RelativeLayout startContainer;
	   public HorizontalScrollView scrollView;
	   ImageButton  projectSettingsButton,playVideoButton,uploadButton,renderButton,audioButton;    
	   
	   AdView adView;
	   public TextView projectNameText;		   
	      
	   @Override
	   public void onCreate(Bundle savedInstanceState) 
	   {
	      super.onCreate(savedInstanceState); 
		  
	      setContentView(R.layout.videoeditorwindow);	      	      
	      
	      extras = getIntent().getExtras();
			
		  // Without settings the activity finishes, and the rest of the setup below is skipped.
		  if (Globals.settings == null)
		  {
		    this.finish();
		  }
	      else
	      {	
	    	 // The shared default bitmap is recycled and cleared before the editor builds its
	    	 // views.
	    	 if (Globals.defaultBitmap != null)
	   		 {
	   		  Globals.defaultBitmap.recycle();
	   		  Globals.defaultBitmap = null;
	   		 }
	    	  
	         //Locate project in settings by id
	    	 NE_ProjectBase tempProject;
	    	 
	         // No break, so the last project with the ID wins; with no match,
	         // Globals.currentProject keeps whatever value it had before.
	         for (int i = 0; i < Globals.settings.projects.size(); i++)
	         {
	        	 tempProject = Globals.settings.projects.get(i);
	        	 
	        	 if (tempProject.projectID == extras.getInt("projectID"))
	        	 {
	        		 Globals.currentProject = Globals.settings.projects.get(i);
	        	 }
	         }	    
	         
	         // Each opening of the editor starts with a new, empty thumbnail cache.
	         Globals.thumbnailCache = new BitmapCache();   
	         
	         startContainer = (RelativeLayout) this.findViewById(R.id.cntStart);
	         scrollView = (HorizontalScrollView) this.findViewById(R.id.cntScroll);
	         
	         //Setup the preview button	         
	         playVideoButton = (ImageButton) this.findViewById(R.id.btnPlayVideo); 
	         
	         projectSettingsButton = (ImageButton) this.findViewById(R.id.btnProjectSettings);
	         uploadButton = (ImageButton) this.findViewById(R.id.btnUploadVideo);
	         renderButton = (ImageButton) this.findViewById(R.id.btnRender);	         
	         audioButton = (ImageButton) this.findViewById(R.id.btnAudio);
	         bottomContainer = (LinearLayout) this.findViewById(R.id.cntBottom);
	         
	         projectNameText = (TextView) this.findViewById(R.id.txtProjectName);
	         // This reads Globals.currentProject, so the lookup above must come first.
	         projectNameText.setText(Globals.currentProject.projectName);
	     
	         playVideoButton.setOnTouchListener(new PreviewButtonTouchListener(this));
	         playVideoButton.setOnClickListener(new PreviewButtonClickListener(this));	                 
	         
	         projectSettingsButton.setOnTouchListener(new SettingsTouchListener(this));
	         projectSettingsButton.setOnClickListener(new OpenProjectListener(this));     	
	         
	         uploadButton.setOnTouchListener(new UploadTouchListener(this));
	         uploadButton.setOnClickListener(new UploadClickListener2(this));  
	         
	         renderButton.setOnTouchListener(new ExportTouchListener(this));
	         renderButton.setOnClickListener(new RenderClickListener(this)); 	         
	         
	         audioButton.setOnTouchListener(new AudioTouchListener(this));      
	         audioButton.setOnClickListener(new OpenAudioEditorListener(this));
                  	                  
	         sequenceContainer = (LinearLayout) this.findViewById(R.id.cntSequences);
	        	                               
	         // Published before the sequence views are built, so code running during their
	         // construction can already reach this window.
	         Globals.videoEditorWindow = this;	        
	          
	         //Draw the project sequences
	         for (int i = 0; i < Globals.currentProject.videoSequences.size(); i++)         
	         {         
	           // Every view is inserted at its sequence's own index. Video, photo and title all
	           // build the same NE_VideoSequence(this, i, false, null), tagged with the sequence
	           // ID. A transition builds an untagged NE_TransitionSequence, and other type strings
	           // add no view.
	           NE_VideoSequenceBase videoSeq = Globals.currentProject.videoSequences.get(i);	                                          	             
	                                               
	           if (videoSeq.sequenceType.toString().equals("video"))                          
	           {        	  
	             NE_VideoSequence videoSequence = 
	                new NE_VideoSequence (this,i,false,null);
	                                    
	             videoSequence.setTag(videoSeq.sequenceID);   
	           
	             sequenceContainer.addView(videoSequence,i);                     
	           }              
	           else if (videoSeq.sequenceType.toString().equals("photo"))
	           {
	             NE_VideoSequence photoSequence = 
	                new NE_VideoSequence(this,i,false,null);  
	           
	             photoSequence.setTag(videoSeq.sequenceID);  
	        
	             sequenceContainer.addView(photoSequence,i);
	           }
	           else if (videoSeq.sequenceType.toString().equals("title"))
	           {    
	        	 NE_VideoSequence titleSequence = new NE_VideoSequence
	        	    (this,i,false,null);
	        	 
	        	 titleSequence.setTag(videoSeq.sequenceID);
	        		                    
	        	 sequenceContainer.addView(titleSequence,i);         
	           }	   	          
	           else if (videoSeq.sequenceType.toString().equals("transition"))
	           {              	     
	        	 // This view gets no tag; findSequenceView relies on that to skip it.
	        	 NE_TransitionSequence transitionSeq = new NE_TransitionSequence(this);                  	        	 
	        	 	        	           	 
	        	 sequenceContainer.addView(transitionSeq,i); 
	           }              
	         }
	         
	         ImageButton addSeqButton = (ImageButton) this.findViewById(R.id.btnAddSeq); 
	         addSeqButton.setOnTouchListener(new AddSequenceTouchListener(this,addSeqButton));	         
      		 addSeqButton.setOnClickListener(new AddSequenceClickListener2(this)); 
	         
	         updateStartVisibility();
	         
	         // Create the adView
	         adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");  
	         
	         AdRequest adRequest = new AdRequest(); 
	         adView.loadAd(adRequest);
	         bottomContainer.addView(adView);
	         adView.setVisibility(View.VISIBLE);
	      }	    //else 	      
	   }  //public void onCreate(Bundle savedInstanceState) 
	   
	   /**
	    * Linear search over the container's children that skips untagged ones, such as
	    * transitions. Tagged children are cast to NE_VideoSequence and compared by
	    * sequenceBase.sequenceID, and the first match is returned. It returns null when there is
	    * no container or no match.
	    */
	   public final NE_VideoSequence findSequenceView(int id)
	   {
		   NE_VideoSequence result = null;
		   NE_VideoSequence tempSequence;
		   
		   if (this.sequenceContainer != null)
		   {		   
			   for (int i = 0; i < sequenceContainer.getChildCount(); i++)
		       {
		    	  if (sequenceContainer.getChildAt(i).getTag() != null)
		    	  {
		    		  tempSequence = (NE_VideoSequence) sequenceContainer.getChildAt(i);
			    	  
			    	  if (tempSequence.sequenceBase.sequenceID == id)
			    	  {
			    		 result = tempSequence;
			    		 break;
			    	  }
		    	  }
		       }//for (int i = 0; i < sequenceContainer.getChildCount(); i++)
		   }//if (this.sequenceContainer != null)
		   
	       return result;
	   }// public final NE_VideoSequence findSequenceView(int id)
        
	   @Override
	   protected void onDestroy() 
	   {
	      super.onDestroy();    	      
	   }
	   
	   public final void updateStartVisibility()
	   {
	      if (Globals.currentProject.videoSequences.size() == 0)
	      {
	        this.startContainer.setVisibility(View.VISIBLE);
	      } 
	      else if (Globals.currentProject.videoSequences.size() > 0)
	      {
		    this.startContainer.setVisibility(View.INVISIBLE);
		  } 
	   }

	   @Override
	   public void onAttachedToWindow() 
	   {
	      super.onAttachedToWindow();    
	      // Sets a 32-bit RGBA window format once the window exists.
	      this.getWindow().setFormat(PixelFormat.RGBA_8888);	      
	   }

	   public boolean onKeyDown(int keyCode,KeyEvent event)	   
	   {	    
	      if (keyCode == KeyEvent.KEYCODE_BACK) 
	      { 		       	  
	        // Back asks for confirmation first and is consumed, so the answer decides. Both
	        // buttons go to the same listener.
	        DiscardConfirmListener discardListener = 
	          new DiscardConfirmListener(this);
	         
	        new AlertDialog.Builder(this).setMessage
	          ("Are you sure you want to return to the main menu ?")    
	          .setPositiveButton("Yes",discardListener)
	          .setNegativeButton("No",discardListener).show(); 	      
	        return true;
	      }
	      
	      // All other keys get the default handling.
	      return super.onKeyDown(keyCode,event);	      
	   } 
	}
