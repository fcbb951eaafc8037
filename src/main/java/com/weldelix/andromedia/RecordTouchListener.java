/*
 * Gives the record button pressed and released images, choosing the record set or the stop set
 * from the editor's current recording state.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class RecordTouchListener implements View.OnTouchListener
{
	final NE_AudioEditorWindow editor;
	
	RecordTouchListener(NE_AudioEditorWindow editor)
	{ this.editor = editor; }
	
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
		{
			//When the record button is pressed down.
			case MotionEvent.ACTION_DOWN:
				// While recording, the button acts as stop, so the stop drawables replace the
				// record ones.
				if(!editor.isRecording)
					editor.recordAudioButton.setImageDrawable(editor.getResources().
						getDrawable(R.drawable.recordaudiodown));
				else
					editor.recordAudioButton.setImageDrawable(editor.getResources().
						getDrawable(R.drawable.stoprecorddown));
			break;
			
			//When the record button is released.
			case MotionEvent.ACTION_UP:
				if(!editor.isRecording)
					editor.recordAudioButton.setImageDrawable(editor.getResources().
						getDrawable(R.drawable.recordaudioup));
				else
					editor.recordAudioButton.setImageDrawable(editor.getResources().
						getDrawable(R.drawable.stoprecordup));
			break;
		}
		// False lets the click listener still handle the tap.
		return false;
	}
}
