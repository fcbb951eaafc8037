package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.content.Intent;

final class AddSequenceItemListener2
  implements DialogInterface.OnClickListener
{
  final AddSequenceClickListener2 parent;

  AddSequenceItemListener2(AddSequenceClickListener2 paramAddSequenceClickListener2)
  {
    this.parent = paramAddSequenceClickListener2;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // paramInt is the chosen item's position in AddSequenceClickListener2's list. Every branch
    // passes addStartIndex 0, which requests insertion at the front of the sequence list.
    switch (paramInt)
    {
    case 0:
      Intent localIntent3 = new Intent(this.parent.editor, NE_VideoPicker.class);
      localIntent3.putExtra("addStartIndex", 0);
      this.parent.editor.startActivity(localIntent3);
      return;
    case 1:
      Intent localIntent2 = new Intent(this.parent.editor, NE_FileBrowser.class);
      localIntent2.putExtra("browseType", 0);
      localIntent2.putExtra("addStartIndex", 0);
      this.parent.editor.startActivity(localIntent2);
      return;
    case 2:
      Intent localIntent1 = new Intent(this.parent.editor, NE_TitleClip.class);
      localIntent1.putExtra("addStartIndex", 0);
      localIntent1.putExtra("mode", 0);
      this.parent.editor.startActivity(localIntent1);
      return;
    // Any other position starts nothing.
    default:
      return;
    }
  }
}
