/*
 * Swaps the move-first button image between its pressed and released drawables as a touch goes
 * down and comes up.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class MoveFirstTouchListener implements View.OnTouchListener
{
	final NE_AudioEditorWindow editor;
	
	MoveFirstTouchListener(NE_AudioEditorWindow editor)
	{ this.editor = editor; }
	
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				editor.moveFirstButton.setImageDrawable(editor.getResources().
					getDrawable(R.drawable.playermovefirstdown));
			break;
			
			case MotionEvent.ACTION_UP:
				editor.moveFirstButton.setImageDrawable(editor.getResources().
					getDrawable(R.drawable.playermovefirstup));
			break;
		}
		// False leaves the event unconsumed, so the button still gets its click; other actions
		// leave the image as it is.
		return false;
	}
}
