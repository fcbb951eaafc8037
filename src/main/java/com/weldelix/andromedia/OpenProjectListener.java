/*
 * Opens the project screen for the current project and passes its projectID as an extra.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;

final class OpenProjectListener
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  OpenProjectListener(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.editor, NE_ProjectWindow.class);
    // Globals.currentProject is read at click time and must be non-null.
    intent.putExtra("projectID", Globals.currentProject.projectID);
    this.editor.startActivity(intent);
  }
}
