package com.weldelix.andromedia;

import android.view.View;
import android.widget.CheckBox;

final class GalleryCheckListener
  implements View.OnClickListener
{
  final GalleryAdapter adapter;
  private final MediaItem item;

  GalleryCheckListener(GalleryAdapter paramGalleryAdapter, MediaItem paramMediaItem)
  {
    this.adapter = paramGalleryAdapter;
    this.item = paramMediaItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    CheckBox localCheckBox = (CheckBox)paramView;
    // The checkbox state after the click decides: unchecked deselects, checked selects the item
    // captured at bind time.
    if (!localCheckBox.isChecked())
      this.adapter.deselectItem(this.item);
    else if (localCheckBox.isChecked())
      this.adapter.selectItem(this.item);
  }
}
