/*
 * Click handler for one menu row: it reports the row's stored index to the popup's item listener,
 * if one is set, then dismisses the popup.
 */
package com.weldelix.andromedia;

import android.view.View;

final class ActionItemClickListener implements View.OnClickListener
{
	final ActionPopupMenu popup;
	
	private final int position;
	
	ActionItemClickListener(ActionPopupMenu apm, int pos)
	{
		popup = apm;
		position = pos;
	}
	
	public final void onClick(View v)
	{
		if(popup.itemListener != null)
			popup.itemListener.onItemSelected(position);
		
		popup.dismiss();
	}
}
