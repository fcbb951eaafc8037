package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Shows the pressed or released OK image on the given picker button.
 */
final class OkTouchListener implements android.view.View.OnTouchListener {

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	@SuppressWarnings("deprecation")
	public final boolean onTouch(View arg0, MotionEvent event) {
		// Other actions fall to default and change nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			button.setImageDrawable(picker.getResources().getDrawable(R.drawable.okdown));
			break;
		case MotionEvent.ACTION_UP:
			button.setImageDrawable(picker.getResources().getDrawable(R.drawable.okup));
			break;
		default:
			break;
		}
		// False keeps the event unconsumed, so the click listener still fires.
		return false;
	}

	/**
	 * Instantiates a new ok touch listener.
	 *
	 * @param picker The Instance of the calling class.
	 * @param imagebutton The button.
	 */
	OkTouchListener(NE_AudioPicker picker, ImageButton imagebutton)
	{
		super();
		this.picker = picker;
		button = imagebutton;
	}

	/** The button.  */
	private final ImageButton button;
	
	final NE_AudioPicker picker;

}
