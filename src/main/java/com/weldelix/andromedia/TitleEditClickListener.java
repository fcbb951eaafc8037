/*
 * Opens NE_TitleClip for the tapped sequence with mode 1 and sequenceIndex set to the view's
 * layout position. The add flow instead passes mode 0 with addStartIndex.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

final class TitleEditClickListener implements View.OnClickListener {
  final NE_VideoSequence sequence;
  
  TitleEditClickListener(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final void onClick(View v) {
    int i = ((LinearLayout)sequence.getParent()).indexOfChild(sequence);
    Intent intent = new Intent(sequence.context, NE_TitleClip.class);
    intent.putExtra("sequenceIndex", i);
    intent.putExtra("mode", 1);
    ((Activity)sequence.context).startActivity(intent);
  }
}
