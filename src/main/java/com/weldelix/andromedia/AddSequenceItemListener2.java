/*
 * Turns a choice from the Add Sequence dialog into an activity launch: the gallery picker, the
 * file browser or the title clip screen.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.content.Intent;

final class AddSequenceItemListener2
  implements DialogInterface.OnClickListener
{
  final AddSequenceClickListener2 parent;

  AddSequenceItemListener2(AddSequenceClickListener2 parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // which holds the chosen item's position in AddSequenceClickListener2's list. Every branch
    // passes addStartIndex 0, which requests insertion at the front of the sequence list.
    switch (which)
    {
    case 0:
      Intent pickerIntent = new Intent(this.parent.editor, NE_VideoPicker.class);
      pickerIntent.putExtra("addStartIndex", 0);
      // The editor starts each screen, so it stays open underneath and is shown again when that
      // screen finishes.
      this.parent.editor.startActivity(pickerIntent);
      return;
    case 1:
      Intent browserIntent = new Intent(this.parent.editor, NE_FileBrowser.class);
      // The file browser also gets browseType 0, and the title clip screen gets mode 0 below; both
      // values are passed as given.
      browserIntent.putExtra("browseType", 0);
      browserIntent.putExtra("addStartIndex", 0);
      this.parent.editor.startActivity(browserIntent);
      return;
    case 2:
      Intent titleIntent = new Intent(this.parent.editor, NE_TitleClip.class);
      titleIntent.putExtra("addStartIndex", 0);
      titleIntent.putExtra("mode", 0);
      this.parent.editor.startActivity(titleIntent);
      return;
    // The three-item list never produces any other position, and such a position starts nothing.
    default:
      return;
    }
  }
}
