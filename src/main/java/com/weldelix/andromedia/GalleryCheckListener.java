/*
 * Keeps the adapter's selection in step with one cell's checkbox. The box's state after the click
 * decides whether this item is added or removed.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.widget.CheckBox;

final class GalleryCheckListener
  implements View.OnClickListener
{
  final GalleryAdapter adapter;
  private final MediaItem item;

  GalleryCheckListener(GalleryAdapter adapter, MediaItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    // The listener is only attached to CheckBox views, so this cast holds.
    CheckBox checkBox = (CheckBox)view;
    if (!checkBox.isChecked())
      this.adapter.deselectItem(this.item);
    else if (checkBox.isChecked())
      this.adapter.selectItem(this.item);
  }
}
