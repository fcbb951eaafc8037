/*
 * Opens the "Add Sequence" chooser for the tapped sequence view. The view's position in its parent
 * layout serves as the project list index. That index and the layout go to
 * AddSequenceDialogListener, which acts on the choice.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

final class AddSequenceClickListener3 implements View.OnClickListener {
  final NE_VideoSequence sequence;
  
  AddSequenceClickListener3(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final void onClick(View v) {
    int newSequenceIndex;
    LinearLayout ll = (LinearLayout)sequence.getParent();
    int index = ll.indexOfChild(sequence);
    // Picks which sequence to check: the next one, or this one when it is last. For example, with
    // 3 sequences, index 2 checks 2 and index 0 checks 1. Index 0 is the fallback when the view
    // sits past the end of the list.
    if (index + 1 == Globals.currentProject.videoSequences.size()) {
      newSequenceIndex = Globals.currentProject.videoSequences.size() - 1;
    } else if (index + 1 < Globals.currentProject.videoSequences.size()) {
      newSequenceIndex = index + 1;
    } else {
      newSequenceIndex = 0;
    } 
    // When the checked sequence is already a transition, the "Transition" entry is left out, so
    // the list has three entries instead of four. The dialog listener maps entries by position.
    CharSequence[] options = (Globals.currentProject.videoSequences.get(newSequenceIndex).sequenceType
      .toString().equals("transition")) ? new CharSequence[] { "Video/Photo From Gallery", "Video/Photo From File System", "Title Clip" } : new CharSequence[] { "Video/Photo From Gallery", "Video/Photo From File System", "Title Clip", "Transition" };
    AlertDialog.Builder builder = new AlertDialog.Builder(sequence.context);
    builder.setTitle("Add Sequence");
    builder.setItems(options, new AddSequenceDialogListener(this, index, ll));
    builder.create().show();
  }
}
