/*
 * Asks "Are you sure?" before deleting the tapped sequence. Both buttons share one
 * DeleteConfirmListener2, which acts only on the positive button; "No" just closes the dialog.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
  final NE_VideoSequence sequence;
  
  DeleteClickListener(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final void onClick(View v) {
    DeleteConfirmListener2 deleteConfirmListener2 = new DeleteConfirmListener2(this);
    (new AlertDialog.Builder(sequence.context))
      .setMessage("Are you sure?")
      .setPositiveButton("Yes", deleteConfirmListener2)
      .setNegativeButton("No", deleteConfirmListener2)
      .show();
  }
}
