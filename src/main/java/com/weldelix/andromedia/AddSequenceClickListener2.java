package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class AddSequenceClickListener2
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  AddSequenceClickListener2(NE_VideoEditorWindow paramNE_VideoEditorWindow)
  {
    this.editor = paramNE_VideoEditorWindow;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Item order matters: AddSequenceItemListener2 maps positions 0, 1 and 2 to picker, file
    // browser and title clip.
    CharSequence[] arrayOfCharSequence = { "Video/Photo From Gallery", "Video/Photo From File System", "Title Clip" };
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.editor);
    localBuilder.setTitle("Add Sequence");
    localBuilder.setItems(arrayOfCharSequence, new AddSequenceItemListener2(this));
    localBuilder.create().show();
  }
}
