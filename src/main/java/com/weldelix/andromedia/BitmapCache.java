package com.weldelix.andromedia;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Keeps bitmaps keyed by an integer position in a list that is searched linearly. addBitmap keeps
 * the first bitmap given for a position and ignores later ones, and getBitmap returns it or null.
 * removeBitmap drops the entry and recycles its bitmap unless another entry holds the same
 * instance.
 */
public final class BitmapCache {
	protected BitmapCache() {
		super();
		entries = new ArrayList<BitmapCacheEntry>();
	}

	public ArrayList<BitmapCacheEntry> entries;

	public final void addBitmap(int position, Bitmap bitmap) {
		boolean found = false;
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).position == position) {
				found = true;
			}
		}
		if (found == false) {
			entries.add(new BitmapCacheEntry(this, position, bitmap));
		}
	}

	public final Bitmap getBitmap(int position) {
		Bitmap bitmap = null;
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).position == position) {
				return entries.get(i).bitmap;
			}
		}
		return bitmap;
	}

	public final void removeBitmap(int position) {
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).position == position) {
				if (entries.get(i).bitmap != null) {
					{
						boolean found = false;
						for (int j = 0; j < entries.size(); j++) {
							// Compares instances, not pixels, because one Bitmap may be cached
							// under several positions, and recycling it while shared would spoil
							// the other entry.
							if (j != i && entries.get(j).bitmap == entries.get(i).bitmap) {
								found = true;
							}
						}
						if (found == false) {
							entries.get(i).bitmap
									.recycle();
						}
					}
				}
				entries.remove(i);
			}
		}
	}
}
