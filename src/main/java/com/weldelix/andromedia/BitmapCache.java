package com.weldelix.andromedia;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class BitmapCache {
	protected BitmapCache() {
		super();
		entries = new ArrayList<BitmapCacheEntry>();
	}

	public ArrayList<BitmapCacheEntry> entries;

	public final void addBitmap(int position, Bitmap bitmap) {
		boolean found = false;
		ArrayList local_entries = entries;
		for (int i = 0; i < local_entries.size(); i++) {
			if (((BitmapCacheEntry) local_entries.get(i)).position == position) {
				found = true;
			}
		}
		if (found == false) {
			local_entries.add(new BitmapCacheEntry(this, position, bitmap));
		}
	}

	public final Bitmap getBitmap(int position) {
		Bitmap bitmap = null;
		ArrayList local_entries = entries;
		for (int i = 0; i < local_entries.size(); i++) {
			if (((BitmapCacheEntry) local_entries.get(i)).position == position) {
				return ((BitmapCacheEntry) local_entries.get(i)).bitmap;
			}
		}
		return bitmap;
	}

	public final void removeBitmap(int position) {
		ArrayList local_entries = entries;
		for (int i = 0; i < local_entries.size(); i++) {
			if (((BitmapCacheEntry) local_entries.get(i)).position == position) {
				if (((BitmapCacheEntry) local_entries.get(i)).bitmap != null) {
					{
						boolean found = false;
						ArrayList local_entries2 = entries;
						for (int j = 0; j < local_entries2.size(); j++) {
							if (j != i && ((BitmapCacheEntry) local_entries2.get(j)).bitmap == ((BitmapCacheEntry) local_entries
									.get(i)).bitmap) {
								found = true;
							}
						}
						if (found == false) {
							((BitmapCacheEntry) local_entries.get(i)).bitmap
									.recycle();
						}
					}
				}
				local_entries.remove(i);
			}
		}
	}
}
