/*
 * Click handler bound to a sequence view whose onClick does nothing at all.
 */
package com.weldelix.andromedia;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
  final NE_VideoSequence sequence;
  
  NoOpClickListener(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final void onClick(View v) {}
}
