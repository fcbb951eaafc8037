/*
 * Asks the user to confirm an upload. Yes and No share one UploadConfirmListener, which reaches
 * the editor back through this listener.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class UploadClickListener2
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  UploadClickListener2(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    UploadConfirmListener listener = new UploadConfirmListener(this);
    AlertDialog.Builder builder = new AlertDialog.Builder(this.editor);
    builder.setMessage("Are you sure you want to upload project?").setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
  }
}
