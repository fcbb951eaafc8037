package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Shows the pressed or released back image on the given picker button.
 */
final class BackTouchListener implements android.view.View.OnTouchListener {

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	@SuppressWarnings("deprecation")
	public final boolean onTouch(View arg0, MotionEvent event) {
		// Other actions change nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			button.setImageDrawable(picker.getResources().getDrawable(R.drawable.backdown));
			break;
		case MotionEvent.ACTION_UP:
			button.setImageDrawable(picker.getResources().getDrawable(R.drawable.backup));
			break;
		default:
			break;
		}
		// False leaves the event for the button's click listener.
		return false;
	}

	/**
	 * Instantiates a new back touch listener.
	 *
	 * @param imui The Instance of the calling class.
	 * @param imagebutton The button.
	 */
	BackTouchListener(NE_AudioPicker imui, ImageButton imagebutton)
	{
		super();
		picker = imui;
		button = imagebutton;
	}

	/** The button.  */
	private final ImageButton button;
	
	final NE_AudioPicker picker;

}
