/*
 * Forwards every click on the sequence view to its handleClick with the argument 0.
 */
package com.weldelix.andromedia;

import android.view.View;

final class VideoSequenceClickListener implements
		View.OnClickListener {
	final NE_VideoSequence sequence;

	VideoSequenceClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onClick(View v) {
		sequence.handleClick(0);
	}
}
