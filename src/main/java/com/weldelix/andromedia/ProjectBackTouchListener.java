/*
 * Gives a project-window back button pressed and released images. The button is passed in instead
 * of read from the window, and returning false keeps its click handling working.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ProjectBackTouchListener implements View.OnTouchListener {

	private final ImageButton button;
	final NE_ProjectWindow window;
	
	ProjectBackTouchListener(NE_ProjectWindow window, ImageButton button){
	this.button=button;
	this.window=window;
		
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			button.setImageDrawable(window.getResources().getDrawable(R.drawable.backdown));
			break;
		case MotionEvent.ACTION_UP:
			button.setImageDrawable(window.getResources().getDrawable(R.drawable.backup));
			break;
		}
		return false;
	}

}
