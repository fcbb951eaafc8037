/*
 * Turns two-finger pinches on the timeline into zoom changes, storing the new scale on the editor
 * and on the current project and then laying out the timeline again. Pointer-down records the
 * starting finger spacing and arms the pinch. Each move multiplies the scale in effect at that
 * time by the spacing ratio. Pointer-up commits the result as the base for the next pinch.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listens for touch events which are required to manipulate the
 * timeline.
 */
final class TimelineZoomTouchListener implements View.OnTouchListener
{
	final NE_AudioEditorWindow editor;
	
	TimelineZoomTouchListener(NE_AudioEditorWindow editor)
	{
		this.editor = editor;
	}
	
	public final boolean onTouch(View v, MotionEvent event)
	{
		// During playback or recording no zooming happens; the event is consumed and the parent is
		// kept from intercepting it.
		if(editor.isPlaying | editor.isRecording)
			v.getParent().requestDisallowInterceptTouchEvent(true);
		else
		{
			//Wrap MotionEvent by a MotionEventWrapper.
			MotionEventWrapper mew = MotionEventWrapper.wrap(event);
			//Get action.
			int action = mew.getAction();
			
			// Masking strips the pointer index, so secondary-pointer down and up events match
			// their cases.
			switch(action & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_POINTER_DOWN:
					//Stop scrolling while zooming.
					editor.scrolling = false;
					editor.pinchStartSpacing = NE_AudioEditorWindow.spacing(mew);
					editor.pinchState = 1;
				break;
				
				case MotionEvent.ACTION_MOVE:
					if(editor.pinchState == 1)
					{
						float spacing = NE_AudioEditorWindow.spacing(mew);
						float scale = spacing / editor.pinchStartSpacing;
						// Example: a start spacing of 100 and a current spacing of 150 with a base
						// scale of 40 give a zoomScale of 60.
						editor.zoomScale = (int)(scale * editor.timelineScale);
											
						//Limit timeline scale so that timeline can't be zoomed too farther.
						if(editor.zoomScale < editor.minScale)
						{
							editor.timelineScale = editor.minScale;
							editor.zoomScale = editor.minScale;
							editor.scaleFactor = editor.minScale;
							Globals.currentProject.lastAudioTimelineScaleFactor = editor.minScale;
							editor.layoutTimeline();
							// Reaching a limit also disarms the pinch, so later moves are ignored
							// until another pointer goes down.
							editor.pinchState = 0;
							return false;
						} else if(editor.zoomScale > editor.maxScale)
						{
							editor.timelineScale = editor.maxScale;
							editor.zoomScale = editor.maxScale;
							editor.scaleFactor = editor.maxScale;
							Globals.currentProject.lastAudioTimelineScaleFactor = editor.maxScale;
							editor.layoutTimeline();
							editor.pinchState = 0;
							return false;
						} else
						{
							editor.scaleFactor = editor.zoomScale;
							Globals.currentProject.lastAudioTimelineScaleFactor = editor.scaleFactor;
							editor.layoutTimeline();
						}
					}
				break;
				
				case MotionEvent.ACTION_POINTER_UP:
					editor.pinchState = 0;
					// The last computed zoom becomes the base scale for the next pinch.
					editor.timelineScale = editor.zoomScale;
				break;
			}
			
			//Keep the parent from intercepting the touch events.
			v.getParent().requestDisallowInterceptTouchEvent(true);
			// Returning false still lets other handlers see the event.
			return false;
		}
		return true;
	}
}
