package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class RenderClickListener
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  RenderClickListener(NE_VideoEditorWindow paramNE_VideoEditorWindow)
  {
    this.editor = paramNE_VideoEditorWindow;
  }

  @Override
  public final void onClick(View paramView)
  {
    // One listener serves both buttons; RenderConfirmListener acts only on Yes, so No just closes
    // the dialog.
    RenderConfirmListener localRenderConfirmListener = new RenderConfirmListener(this);
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.editor);
    localBuilder.setMessage("Are you sure you want to render project?").setPositiveButton("Yes", localRenderConfirmListener).setNegativeButton("No", localRenderConfirmListener).show();
  }
}
