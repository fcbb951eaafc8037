/*
 * Commits the video trim. It writes startFrame and endFrame into the project's sequence, saves the
 * settings, and updates the matching editor view with the new duration. It repaints that
 * sequence's cached thumbnails from the start image, then finishes the screen and recycles both
 * preview bitmaps.
 */
package com.weldelix.andromedia;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.View.OnClickListener;

final class TrimVideoSaveClickListener implements OnClickListener {
    final NE_TrimVideo owner;

    TrimVideoSaveClickListener(final NE_TrimVideo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Globals.currentProject.videoSequences.get(owner.sequenceIndex).sourceStartFrame = owner.startFrame;
        Globals.currentProject.videoSequences.get(owner.sequenceIndex).sourceEndFrame = owner.endFrame;

        Globals.saveSettings();

        // sequenceID links the project entry to its editor view and to the thumbnail cache
        // entries, whose position field is compared against the same ID.
        final int idToFind = Globals.currentProject.videoSequences.get(owner.sequenceIndex).sequenceID;

        // With no editor window, only the project data and saved settings change.
        if (Globals.videoEditorWindow != null) {
            final NE_VideoSequence currentSequence = Globals.videoEditorWindow
                    .findSequenceView(idToFind);
            if (currentSequence != null) {
                // The duration is end minus start; for example, start 2000 and end 7000 pass 5000
                // to formatTime.
                currentSequence.durationText.setText(Globals.formatTime(owner.endFrame
                        - owner.startFrame));

                // redraw the thumbnail of the trimmed sequence from the new start image
                for (int i = 0; i < Globals.thumbnailCache.entries.size(); i++) {
                    // Every cache entry with a matching ID is redrawn, not just the first.
                    if (Globals.thumbnailCache.entries.get(i).position == idToFind) {
                        try {
                            // Drawing changes the cached bitmap in place: first a black fill, then
                            // the start image scaled to fill the cached bitmap's full width and
                            // height.
                            final Canvas tmpCanvas = new Canvas(
                                    Globals.thumbnailCache.entries.get(i).bitmap);
                            tmpCanvas.drawColor(Color.BLACK);
                            tmpCanvas.drawBitmap(
                                    owner.startBitmap,
                                    new Rect(0, 0, owner.startBitmap.getWidth(),
                                            owner.startBitmap.getHeight()),
                                    new Rect(0, 0, Globals.thumbnailCache.entries
                                            .get(i).bitmap.getWidth(),
                                            Globals.thumbnailCache.entries.get(i).bitmap
                                                    .getHeight()), new Paint());
                        } catch (final Exception exCA) {
                        }
                    }
                }
            }
        }

        owner.finish();

        // The bitmaps are recycled only after the thumbnail has been drawn from startBitmap above.
        if (owner.startBitmap != null) {
            owner.startBitmap.recycle();
            owner.startBitmap = null;
        }
        if (owner.endBitmap != null) {
            owner.endBitmap.recycle();
            owner.endBitmap = null;
        }
    }
}
