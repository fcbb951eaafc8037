/*
 * Handles the choice made in the "Add Sequence" dialog. Entries 0 to 2 start the gallery picker,
 * the file browser or the title-clip screen. Each gets addStartIndex set one past the tapped
 * sequence, so new items land right after it. Entry 3 opens a second dialog whose only option,
 * "CROSSFADE", is handled by TransitionDialogListener2.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;

final class AddSequenceDialogListener implements DialogInterface.OnClickListener {
  final AddSequenceClickListener3 addListener;
  
  /**
   * List index of the sequence whose add button was tapped.
   */
  private final int index;
  
  private final LinearLayout layout;
  
  AddSequenceDialogListener(AddSequenceClickListener3 addListener, int index, LinearLayout layout) {
    this.addListener = addListener;
    this.index = index;
    this.layout = layout;
  }
  
  public final void onClick(DialogInterface dialog, int which) {
    Intent intent;
    CharSequence[] opts;
    AlertDialog.Builder builder;
    switch (which) {
    case 0:
      intent = new Intent(addListener.sequence.context, NE_VideoPicker.class);
      // The context is cast to Activity, so the sequence view must live inside an Activity.
      intent.putExtra("addStartIndex", this.index + 1);
      ((Activity)addListener.sequence.context).startActivity(intent);
      break;
    case 1:
      intent = new Intent(addListener.sequence.context, NE_FileBrowser.class);
        intent.putExtra("browseType", 0);
        intent.putExtra("addStartIndex", this.index + 1);
        ((Activity)addListener.sequence.context).startActivity(intent);
      break;
    case 2:
      intent = new Intent(addListener.sequence.context, NE_TitleClip.class);
      intent.putExtra("addStartIndex", this.index + 1);
      // Mode 0 goes with addStartIndex here, while TitleEditClickListener passes mode 1 with a
      // sequenceIndex.
      intent.putExtra("mode", 0);
      ((Activity)addListener.sequence.context).startActivity(intent);
      break;
    // Only reachable when the four-entry list was shown, that is, when the checked sequence was
    // not a transition.
    case 3:
      opts = new CharSequence[] { "CROSSFADE" };
      builder = new AlertDialog.Builder(addListener.sequence.context);
      builder.setTitle("Choose Transition");
      builder.setItems(opts, new TransitionDialogListener2(this, this.index, this.layout));
      builder.create().show();
      break;
    } 
  }
}
