/*
 * Saves the audio trim settings and leaves the screen. It stops any playback and reads the range
 * and volume from the controls. It writes them either into a video sequence's audio fields or into
 * an audio sequence, persists the settings, lays out the audio editor timeline again, and
 * finishes.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;

final class TrimAudioSaveClickListener implements OnClickListener {
    final NE_TrimAudio owner;

    TrimAudioSaveClickListener(final NE_TrimAudio owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Playback is stopped before the screen finishes, so the timer and player are not left
        // running.
        if (owner.playing) {
            owner.stopPlayback();
        }

        owner.startFrame = owner.rangeSeekBar.getSelectedMinValue();
        owner.endFrame = owner.rangeSeekBar.getSelectedMaxValue();
        owner.volume = owner.volumeSeekBar.getProgress();

        // For sequenceType 0, only volume and the fade flags are stored, in the video sequence at
        // sequenceIndex; the trim range is not written there.
        if (owner.sequenceType == 0) {
            Globals.currentProject.videoSequences.get(owner.sequenceIndex).audioVolume = (int) owner.volume;
            Globals.currentProject.videoSequences.get(owner.sequenceIndex).audioFadeIn = owner.fadeInCheck
                    .isChecked();
            Globals.currentProject.videoSequences.get(owner.sequenceIndex).audioFadeOut = owner.fadeOutCheck
                    .isChecked();
            Globals.saveSettings();
        } else if (owner.sequenceType == 1) {
            // For sequenceType 1, sequenceIndex is used as an ID lookup, and the trim range is
            // stored along with volume and fades.
            Globals.currentProject.getAudioSequenceByID(owner.sequenceIndex).startFrame = owner.startFrame;
            Globals.currentProject.getAudioSequenceByID(owner.sequenceIndex).endFrame = owner.endFrame;
            Globals.currentProject.getAudioSequenceByID(owner.sequenceIndex).volume = (int) owner.volume;
            Globals.currentProject.getAudioSequenceByID(owner.sequenceIndex).fadeIn = owner.fadeInCheck
                    .isChecked();
            Globals.currentProject.getAudioSequenceByID(owner.sequenceIndex).fadeOut = owner.fadeOutCheck
                    .isChecked();
            Globals.saveSettings();
        }

        // This runs for any sequenceType, including values for which nothing was saved.
        Globals.audioEditorWindow.layoutTimeline();
        owner.finish();
    }
}
