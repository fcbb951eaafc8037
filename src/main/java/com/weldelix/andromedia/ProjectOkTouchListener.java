/*
 * Shows the project window's OK button pressed while touched and released on lift. It returns
 * false so the tap still reaches ProjectOkClickListener.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ProjectOkTouchListener implements View.OnTouchListener {

	
	private final ImageButton button;
	final NE_ProjectWindow window;
	ProjectOkTouchListener(NE_ProjectWindow window, ImageButton button){
		this.window=window;
		this.button=button;
	}
	
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		
		case MotionEvent.ACTION_DOWN:
			button.setImageDrawable(window.getResources().getDrawable(R.drawable.okdown));
			break;
		case MotionEvent.ACTION_UP:
			button.setImageDrawable(window.getResources().getDrawable(R.drawable.okup));
			break;
		
		}
		return false;
	}

}
