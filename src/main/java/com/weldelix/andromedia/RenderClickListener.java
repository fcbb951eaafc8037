/*
 * Asks the user to confirm rendering. Yes and No both go to one RenderConfirmListener, which acts
 * only on the positive button and reaches the editor through this listener.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class RenderClickListener
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  RenderClickListener(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    RenderConfirmListener listener = new RenderConfirmListener(this);
    AlertDialog.Builder builder = new AlertDialog.Builder(this.editor);
    builder.setMessage("Are you sure you want to render project?").setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
  }
}
