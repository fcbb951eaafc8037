package com.weldelix.andromedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid adapter over MediaItem objects; selected holds the checked items that PickerOkClickListener
 * adds.
 */
public final class GalleryAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  /**
   * May be null; count is then 0, getItem gives null and getItemId gives -1.
   */
  ArrayList items = null;
  public ArrayList selected = new ArrayList();

  public GalleryAdapter(Context paramContext, ArrayList paramArrayList)
  {
    this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.context = paramContext;
    this.items = paramArrayList;
  }

  @Override
  public final int getCount()
  {
    if (this.items == null)
      return 0;
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    if (this.items == null)
      return null;
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    if (this.items == null)
      return -1L;
    return ((MediaItem)this.items.get(paramInt)).getId();
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (this.items == null)
    {
      return null;
    }
    MediaItem localMediaItem = (MediaItem)this.items.get(paramInt);
    Bitmap localBitmap = null;
    // Recycled views are reused; the tag keeps the item the view was first inflated for, not the
    // current one.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.galleryitem, null);
      paramView.setTag(localMediaItem);
    }
    if (this.items != null)
    {
      ImageView localImageView = (ImageView)paramView.findViewById(R.id.thumbImage);
      CheckBox localCheckBox = (CheckBox)paramView.findViewById(R.id.itemCheckBox);
      // Listeners are re-created on every bind so a recycled row acts on its current item.
      localCheckBox.setOnClickListener(new GalleryCheckListener(this, localMediaItem));
      localImageView.setOnClickListener(new ClipListClickListener(this));
      // Type 0 goes through the video thumbnail API and 1 through the image one; any other type
      // gets the placeholder.
      switch (localMediaItem.getMediaType())
      {
      case 0:
        try
        {
          // Videos get their thumbnail with a play icon drawn over it
          Bitmap videoThumb = MediaStore.Video.Thumbnails.getThumbnail(this.context.getApplicationContext().getContentResolver(), localMediaItem.getMediaId(), MediaStore.Video.Thumbnails.MICRO_KIND, null);
          // A 96x96 RGB_565 canvas: the thumbnail is drawn unscaled at its top-left and the play
          // icon at (32, 32).
          localBitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.RGB_565);
          if (localBitmap != null)
          {
            Canvas localCanvas = new Canvas(localBitmap);
            // Without a thumbnail the video still shows the play icon on a blank bitmap.
            if (videoThumb != null)
              localCanvas.drawBitmap(videoThumb, 0.0F, 0.0F, null);
            localCanvas.drawBitmap(Globals.playIconBitmap, 32.0F, 32.0F, null);
            localCanvas.save();
          }
        }
        catch (Exception localException1)
        {
        }
        break;
      case 1:
        try
        {
          localBitmap = MediaStore.Images.Thumbnails.getThumbnail(this.context.getApplicationContext().getContentResolver(), localMediaItem.getMediaId(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
        }
        catch (Exception localException2)
        {
        }
        break;
      default:
        break;
      }
      // A failed or missing thumbnail shows Globals.prepupBitmap.
      if (localBitmap == null)
        localImageView.setImageBitmap(Globals.prepupBitmap);
      else
        localImageView.setImageBitmap(localBitmap);
      if (localCheckBox != null)
      {
        // Reset first because the row may be recycled from a checked item; checked again if its id
        // is in selected.
        localCheckBox.setChecked(false);
        for (int j = 0; j < this.selected.size(); j++)
          if (((MediaItem)this.selected.get(j)).getId() == localMediaItem.getId())
            localCheckBox.setChecked(true);
      }
    }
    return paramView;
  }

  /**
   * Drops any entry with the same id before adding, so an item is listed once.
   */
  public final void selectItem(MediaItem paramMediaItem)
  {
    for (int i = 0; i < this.selected.size(); i++)
      if (((MediaItem)this.selected.get(i)).getId() == paramMediaItem.getId())
        this.selected.remove(i);
    this.selected.add(paramMediaItem);
  }

  /**
   * Removes entries with a matching id; an unselected item leaves the list unchanged.
   */
  public final void deselectItem(MediaItem paramMediaItem)
  {
    for (int i = 0; i < this.selected.size(); i++)
      if (((MediaItem)this.selected.get(i)).getId() == paramMediaItem.getId())
        this.selected.remove(i);
  }
}
