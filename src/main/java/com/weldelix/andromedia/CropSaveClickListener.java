/*
 * Copies the crop editor's state into its sequence when the save button is pressed: the chosen
 * effect, a new duration for photo and title sequences, and the translation and scale of the Ken
 * Burns start, Ken Burns end and crop matrices. It then saves settings, updates the duration in
 * the editor window's matching row if that window is open, and closes the crop activity.
 */
package com.weldelix.andromedia;

import android.view.View;

final class CropSaveClickListener implements View.OnClickListener {

    /**
     * Crop activity whose image view matrices, effect mode, duration and sequence this click reads
     * and writes.
     */
    final NE_CropVideo cropVideo;

    CropSaveClickListener(NE_CropVideo c) {
        cropVideo = c;
    }

    @Override
    public final void onClick(View view) {
        // Matrix values: [2]/[5] hold the translation, [0]/[4] the scale
        float[] startValues = new float[9];
        cropVideo.cropImageView.startMatrix.getValues(startValues);

        float[] endValues = new float[9];
        cropVideo.cropImageView.endMatrix.getValues(endValues);

        float[] cropValues = new float[9];
        cropVideo.cropImageView.cropMatrix.getValues(cropValues);

        // Modes 0, 1 and 2 map to fitframe, crop and kenBurns; any other value leaves the
        // sequence's effect as it was.
        if (cropVideo.effectMode == 0) {
            cropVideo.sequence.sequenceEffect = NE_VideoSequenceBase.sequenceEffects.fitframe;
        } else if (cropVideo.effectMode == 1) {
            cropVideo.sequence.sequenceEffect = NE_VideoSequenceBase.sequenceEffects.crop;
        } else if (cropVideo.effectMode == 2) {
            cropVideo.sequence.sequenceEffect = NE_VideoSequenceBase.sequenceEffects.kenBurns;
        }

        if (cropVideo.sequence.sequenceType.toString().equals("photo") | cropVideo.sequence.sequenceType.toString().equals("title")) {
            // Seconds become milliseconds, so 5 is stored as 5000; video sequences keep their
            // duration.
            cropVideo.sequence.duration = cropVideo.durationSeconds * 1000;
        }

        // All three rectangles are stored whatever effect was chosen, not just the active one.
        cropVideo.sequence.kenBurnsEffectStartX = startValues[2];
        cropVideo.sequence.kenBurnsEffectStartY = startValues[5];
        cropVideo.sequence.kenBurnsEffectStartW = startValues[0];
        cropVideo.sequence.kenBurnsEffectStartH = startValues[4];

        cropVideo.sequence.kenBurnsEffectEndX = endValues[2];
        cropVideo.sequence.kenBurnsEffectEndY = endValues[5];
        cropVideo.sequence.kenBurnsEffectEndW = endValues[0];
        cropVideo.sequence.kenBurnsEffectEndH = endValues[4];

        cropVideo.sequence.cropEffectX = cropValues[2];
        cropVideo.sequence.cropEffectY = cropValues[5];
        cropVideo.sequence.cropEffectW = cropValues[0];
        cropVideo.sequence.cropEffectH = cropValues[4];

        Globals.saveSettings();

        // The ID is looked up by index in the current project, so sequenceIndex must be in range
        // for its sequence list.
        int sequenceID = Globals.currentProject.videoSequences.get(cropVideo.sequenceIndex).sequenceID;

        // The editor window may not be open; when it is, its row for a photo or title shows the
        // new duration, and a video's row keeps its trimmed length.
        if (Globals.videoEditorWindow != null) {
            NE_VideoSequence sequenceView = Globals.videoEditorWindow.findSequenceView(sequenceID);
            if (sequenceView != null && !cropVideo.sequence.sequenceType.toString().equals("video")) {
                sequenceView.durationText.setText(Globals.formatTime(cropVideo.sequence.duration));
            }
        }

        cropVideo.finish();
    }
}
