/*
 * Dialog button handler that ends the whole process with System.exit on the positive button; any
 * other button does nothing.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener
{
	final Main activity;
	
	ExitDialogListener(Main m)
	{ activity = m; }
	
	public final void onClick(DialogInterface dialog, int which)
	{
		switch(which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				//Close the app.
				System.exit(0);
			break;
		}
	}
}
