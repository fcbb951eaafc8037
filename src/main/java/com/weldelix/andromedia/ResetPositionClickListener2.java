/*
 * Resets the editor's playhead when tapped, unless recording: playback is stopped, the slider's
 * left margin goes back to zero and the scroll position is set to 0 percent, then the buttons are
 * refreshed.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.widget.RelativeLayout;

final class ResetPositionClickListener2 implements View.OnClickListener
{
	private final NE_AudioEditorWindow editor;
	
	ResetPositionClickListener2(NE_AudioEditorWindow what)
	{
		super();
		editor = what;
	}
	
	@Override
	public final void onClick(View view)
	{
		if (!editor.isRecording)
		{
			editor.stopPlayback(true);
			editor.isPlaying = false;
			RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) editor.sliderLayout.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			editor.sliderLayout.setLayoutParams(lp);
			editor.scrollPosition = 0F;
			editor.updateButtonVisibility();
		}
	}
}
