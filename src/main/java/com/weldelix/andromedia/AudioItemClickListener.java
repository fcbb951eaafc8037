package com.weldelix.andromedia;

import android.view.View;

/**
 * Marks the clicked row's track as selected and redraws the list to move the highlight.
 */
final class AudioItemClickListener implements android.view.View.OnClickListener {

    /** The adapter.  */
    final AudioListAdapter adapter;

    /**
     * Instantiates a new audio item click listener.
     *
     * @param audiolistadapter The owner
     */
    AudioItemClickListener(AudioListAdapter audiolistadapter)
    {
        adapter = audiolistadapter;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        AudioFileInfo track = (AudioFileInfo)v.getTag();
        // Rows without a tagged track are ignored.
        if (track != null)
        {
            adapter.selectedId = track.getId();
            adapter.notifyDataSetChanged();
        }
    }
}
