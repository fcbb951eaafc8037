package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;

final class OpenProjectListener
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  OpenProjectListener(NE_VideoEditorWindow paramNE_VideoEditorWindow)
  {
    this.editor = paramNE_VideoEditorWindow;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.editor, NE_ProjectWindow.class);
    // Needs Globals.currentProject set; a null project throws here.
    localIntent.putExtra("projectID", Globals.currentProject.projectID);
    this.editor.startActivity(localIntent);
  }
}
