/*
 * After the swap animation ends, moves the sequence at index one place in the project list and
 * saves. The animated view is then replaced by a new view at the new position. Direction 0 moves
 * the sequence to index+1 and direction 1 to index−1.
 */
package com.weldelix.andromedia;

import android.view.animation.Animation;
import android.widget.LinearLayout;

final class SwapAnimationListener implements Animation.AnimationListener {
  final NE_VideoSequence sequence;
  
  private final int index;
  
  private final int direction;
  
  private final LinearLayout layout;
  
  SwapAnimationListener(NE_VideoSequence sequence, int index, int direction, LinearLayout layout) {
    this.sequence = sequence;
    this.index = index;
    this.direction = direction;
    this.layout = layout;
  }
  
  public final void onAnimationEnd(Animation an) {
    int newIndex = 0;
    NE_VideoSequenceBase sq = Globals.currentProject.videoSequences.get(this.index);
    // Removed first, so newIndex refers to positions in the shortened list.
    Globals.currentProject.videoSequences.remove(this.index);
    switch (this.direction) {
    case 0:
      newIndex = this.index + 1;
      break;
    case 1:
      newIndex = this.index - 1;
      break;
    } 
    Globals.currentProject.videoSequences.add(newIndex, sq);
    Globals.saveSettings();
    NE_VideoSequence newv = new NE_VideoSequence(sequence.context, newIndex, true, sequence.owner);
    if (this.direction == 0) {
      // The new view goes at index+2 because the old one still occupies index. For example, index
      // 1 in [A,B,C] gives [A,B,C,B'], and removing B leaves [A,C,B'].
      this.layout.addView(newv, this.index + 2);
      this.layout.removeViewAt(this.layout.indexOfChild(sequence));
    } else if (this.direction == 1) {
      // For example, index 1 in [A,B,C] gives [B',A,B,C], and removing the old B leaves [B',A,C].
      this.layout.addView(newv, this.index - 1);
      this.layout.removeViewAt(this.layout.indexOfChild(sequence));
    } 
  }
  
  public final void onAnimationRepeat(Animation an) {}
  
  public final void onAnimationStart(Animation an) {}
}
