/*
 * Opens NE_CropVideo for the tapped sequence, passing the view's position in the parent layout as
 * sequenceIndex. That position is used as the project list index, so views and list must be in the
 * same order.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

final class CropClickListener implements View.OnClickListener {
  final NE_VideoSequence sequence;
  
  CropClickListener(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final void onClick(View v) {
    LinearLayout linearLayout = (LinearLayout)sequence.getParent();
    int sequenceIndex = linearLayout.indexOfChild(sequence);
    Intent intent = new Intent(sequence.context, NE_CropVideo.class);
    intent.putExtra("sequenceIndex", sequenceIndex);
    sequence.context.startActivity(intent);
  }
}
