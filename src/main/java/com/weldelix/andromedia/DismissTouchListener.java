/*
 * Touch interceptor that closes the popup window when a touch lands outside it, consuming only
 * that event and passing all others on.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener
{
	final PopupMenuBase popup;
	
	DismissTouchListener(PopupMenuBase pmb)
	{ popup = pmb; }
	
	public final boolean onTouch(View v, MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
		{ popup.popupWindow.dismiss(); return true; }
		
		return false;
	}
}
