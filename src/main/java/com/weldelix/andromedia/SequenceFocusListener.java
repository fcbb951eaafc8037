/*
 * Shows or hides a sequence view's editing controls as the view gains or loses focus. It also
 * swaps the frame background between the selected and normal drawables.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.widget.LinearLayout;

final class SequenceFocusListener implements View.OnFocusChangeListener {
  final NE_VideoSequence sequence;
  
  SequenceFocusListener(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final void onFocusChange(View v, boolean hasFocus) {
    LinearLayout linearLayout = (LinearLayout)sequence.getParent();
    // Position among the layout's children, used to decide which move arrows make sense.
    int sequenceIndex = linearLayout.indexOfChild(sequence);
    if (!hasFocus) {
      // Losing focus hides all four controls whatever the position.
      sequence.controlPanel.setVisibility(View.INVISIBLE);
      sequence.insertButton.setVisibility(View.INVISIBLE);
      sequence.prevButton.setVisibility(View.INVISIBLE);
      sequence.forwardButton.setVisibility(View.INVISIBLE);
      sequence.sequenceFrame.setBackgroundDrawable(sequence.getResources().getDrawable(R.drawable.videosequencenormalbg));
    } else if (hasFocus) {
      sequence.controlPanel.setVisibility(View.VISIBLE);
      sequence.insertButton.setVisibility(View.VISIBLE);
      sequence.prevButton.setVisibility(View.VISIBLE);
      sequence.forwardButton.setVisibility(View.VISIBLE);
      // Arrows that would move past an end are hidden: prev at the first child, forward at the
      // last. A lone child hides both.
      if (sequenceIndex == 0)
        sequence.prevButton.setVisibility(View.INVISIBLE); 
      if (sequenceIndex == linearLayout.getChildCount() - 1)
        sequence.forwardButton.setVisibility(View.INVISIBLE); 
      sequence.sequenceFrame.setBackgroundDrawable(sequence.getResources().getDrawable(R.drawable.videosequenceselectedbg));
    } 
  }
}
