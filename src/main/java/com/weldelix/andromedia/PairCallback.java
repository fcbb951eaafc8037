/*
 * Callback that receives two untyped values at once; receivers cast them.
 */
package com.weldelix.andromedia;

public interface PairCallback {
	void accept(Object o1, Object o2);
}
