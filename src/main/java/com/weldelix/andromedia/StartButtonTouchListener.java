/*
 * Swaps the given start button's image between its pressed and released drawables on touch down
 * and up, using the main activity's resources.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class StartButtonTouchListener implements View.OnTouchListener
{
	final Main activity;
	
	private final ImageButton button;
	
	StartButtonTouchListener(Main m, ImageButton button)
	{
		activity = m;
		this.button = button;
	}
	
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				button.setImageDrawable(activity.getResources().getDrawable(R.drawable.startdown));
			break;
			
			case MotionEvent.ACTION_UP:
				button.setImageDrawable(activity.getResources().getDrawable(R.drawable.startup));
			break;
		}
		// False leaves the event unconsumed, so the button's click handling still runs.
		return false;
	}
}
