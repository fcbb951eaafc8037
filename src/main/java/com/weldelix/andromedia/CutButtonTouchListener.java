/*
 * Swaps the cut button's image to its pressed drawable on touch down and back to the released one
 * on touch up; other actions leave it unchanged.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class CutButtonTouchListener implements View.OnTouchListener {
	final NE_VideoSequence sequence;

	final private ImageButton cutButton;

	CutButtonTouchListener(NE_VideoSequence sequence, ImageButton cutButton) {
		this.sequence = sequence;
		this.cutButton = cutButton;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())

		{
		case MotionEvent.ACTION_DOWN:
			cutButton.setImageDrawable(sequence.getResources().getDrawable(
					R.drawable.cutdown));
			break;
		case MotionEvent.ACTION_UP:
			// RELEASED
			cutButton.setImageDrawable(sequence.getResources().getDrawable(
					R.drawable.cutup));
			break;
		}
		// Returning false leaves the event unconsumed, so the button's own click handling still
		// runs.
		return false;

	}
}
