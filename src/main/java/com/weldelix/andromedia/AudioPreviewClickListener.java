/*
 * Toggles the audio preview for a row's button. A tap on the item that is playing stops the
 * player; any other tap starts a preview of that item through the picker. In both cases the tapped
 * item becomes selected and the list redraws, so the icons and highlight update.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.widget.ImageButton;

final class AudioPreviewClickListener implements View.OnClickListener
{
	final NE_AudioPicker picker;

	AudioPreviewClickListener(NE_AudioPicker owner)
    {
        picker = owner;
    }

	@Override
	public final void onClick(View v)
	{
		ImageButton button = (ImageButton)v;
		if (button.getTag() != null)
		{
			AudioFileInfo track = (AudioFileInfo)button.getTag();
			if (picker.player != null)
			{
				if (picker.player.isPlaying())
				{
					// playingItem is compared only while the player reports that it is playing.
					if (track.getId() == picker.playingItem.getId())
					{
						picker.player.stop();
				    	picker.adapter.playingId = -1;
					} else
					{
						NE_AudioPicker.playPreview(picker, track);
						picker.adapter.playingId = track.getId();
					}
				} else
				{
					NE_AudioPicker.playPreview(picker, track);
					picker.adapter.playingId = track.getId();
				}
			} else
			{
				NE_AudioPicker.playPreview(picker, track);
				picker.adapter.playingId = track.getId();
			}
			
			picker.adapter.selectedId = track.getId();
			picker.adapter.notifyDataSetChanged();
		}
        
    }
}
