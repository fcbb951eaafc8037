/*
 * Record button click handler: when nothing is playing, it either asks for confirmation before
 * recording starts or stops a recording in progress.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

final class RecordClickListener implements View.OnClickListener
{
	final NE_AudioEditorWindow editor;
	
	RecordClickListener(NE_AudioEditorWindow editor)
	{ this.editor = editor; }
	
	public final void onClick(View v)
	{
		//When the record button is clicked and the player isn't in playing mode.
		if(!editor.isPlaying)
		{
			// Starting goes through a Yes/No dialog whose two buttons share one listener, and that
			// listener acts only on Yes.
			if(!editor.isRecording)
			{
				DialogInterface.OnClickListener listener =
					new RecordConfirmListener(this);
				
				new AlertDialog.Builder(editor).setMessage("Are you want to start " +
					"recording?").setPositiveButton("Yes", listener).
					setNegativeButton("No", listener).show();
			} else
			{
				// The flag is cleared before the stop call and the image is reset; the timer and
				// thread are stopped only if they exist.
				editor.isRecording = false;
				NE_AudioEditorWindow.stopRecording(editor);
				editor.recordAudioButton.setImageDrawable(editor.getResources().
					getDrawable(R.drawable.recordaudioup));
				if(editor.recordTimer != null)
					editor.recordTimer.cancel();
				if(editor.recordThread != null)
					editor.recordThread.interrupt();
			}
		}
	}
}
