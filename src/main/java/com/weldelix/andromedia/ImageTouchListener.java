/*
 * Turns one-finger drags and two-finger pinches on the image view into changes to its current
 * matrix. The gesture state lives on the view: mode, start point, saved matrix, finger spacing and
 * midpoint. Each gesture starts from the matrix saved when the finger went down, so moves apply as
 * offsets from that snapshot and do not add up event by event. After any unlocked event, the
 * result is copied into the matrix that matrixMode selects and applied to the view.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class ImageTouchListener implements View.OnTouchListener {
	final PCL_TouchImageView view;

	ImageTouchListener(PCL_TouchImageView view) {
		this.view = view;
	}

	// Touch modes
	static final int NONE = 0;
	public static final int DRAG = 1;

	static final int ZOOM = 2;

	@Override
	public final boolean onTouch(View v, MotionEvent mvEvent) {
		MotionEventWrapper event = MotionEventWrapper.wrap(mvEvent);

		// Handle touch events here...
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// While locked, every action returns at once, consuming the touch without changing any
			// matrix.
			if (view.locked) {
				return true;
			}
			view.savedMatrix.set(view.currentMatrix);
			view.start.set(event.getX(), event.getY());
			view.mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (view.locked) {
				return true;
			}
			view.startDistance = PCL_TouchImageView.spacing(event);
			// A spacing of 10 pixels or less is never used as the base of the zoom ratio, so zoom
			// starts only above it.
			if (view.startDistance > 10f) {
				view.savedMatrix.set(view.currentMatrix);
				PCL_TouchImageView.midpoint(view.mid, event);
				view.mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (view.locked) {
				return true;
			}
			// A release within 8 pixels of the start on both axes counts as a tap.
			if (Math.abs(event.getX() - view.start.x) < 8
					&& Math.abs(event.getY() - view.start.y) < 8) {
				view.performClick();
			}
			// falls through: releasing a finger ends dragging or zooming
		case MotionEvent.ACTION_POINTER_UP:
			if (view.locked) {
				return true;
			}
			view.mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (view.locked) {
				return true;
			}
			if (view.mode == DRAG) {
				view.currentMatrix.set(view.savedMatrix);
				view.currentMatrix.postTranslate(event.getX() - view.start.x,
						event.getY() - view.start.y);
				break;
			} else if (view.mode == ZOOM) {
				float newmark = spacing(event);

				if (newmark > 10f) {
					view.currentMatrix.set(view.savedMatrix);
					// The zoom factor is the ratio of current to starting spacing: fingers 100
					// pixels apart that move to 150 give 1.5, and moving to 75 gives 0.75.
					float dif = newmark / view.startDistance;
					// scale around the midpoint of the two fingers
					view.currentMatrix.postScale(dif, dif, view.mid.x,
							view.mid.y);
				}
				break;
			}
		}

		// Modes 0, 1 and 3 store the result in the start, end and crop matrix; any other value
		// stores nothing but still applies it.
		switch (view.matrixMode) {
		case 0:
			view.startMatrix.set(view.currentMatrix);
			break;
		case 1:
			view.endMatrix.set(view.currentMatrix);
			break;
		case 3:
			view.cropMatrix.set(view.currentMatrix);
			break;
		}
		view.onMatrixChanged();
		view.setImageMatrix(view.currentMatrix);

		// Returning true consumes every event, so the view keeps receiving the rest of the
		// gesture.
		return true;
	}

	private static float spacing(MotionEventWrapper event) {
		return PCL_TouchImageView.spacing(event);
	}
}
