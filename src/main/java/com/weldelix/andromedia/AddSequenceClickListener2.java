/*
 * Shows an "Add Sequence" dialog over the editor with three sources. The item order here must
 * match the positions that AddSequenceItemListener2 switches on, which reaches the editor through
 * this listener's editor field.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class AddSequenceClickListener2
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  AddSequenceClickListener2(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    CharSequence[] choice = { "Video/Photo From Gallery", "Video/Photo From File System", "Title Clip" };
    AlertDialog.Builder builder = new AlertDialog.Builder(this.editor);
    builder.setTitle("Add Sequence");
    builder.setItems(choice, new AddSequenceItemListener2(this));
    builder.create().show();
  }
}
