package com.weldelix.andromedia;

import android.graphics.Matrix;

/**
 * Performs one frame of an animated move on the image view. Each run either ends the animation or
 * shifts the view's translation and scale by one fixed step, then rebuilds its matrix and redraws.
 * All state lives on the view, including start and target values, step sizes and the step counter,
 * so each run picks up where the last one left off.
 */
final class AnimationStep implements Runnable {
	final AnimationTask task;

	AnimationStep(AnimationTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// The last step index hands over to finishAnimation instead of stepping. With the counter
		// starting at 0 and animationSteps of 10, runs 0 to 8 step and the tenth run finishes.
		if (task.view.animationStep == task.view.animationSteps - 1) {
			task.view.finishAnimation();
		} else {
			// move each value one step from the start towards the target

			if (task.view.targetValues[Matrix.MTRANS_X] > task.view.startValues[Matrix.MTRANS_X]) {
				task.view.currentTransX = task.view.currentTransX + task.view.transStepX;
			} else if (task.view.targetValues[Matrix.MTRANS_X] < task.view.startValues[Matrix.MTRANS_X]) {
				task.view.currentTransX = task.view.currentTransX - task.view.transStepX;
			}

			if (task.view.targetValues[Matrix.MTRANS_Y] > task.view.startValues[Matrix.MTRANS_Y]) {
				task.view.currentTransY = task.view.currentTransY + task.view.transStepY;
			} else if (task.view.targetValues[Matrix.MTRANS_Y] < task.view.startValues[Matrix.MTRANS_Y]) {
				task.view.currentTransY = task.view.currentTransY - task.view.transStepY;
			}

			if (task.view.targetValues[Matrix.MSCALE_X] > task.view.startValues[Matrix.MSCALE_X]) {
				task.view.currentScaleX = task.view.currentScaleX + task.view.scaleStepX;
			} else if (task.view.targetValues[Matrix.MSCALE_X] < task.view.startValues[Matrix.MSCALE_X]) {
				task.view.currentScaleX = task.view.currentScaleX - task.view.scaleStepX;
			}

			if (task.view.targetValues[Matrix.MSCALE_Y] > task.view.startValues[Matrix.MSCALE_Y]) {
				task.view.currentScaleY = task.view.currentScaleY + task.view.scaleStepY;
			} else if (task.view.targetValues[Matrix.MSCALE_Y] < task.view.startValues[Matrix.MSCALE_Y]) {
				task.view.currentScaleY = task.view.currentScaleY - task.view.scaleStepY;
			}

			// The scale is pivoted at the current translation, and preTranslate applies the
			// translation to points before that scale.
			task.view.animationMatrix.setScale(task.view.currentScaleX, task.view.currentScaleY,
					task.view.currentTransX, task.view.currentTransY);
			task.view.animationMatrix.preTranslate(task.view.currentTransX, task.view.currentTransY);
			task.view.setImageMatrix(task.view.animationMatrix);
			task.view.invalidate();

			// The counter advances only after drawing, so the check above sees how many steps are
			// done.
			task.view.animationStep++;
		}
	}
}
