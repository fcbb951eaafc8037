/*
 * Handles the record confirmation dialog: the positive button starts recording through the editor
 * held by the originating click listener, and No does nothing.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;

final class RecordConfirmListener implements DialogInterface.OnClickListener
{
	final RecordClickListener recordClickListener;
	
	RecordConfirmListener(RecordClickListener rcl)
	{ recordClickListener = rcl; }
	
	public final void onClick(DialogInterface dialog, int which)
	{
		switch(which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				//Call the startRecording method to start recording the
				//audio.
				recordClickListener.editor.startAudioRecording();
			break;
		}
	}
}
