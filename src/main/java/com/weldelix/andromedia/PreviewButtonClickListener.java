package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

final class PreviewButtonClickListener
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  PreviewButtonClickListener(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    // The preview needs the rendered output file; without it the user is told to render first.
    if (!new File(Globals.currentProject.getProjectOutputPathFileName()).exists())
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.editor);
      builder.setMessage("You must render this project to preview it").setPositiveButton("Ok", null);
      builder.show();
      return;
    }
    // Opened as after a render: from the main activity, with the first sequence's picture.
    Globals.mainActivity.startActivity(RenderConfirmListener.projectIntent(NE_Preview.class));
    if (Globals.currentProject.videoSequences.size() > 0)
      Globals.defaultBitmap = Globals.thumbnailCache.getBitmap(Globals.currentProject.videoSequences.get(0).sequenceID);
    this.editor.finish();
  }
}
