/*
 * Handles the "Choose Transition" dialog. Choice 0, the only entry offered, inserts a new
 * transition sequence with transitionId 1 right after the tapped sequence and saves. It then adds
 * an NE_TransitionSequence view at the same position, so list and layout stay in step.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.widget.LinearLayout;

final class TransitionDialogListener2 implements DialogInterface.OnClickListener {
  final AddSequenceDialogListener dialogListener;
  
  private final int index;
  
  private final LinearLayout layout;
  
  TransitionDialogListener2(AddSequenceDialogListener dialogListener, int index, LinearLayout layout) {
    this.dialogListener = dialogListener;
    this.index = index;
    this.layout = layout;
  }
  
  public final void onClick(DialogInterface dialog, int which) {
    switch (which) {
    case 0:
      NE_VideoSequenceBase newSequenceBase = new NE_VideoSequenceBase();
      newSequenceBase.sequenceID = Globals.currentProject.getNewVideoSequenceID();
      newSequenceBase.sequenceType = NE_VideoSequenceBase.sequenceTypes.transition;
      newSequenceBase.transitionId = 1;
      Globals.currentProject.videoSequences.add(this.index + 1, newSequenceBase);
      Globals.saveSettings();
      NE_TransitionSequence newTransitionSequence = new NE_TransitionSequence(dialogListener.addListener.sequence.context);
      // index+1 is used for both the list and the layout, which keeps them aligned while the
      // layout children match the list one to one.
      this.layout.addView(newTransitionSequence, this.index + 1);
      break;
    } 
  }
}
