/*
 * Holds one cached bitmap together with the position it is stored under and the cache that owns
 * it.
 */
package com.weldelix.andromedia;

import android.graphics.Bitmap;

public final class BitmapCacheEntry {
	protected BitmapCacheEntry(BitmapCache cache, int position, Bitmap bitmap) {
		super();
		this.cache = cache;
		this.position = position;
		this.bitmap = bitmap;
	}

	final BitmapCache cache;
	public int position;
	public Bitmap bitmap;
}
