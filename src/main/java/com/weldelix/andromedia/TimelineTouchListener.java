/*
 * Lets the user drag the timeline slider by changing its left margin while the editor is idle. A
 * down event starts scrolling, each move shifts the slider by the touch's x offset, clamped at
 * both ends, and an up event stores the resulting scroll percentage.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class TimelineTouchListener implements View.OnTouchListener
{
	private final NE_AudioEditorWindow editor;
	
	TimelineTouchListener(NE_AudioEditorWindow what)
	{
		super();
		editor = what;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
	  	// While playing or recording, every touch is consumed without moving the slider.
	  	if (editor.isPlaying | editor.isRecording)
	    {
	  		v.getParent().requestDisallowInterceptTouchEvent(true);
	  		return true;
	    }
		
		int action = MotionEventWrapper.wrap(event).getAction();
		switch (action & MotionEvent.ACTION_MASK) 
		{
	    	case MotionEvent.ACTION_DOWN:
	    		v.getParent().requestDisallowInterceptTouchEvent(false);
	        	editor.scrolling = true;
	        	break;
	    	case MotionEvent.ACTION_MOVE:
	    		if (editor.scrolling)
	    		{
	        		RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) editor.sliderLayout.getLayoutParams();
	        		
	        		// event.getX() is relative to the touched view, so it is added to the current
	        		// margin: a margin of 100 and an x of -30 gives 70.
	        		int currentLeft = lp.leftMargin + (int)event.getX();
	        		if (currentLeft < 0)
	        		{
	        			lp.setMargins(0, 0, 0, 0);
	        			editor.sliderLayout.setLayoutParams(lp);
	        			editor.scrollPosition = 0F;
	        			editor.updateButtonVisibility();
	        			return true;
	        		}
	        		else if (currentLeft > (editor.contentWidth - 40F))
	        		{
	        			lp.setMargins(Math.round(editor.timelineLength), 0, 0, 0);
	        			editor.sliderLayout.setLayoutParams(lp);
	        			editor.scrollPosition = 100F;
	        			editor.updateButtonVisibility();
	        			return true;
	        		}
	        		else
	        		{
	        			// Moves in mid-range leave scrollPosition unchanged until the up event
	        			// recomputes it.
	        			lp.setMargins(Math.round(lp.leftMargin + event.getX()), 0, 0, 0);
	        			editor.sliderLayout.setLayoutParams(lp);
	        			editor.updateButtonVisibility();
	        		}
	    		}
	        	break;
	    	case MotionEvent.ACTION_UP:
	    		editor.scrolling = false;
	    		editor.scrollPosition = editor.getScrollPercent();
	    		break;
		}
		
		v.getParent().requestDisallowInterceptTouchEvent(true);
	    return true;
	}
}
