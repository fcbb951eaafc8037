/*
 * Finishes the video trim screen without writing startFrame or endFrame back into the project.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.view.View.OnClickListener;

final class TrimVideoCancelClickListener implements OnClickListener {
    final NE_TrimVideo owner;

    TrimVideoCancelClickListener(final NE_TrimVideo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.finish();
    }
}
