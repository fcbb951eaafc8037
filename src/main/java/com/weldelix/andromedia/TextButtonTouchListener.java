/*
 * Shows the text button's pressed drawable while a finger is down and restores the released
 * drawable when it lifts.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class TextButtonTouchListener implements View.OnTouchListener {
	final NE_VideoSequence sequence;

	TextButtonTouchListener(NE_VideoSequence sequence, ImageButton textButton) {
		this.sequence = sequence;
		this.textButton = textButton;
	}

	final private ImageButton textButton;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())

		{
		case MotionEvent.ACTION_DOWN:
			textButton.setImageDrawable(sequence.getResources().getDrawable(
					R.drawable.textdown));
			break;
		case MotionEvent.ACTION_UP:
			// RELEASED
			textButton.setImageDrawable(sequence.getResources().getDrawable(
					R.drawable.textup));
			break;
		}
		// The touch is not consumed, so click listeners on the button still receive it.
		return false;

	}
}
