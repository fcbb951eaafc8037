/*
 * Runs on a Timer thread and hands each tick to the export activity's UI thread as an
 * ExportFinishRunnable.
 */
package com.weldelix.andromedia;

import java.util.TimerTask;

public final class ExportProgressTimerTask extends TimerTask {

	final Export export;
	
	public ExportProgressTimerTask(Export export){
		
		this.export=export;
	}
	
	@Override
	public final void run() {
		export.runOnUiThread(new ExportFinishRunnable(this));
		
	}

}
