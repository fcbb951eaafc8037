/*
 * Binds media items to cells that show a thumbnail and a checkbox, and keeps the checked items in
 * selected. getView builds each thumbnail from the media store and overlays the play icon on
 * videos. It wires the checkbox to a GalleryCheckListener, which calls selectItem or deselectItem
 * here. Items are matched by getId rather than by reference, so a cell's check state is rebuilt
 * from selected every time the cell is bound.
 */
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

public final class GalleryAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  /**
   * May be null; getCount, getItem, getItemId and getView then return 0, null, -1 and null.
   */
  ArrayList items = null;
  /**
   * Only selectItem adds entries, and it first removes any entry with the same id, so each id
   * appears at most once.
   */
  public ArrayList selected = new ArrayList();

  public GalleryAdapter(Context context, ArrayList items)
  {
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.context = context;
    this.items = items;
  }

  @Override
  public final int getCount()
  {
    if (this.items == null)
      return 0;
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    if (this.items == null)
      return null;
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    if (this.items == null)
      return -1L;
    return ((MediaItem)this.items.get(position)).getId();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (this.items == null)
    {
      return null;
    }
    MediaItem item = (MediaItem)this.items.get(position);
    Bitmap bitmap = null;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.galleryitem, null);
      convertView.setTag(item);
    }
    if (this.items != null)
    {
      ImageView imageView = (ImageView)convertView.findViewById(R.id.thumbImage);
      CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.itemCheckBox);
      // Both listeners are made anew on each bind, so a recycled cell acts on the item now at this
      // position.
      checkBox.setOnClickListener(new GalleryCheckListener(this, item));
      imageView.setOnClickListener(new ClipListClickListener(this));
      switch (item.getMediaType())
      {
      case 0:
        try
        {
          // Videos get their thumbnail with a play icon drawn over it
          Bitmap videoThumb = MediaStore.Video.Thumbnails.getThumbnail(this.context.getApplicationContext().getContentResolver(), item.getMediaId(), MediaStore.Video.Thumbnails.MICRO_KIND, null);
          // The canvas is always 96 by 96. Once it exists it is shown even if the source thumbnail
          // is null or drawing the icon throws, so a video reaches the fallback below only when
          // getThumbnail or createBitmap throws.
          bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.RGB_565);
          if (bitmap != null)
          {
            Canvas canvas = new Canvas(bitmap);
            if (videoThumb != null)
              canvas.drawBitmap(videoThumb, 0.0F, 0.0F, null);
            canvas.drawBitmap(Globals.playIconBitmap, 32.0F, 32.0F, null);
            canvas.save();
          }
        }
        catch (Exception e)
        {
        }
        break;
      case 1:
        try
        {
          bitmap = MediaStore.Images.Thumbnails.getThumbnail(this.context.getApplicationContext().getContentResolver(), item.getMediaId(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
        }
        catch (Exception e)
        {
        }
        break;
      default:
        break;
      }
      // A failed or missing thumbnail shows Globals.prepupBitmap.
      if (bitmap == null)
        imageView.setImageBitmap(Globals.prepupBitmap);
      else
        imageView.setImageBitmap(bitmap);
      if (checkBox != null)
      {
        // Cleared first because a reused cell still carries the previous item's check.
        checkBox.setChecked(false);
        for (int j = 0; j < this.selected.size(); j++)
          if (((MediaItem)this.selected.get(j)).getId() == item.getId())
            checkBox.setChecked(true);
      }
    }
    return convertView;
  }

  /**
   * Selecting an id again replaces the old entry and moves it to the end; for example, [A, B] with
   * A selected again gives [B, A].
   */
  public final void selectItem(MediaItem item)
  {
    for (int i = 0; i < this.selected.size(); i++)
      if (((MediaItem)this.selected.get(i)).getId() == item.getId())
        this.selected.remove(i);
    this.selected.add(item);
  }

  public final void deselectItem(MediaItem item)
  {
    for (int i = 0; i < this.selected.size(); i++)
      if (((MediaItem)this.selected.get(i)).getId() == item.getId())
        this.selected.remove(i);
  }
}
