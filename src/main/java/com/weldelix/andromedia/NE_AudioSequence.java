/*
 * Shows one clip as a draggable bar on the audio timeline. The constructor inflates the layout,
 * stores the sequence ID as the view tag, and picks the title and background by type. For type 0
 * the id is used as an index into the project's video sequences; for types 1 to 3 the sequence is
 * looked up by ID. When the bar is interactive, a horizontal drag moves it by changing its left
 * margin inside RelativeLayout params, clamped to the parent and refused when the audio editor
 * reports an overlap. On release, the margin becomes a percentage of the usable width, which is
 * stored as the sequence's timelinePos and saved.
 */
package com.weldelix.andromedia;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NE_AudioSequence extends LinearLayout {
	
	
	private Context context;
	
    /**
     * Set on ACTION_DOWN. Cleared on ACTION_UP, or when a move would overlap another clip, so the
     * rest of that gesture cannot move the bar.
     */
    private boolean dragging;
    /**
     * Stays true until the first move of a drag; while it is true, events are also passed to
     * LinearLayout's own handling, so a tap still acts as a click.
     */
    private boolean clickPending;
    /**
     * X of the down event, relative to this view.
     */
    private int touchStartX;
    private int sequenceId;
    private int sequenceType;
    private boolean interactive;
    private LinearLayout container;
    private TextView titleView;
    /**
     * Pixels kept free at both ends of the parent; margins are clamped to them and excluded from
     * the percentage.
     */
    private int leftBound;
    private int dragOffset;

	
	public NE_AudioSequence(Context context,int type,int id,int leftBound,boolean setInteractive) {
		
		super(context);
		
		this.context = context;

		this.sequenceType = type;
		this.sequenceId = id;
		this.interactive = setInteractive;
		this.leftBound = leftBound;
		this.setTag(sequenceId);
		
		LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.audiosequence, this, true);

		this.container = (LinearLayout) this.findViewById(R.id.cntAudioSequence);
        this.titleView = (TextView) this.findViewById(R.id.txtAudioSequenceTitle);
        
        // Types 2 and 3 read the same data as type 1 and differ only by background (type 2 shares
        // type 1's); any other type keeps the layout's defaults.
        switch (this.sequenceType)
        {
        	case 0:
        		
        		NE_VideoSequenceBase vidSeq = Globals.currentProject.videoSequences.get(sequenceId);
        		
        		this.titleView.setText(toDisplayName(vidSeq.sourcefileName));
        		this.container.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.audiosequence1normal));
        		break;
        	case 1:
        		this.titleView.setText(toDisplayName(Globals.currentProject.getAudioSequenceByID(sequenceId).sourcefileName));
        		this.container.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.audiosequence2normal));
        		break;
        		
        	case 2:
        		this.titleView.setText(toDisplayName(Globals.currentProject.getAudioSequenceByID(sequenceId).sourcefileName));
        		this.container.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.audiosequence2normal));
        		break;
        		
        	case 3:
        		this.titleView.setText(toDisplayName(Globals.currentProject.getAudioSequenceByID(sequenceId).sourcefileName));
        		this.container.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.audiosequence3normal));
        		break;
        }
	}
	
	
    /**
     * Returns the last path segment of the source, so "/sdcard/Music/song.mp3" gives "song.mp3";
     * if parsing throws, it returns "Audio File".
     */
    private static String toDisplayName(String p)
    {
    	String msg = "Audio File";
    	
    	try
    	{
    		msg = Uri.parse(p).getLastPathSegment();
    	}
    	catch (Exception e) {}
    	
    	return msg;
    }
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// A non-interactive bar still returns true below, so it consumes every event without
		// moving.
		if(!this.interactive)
		{
			super.onTouchEvent(event);
		}
		else
   	 	{
       		 // While the editor plays or scrolls, only the default handling runs and the bar does
       		 // not move.
       		 if(Globals.audioEditorWindow.isPlaying | Globals.audioEditorWindow.scrolling)
       		 {
       			 super.onTouchEvent(event);
        	 	 return true;
       		 }

        	 MotionEventWrapper wrp = MotionEventWrapper.wrap(event);     	 
        	 RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.getLayoutParams();
        	 // The parent's layout width is used as a pixel count, so the parent's params are
        	 // expected to hold an explicit width.
        	 int padWidth = ((View)this.getParent()).getLayoutParams().width;
        	 int width = this.getLayoutParams().width;
        	 
        	 // The mask strips the pointer-index bits, so multi-touch actions compare against the
        	 // plain action codes.
        	 switch(event.getAction() & MotionEvent.ACTION_MASK)
             {
             	case MotionEvent.ACTION_DOWN:

    				this.getParent().requestDisallowInterceptTouchEvent(false);

    				this.dragging = true;
             		this.clickPending = true;
             		this.touchStartX = (int) event.getX();
             		break;
   
             	case MotionEvent.ACTION_UP:

                	 this.dragging = false;
                	 
            		// Every audio sequence whose ID matches gets the new position, and settings
            		// are saved for each match.
            		for (int k = 0; k < Globals.currentProject.audioSequences.size(); k++)
            		{
           			 if (Globals.currentProject.audioSequences.get(k).sequenceID == this.sequenceId)
          			 {
           				 // The margin is measured from leftBound and divided by the width between
           				 // both bounds, then scaled to a percent: with leftBound 10, padWidth 1020
           				 // and leftMargin 260, (260-10)/(1020-20) = 0.25, stored as 25.
           				 float leftX = ((float)layoutParams.leftMargin - leftBound)/((float)padWidth - (leftBound * 2));
           				 leftX *= 100;
           				 Globals.currentProject.audioSequences.get(k).timelinePos = leftX;
           				 Globals.saveSettings();
          			 }
            		}


                     break;
             	        	 

             	 case MotionEvent.ACTION_MOVE:

                    if(this.dragging)
                    {
                    	this.clickPending = false;
                    	// The offset plus the current x keeps the grabbed point under the finger.
                    	// With margin 100 and a down at x 30, a move to x 40 gives offset 70 and
                    	// margin 110. The next move, to x 45 in the shifted view, gives offset 80
                    	// and margin 125, matching the finger's 15 px travel.
                    	this.dragOffset = layoutParams.leftMargin - this.touchStartX;
                    	
                    	
                     	// Left clamp: the margin is pinned to leftBound. Returning here skips the
                     	// disallow-intercept call below.
                     	if ((this.dragOffset + (int)wrp.getX()) < this.leftBound)
                    	{
                     		layoutParams.setMargins(this.leftBound, 0, 0, 0);
                     		this.setLayoutParams(layoutParams);
                     		Globals.audioEditorWindow.updateButtonVisibility();
                    		return true;
                    	}
                    	
                    	// Right clamp: the largest margin is padWidth - (width + leftBound); for
                    	// padWidth 1020, width 200 and leftBound 10 that is 810.
                    	if ((this.dragOffset + (int)wrp.getX()) > padWidth - (this.leftBound + width))
                    	{
                    		layoutParams.setMargins(padWidth - (width + this.leftBound), 0, 0, 0);
                    		this.setLayoutParams(layoutParams);
                     		Globals.audioEditorWindow.updateButtonVisibility();
                    		return true;
                    	} 
                    	
                    	int newLeftMargin = this.dragOffset + Math.round(wrp.getX());
                    	
                        // On overlap the bar stays at its last position and ignores further moves
                        // until the next down event; the up event still saves that position.
                        if (Globals.audioEditorWindow.hasOverlap(this.sequenceType,newLeftMargin,this.sequenceId))
                        {
                        	dragging = false;
                        	return true;
                        }

    					
                    	layoutParams.setMargins(newLeftMargin, 0, 0, 0);
                    	this.setLayoutParams(layoutParams);
                 		Globals.audioEditorWindow.updateButtonVisibility();
                    }

                    break;
             }
        	 
        	
        	// Also runs after the ACTION_DOWN case, so the false set there is replaced by true
        	// within the same call.
        	this.getParent().requestDisallowInterceptTouchEvent(true);

        	   	 
        	// Only gestures with no drag movement reach the superclass, so a tap is treated as a
        	// click and a drag is not.
        	if(this.clickPending)
        	{
        		super.onTouchEvent(event);
        	}
        	

		}

        return true;
	}


}
