/*
 * Receives the selected range from the range seek bar as Long values, stores them as the trim
 * start and end, and refreshes the thumbnails.
 */
package com.weldelix.andromedia;

final class TrimVideoRangeListener implements PairCallback {
    final NE_TrimVideo owner;

    TrimVideoRangeListener(final NE_TrimVideo owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object minValue, Object maxValue) {
        final Long min = (Long) minValue;
        final Long max = (Long) maxValue;

        owner.startFrame = min;

        owner.endFrame = max;

        owner.updateThumbnails();
    }
}
