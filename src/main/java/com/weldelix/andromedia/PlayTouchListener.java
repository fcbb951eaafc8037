/*
 * Swaps the play button's picture while it is pressed and when it is released, taking the play or
 * pause set from the editor's isPlaying flag.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class PlayTouchListener implements View.OnTouchListener
{
	final NE_AudioEditorWindow editor;
	
	PlayTouchListener(NE_AudioEditorWindow editor)
	{ this.editor = editor; }
	
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
		{
			//When the play button is pressed down.
			case MotionEvent.ACTION_DOWN:
				if(!editor.isPlaying)
					editor.playButton.setImageDrawable(editor.getResources().
						getDrawable(R.drawable.playdown));
				else
					editor.playButton.setImageDrawable(editor.getResources().
						getDrawable(R.drawable.pausedown));
			break;
			
			//When the play button is released.
			case MotionEvent.ACTION_UP:
				if(!editor.isPlaying)
					editor.playButton.setImageDrawable(editor.getResources().
						getDrawable(R.drawable.playerplayup));
				else
					editor.playButton.setImageDrawable(editor.getResources().
						getDrawable(R.drawable.pauseup));
			break;
		}
		// Returning false leaves the event to the view, so the tap still reaches its click
		// listener, which starts or stops playback.
		return false;
	}
}
