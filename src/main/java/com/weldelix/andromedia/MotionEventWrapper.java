package com.weldelix.andromedia;

import android.view.MotionEvent;

/**
 * Wraps a MotionEvent so pointer coordinates can be read by index on platforms with or without
 * multi-touch. wrap tries the multi-pointer subclass first and falls back to this single-pointer
 * form when that class fails verification.
 */
public class MotionEventWrapper {
	protected MotionEvent event;

	protected MotionEventWrapper(MotionEvent event) {
		super();
		this.event = event;
	}

	public static MotionEventWrapper wrap(MotionEvent event) {
		MotionEventWrapper wrapper;
		try {
			wrapper = new MultiPointerEvent(event);
		} catch (VerifyError e) {
			wrapper = new MotionEventWrapper(event);
		}

		return wrapper;
	}

	public final int getAction() {
		return this.event.getAction();
	}

	public final float getX() {
		return this.event.getX();
	}

	/**
	 * Only the primary pointer exists here. Index 0 or below returns its X, and any index above 0
	 * throws.
	 */
	public float getXAt(int pointerIndex) {
		checkPointerIndex(pointerIndex);
		return this.event.getX();
	}

	public final float getY() {
		return this.event.getY();
	}

	public float getYAt(int pointerIndex) {
		checkPointerIndex(pointerIndex);
		return this.event.getY();
	}

	private static void checkPointerIndex(int pointerIndex) {
		// With Donut/Cupcake, there is only 1 index, 0
		if (pointerIndex > 0) {
			throw new IllegalArgumentException(
					"Invalid pointer index for Donut/Cupcake");
		}
	}
}
