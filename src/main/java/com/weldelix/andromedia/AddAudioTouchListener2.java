/*
 * Swaps the add-audio button image between its pressed and released drawables as a touch goes down
 * and comes up.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class AddAudioTouchListener2 implements View.OnTouchListener
{
	final NE_AudioEditorWindow editor;
	
	AddAudioTouchListener2(NE_AudioEditorWindow editor)
	{ this.editor = editor; }
	
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				editor.addAudioTrack2Button.setImageDrawable(editor.getResources().
					getDrawable(R.drawable.addaudiodown));
			break;
			
			case MotionEvent.ACTION_UP:
				editor.addAudioTrack2Button.setImageDrawable(editor.getResources().
					getDrawable(R.drawable.addaudioup));
			break;
		}
		// Returning false leaves the event unconsumed, so the button's own click handling still
		// runs.
		return false;
	}
}
