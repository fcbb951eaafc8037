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
		NE_VideoSequence tmpSequence = sequence;
		LinearLayout tmpLayout = (LinearLayout) tmpSequence.getParent();
		int index = tmpLayout.indexOfChild(tmpSequence);
		Intent i = new Intent(tmpSequence.activity,
				NE_TrimVideo.class);
		i.putExtra("sequenceIndex", index);
		i.putExtra("sourcefileName", tmpSequence.sequenceBase.sourcefileName);
		i.putExtra("startFrame", tmpSequence.sequenceBase.sourceStartFrame);
		i.putExtra("endFrame", tmpSequence.sequenceBase.sourceEndFrame);
		tmpSequence.activity.startActivity(i);
	}
}
