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
		if(editor.isPlaying | editor.isRecording)
			v.getParent().requestDisallowInterceptTouchEvent(true);
		else
		{
			//Wrap MotionEvent by a MotionEventWrapper.
			MotionEventWrapper mew = MotionEventWrapper.wrap(event);
			//Get action.
			int action = mew.getAction();
			
			switch(action & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_POINTER_DOWN:
					//Stop scrolling while zooming.
					editor.scrolling = false;
					editor.maxScale = NE_AudioEditorWindow.spacing(mew);
					editor.spareCounter = 1;
				break;
				
				case MotionEvent.ACTION_MOVE:
					if(editor.spareCounter == 1)
					{
						float spacing = NE_AudioEditorWindow.spacing(mew);
						float scale = spacing / editor.maxScale;
						editor.initialScale = (int)(scale * editor.timelineScale);
											
						//Limit timeline scale so that timeline can't be zoomed too farther.
						if(editor.initialScale < editor.scrollStep)
						{
							editor.timelineScale = editor.scrollStep;
							editor.initialScale = editor.scrollStep;
							editor.scaleFactor = editor.scrollStep;
							Globals.currentProject.lastAudioTimelineScaleFactor = editor.scrollStep;
							editor.layoutTimeline();
							editor.spareCounter = 0;
							return false;
						} else if(editor.initialScale > editor.trackHeight)
						{
							editor.timelineScale = editor.trackHeight;
							editor.initialScale = editor.trackHeight;
							editor.scaleFactor = editor.trackHeight;
							Globals.currentProject.lastAudioTimelineScaleFactor = editor.trackHeight;
							editor.layoutTimeline();
							editor.spareCounter = 0;
							return false;
						} else
						{
							editor.scaleFactor = editor.initialScale;
							Globals.currentProject.lastAudioTimelineScaleFactor = editor.scaleFactor;
							editor.layoutTimeline();
						}
					}
				break;
				
				case MotionEvent.ACTION_POINTER_UP:
					editor.spareCounter = 0;
					editor.timelineScale = editor.initialScale;
				break;
			}
			
			//Keep the parent from intercepting the touch events.
			v.getParent().requestDisallowInterceptTouchEvent(true);
			return false;
		}
		return true;
	}
}
