/*
 * Supplies list rows for audio files, each with a title, an info line and a preview button whose
 * icon shows pause for playingId. Tapping a row sets selectedId and redraws the list. While
 * drawing, the row matching selectedId gets the selector background and copies its id into
 * highlightedId, which getSelectedItem looks up. A tap therefore reaches getSelectedItem only
 * after the redraw.
 */
package com.weldelix.andromedia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public final class AudioListAdapter extends BaseAdapter
{
	private Context context;

	/**
	 * Each element is cast to AudioFileInfo in getItemId, getView and getSelectedItem; when the
	 * list is null, getCount reports 0.
	 */
	public ArrayList items;

	private View.OnClickListener itemClickListener;

	private AudioFileInfo currentItem = null;

	/**
	 * Starts at -1; getView highlights the row whose id equals this value.
	 */
	public int selectedId = -1; 

	/**
	 * Written only in getView, so it holds its default of 0 until a selected row has been drawn.
	 */
	public int highlightedId;

	/**
	 * Id of the row whose preview button shows the pause icon; the preview listener sets it to -1
	 * when it stops playback.
	 */
	public int playingId;
	
	public AudioListAdapter(Context context, ArrayList items)
	{
		this.context = context;
		this.items = items;
	}

	public final void setItemClickListener(View.OnClickListener listener)
	{
		itemClickListener = listener;
	}

	@Override
	public final int getCount()
	{
		if (items != null)
			return items.size();
		else
			return 0;
	}

	@Override
	public final Object getItem(int position)
	{
		if (items == null)
			return null;
		else
			return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return ((AudioFileInfo)items.get(position)).getId(); 
	}

	public final AudioFileInfo getSelectedItem()
	{
		if (items != null)
		{
			// Returns the first item whose id equals highlightedId, or null if none matches.
			for (int i = 0; i < this.items.size(); i++)
            {
                if (((AudioFileInfo)items.get(i)).getId() != highlightedId)
                    continue;
                return (AudioFileInfo)items.get(i);
            }

            return null;
		} else
		{
			return null;
		}
	}

	@Override
	public final View getView(int position, View convertview, ViewGroup viewgroup)
	{
		View view = convertview;
		// Reuses a recycled row when one is given and inflates the layout only for a new row.
		if (view == null)
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.audiolistitem, null);
		}
		ImageButton button = (ImageButton)view.findViewById(R.id.btnAudioPreview);
		if (items != null)
		{
			currentItem = (AudioFileInfo)items.get(position);
			TextView fileName = (TextView)view.findViewById(R.id.filename);
			TextView fileInfo = (TextView)view.findViewById(R.id.fileinfo);
			fileName.setText(currentItem.getTitle());
			fileInfo.setText(currentItem.getInfo());
			if (currentItem != null)
				button.setTag(currentItem);
			if (currentItem.getId() == playingId)
				button.setImageDrawable(context.getResources().getDrawable(R.drawable.pauseup));
			else
				button.setImageDrawable(context.getResources().getDrawable(R.drawable.playup));
			// The row's tag lets AudioItemClickListener read the track back when the row is
			// tapped.
			view.setTag(currentItem);
			view.setOnClickListener(new AudioItemClickListener(this));
			if (currentItem.getId() == selectedId)
			{
				view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_selector_background));
				highlightedId = currentItem.getId();
				
			} else
			{
				view.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		// The preview button gets the listener passed to setItemClickListener, or null if none was
		// set.
		button.setOnClickListener(itemClickListener);
		return view;
	}
}
