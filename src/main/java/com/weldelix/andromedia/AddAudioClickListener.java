/*
 * Handles the audio picker's confirm tap. It turns the highlighted audio file into a new audio
 * sequence on the current project, saves the settings, adds the sequence to the editor's timeline
 * and closes the picker. With nothing highlighted it only shows a toast, and the picker stays
 * open.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.widget.Toast;

final class AddAudioClickListener implements View.OnClickListener
{
    /** The picker.  */
    final NE_AudioPicker picker;

    /**
     * Instantiates a new adds the audio click listener.
     *
     * @param imui The owner
     */
    AddAudioClickListener(NE_AudioPicker imui)
    {
        picker = imui;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        NE_AudioSequenceBase asb = null;
		// getSelectedItem matches on highlightedId, which the adapter sets only when it draws the
		// row whose id equals selectedId.
		AudioFileInfo selectedItem = picker.adapter.getSelectedItem();
		if (selectedItem != null)
		{
			asb = new NE_AudioSequenceBase();
			asb.sequenceID = Globals.currentProject.getNewAudioSequenceID();
            asb.sourcefileName = selectedItem.getFilePath();
            asb.duration = selectedItem.getDuration();
            asb.startFrame = 0L;
            asb.endFrame = picker.currentDuration;
            asb.volume = 15;
            asb.trackIndex = picker.trackIndex;
            asb.timelinePos = picker.peakPos;
            Globals.currentProject.audioSequences.add(asb);
            Globals.saveSettings();
            // The sequence was just appended, so its index is size minus one; the add must happen
            // before this call.
            Globals.audioEditorWindow.addAudioSequence(Globals.currentProject.audioSequences.size() - 1, picker.trackIndex);
            Globals.audioEditorWindow.layoutTimeline();
            picker.finish();
		}
		else
            Toast.makeText(picker.getApplicationContext(), "Please select audio file", Toast.LENGTH_LONG).show();
    }
}
