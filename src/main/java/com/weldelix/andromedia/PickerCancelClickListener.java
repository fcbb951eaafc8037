package com.weldelix.andromedia;

import android.view.View;

/**
 * Closes the audio picker on click; nothing is added to the project here.
 */
final class PickerCancelClickListener implements android.view.View.OnClickListener {

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View arg0) {
		picker.finish();
	}

	/**
	 * Instantiates a new cancel click listener.
	 *
	 * @param owner The Instance of the calling class.
	 */
	PickerCancelClickListener(NE_AudioPicker owner)
	{
		super();
		picker = owner;
	}

	final NE_AudioPicker picker;

}
