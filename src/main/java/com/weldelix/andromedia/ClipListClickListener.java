/*
 * Click handler holding a GalleryAdapter; onClick loops over the adapter's item count without
 * acting on any item.
 */
package com.weldelix.andromedia;

import android.view.View;

final class ClipListClickListener implements View.OnClickListener {
    final GalleryAdapter owner;
    ClipListClickListener(GalleryAdapter owner) { this.owner = owner; }

    public final void onClick(View v) {
        for(int i=0; i < owner.items.size(); i++) {
        }
    }
}
