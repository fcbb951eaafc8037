package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class UploadClickListener2
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  UploadClickListener2(NE_VideoEditorWindow paramNE_VideoEditorWindow)
  {
    this.editor = paramNE_VideoEditorWindow;
  }

  @Override
  public final void onClick(View paramView)
  {
    // One listener serves both buttons; UploadConfirmListener acts only on Yes, so No just closes
    // the dialog.
    UploadConfirmListener localUploadConfirmListener = new UploadConfirmListener(this);
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.editor);
    localBuilder.setMessage("Are you sure you want to upload project?").setPositiveButton("Yes", localUploadConfirmListener).setNegativeButton("No", localUploadConfirmListener).show();
  }
}
