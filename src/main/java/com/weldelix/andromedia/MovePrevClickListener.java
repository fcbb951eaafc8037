/*
 * Click handler that calls moveSequence with argument 1 on its sequence view.
 */
package com.weldelix.andromedia;

import android.view.View;

final class MovePrevClickListener implements View.OnClickListener {
  final NE_VideoSequence sequence;
  
  MovePrevClickListener(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final void onClick(View v) { sequence.moveSequence(1); }
}
