/*
 * Opens the trim screen for the clicked sequence, passing as extras its position among its
 * siblings, its source file name and its start and end frames.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

final class TrimClickListener implements
		View.OnClickListener {
	final NE_VideoSequence sequence;

	TrimClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onClick(View v) {
		// Assumes the sequence sits directly inside a LinearLayout; its child index is passed on
		// as sequenceIndex.
		LinearLayout parent = (LinearLayout) sequence.getParent();
		int index = parent.indexOfChild(sequence);
		Intent i = new Intent(sequence.activity,
				NE_TrimVideo.class);
		i.putExtra("sequenceIndex", index);
		i.putExtra("sourcefileName", sequence.sequenceBase.sourcefileName);
		i.putExtra("startFrame", sequence.sequenceBase.sourceStartFrame);
		i.putExtra("endFrame", sequence.sequenceBase.sourceEndFrame);
		sequence.activity.startActivity(i);
	}
}
