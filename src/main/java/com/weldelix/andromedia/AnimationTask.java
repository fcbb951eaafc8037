package com.weldelix.andromedia;

import java.util.TimerTask;

// Timer task that runs each animation step on the UI thread
final public class AnimationTask extends
		TimerTask {

	@Override
	public final void run() {
		view.activity.runOnUiThread(new AnimationStep(this));
	}

	final PCL_TouchImageView view;

	public AnimationTask(PCL_TouchImageView view) {
		super();
		this.view = view;
	}
}
