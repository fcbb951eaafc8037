/*
 * Reads the requested pointer's coordinates straight from the wrapped event, without the
 * single-pointer index check.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;

public final class MultiPointerEvent extends MotionEventWrapper {
	protected MultiPointerEvent(MotionEvent event) {
		super(event);
	}

	public final float getXAt(int pointerIndex) {
		return event.getX(pointerIndex);
	}

	public final float getYAt(int pointerIndex) {
		return event.getY(pointerIndex);
	}
}
