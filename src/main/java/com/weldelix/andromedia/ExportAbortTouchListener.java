/*
 * Swaps the export cancel button between its pressed and released abort images. Returning false
 * leaves the tap free to reach any click handler on the button.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class ExportAbortTouchListener implements View.OnTouchListener {
	final Export export;
	
	ExportAbortTouchListener(Export export){
		this.export=export;
		
	}
	
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			export.cancelButton.setImageDrawable(export.getResources().getDrawable(R.drawable.abortdown));
			break;
		case MotionEvent.ACTION_UP:
			export.cancelButton.setImageDrawable(export.getResources().getDrawable(R.drawable.abortup));
			break;
		}
		return false;
	}

}
