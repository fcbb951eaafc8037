/*
 * Closes the title-clip editor with no changes to the project.
 */
package com.weldelix.andromedia;

import android.view.View;

final class TitleClipCancelClickListener implements View.OnClickListener {

	final NE_TitleClip clip;
	
	TitleClipCancelClickListener(NE_TitleClip clip){
		this.clip=clip;		
	}
	
		@Override
		public final void onClick(View v) {
		clip.finish();
	}

}
