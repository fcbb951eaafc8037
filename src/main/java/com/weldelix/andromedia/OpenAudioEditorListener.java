/*
 * Opens the audio editor screen on top of the video editor, passing no extras.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;

final class OpenAudioEditorListener
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  OpenAudioEditorListener(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    this.editor.startActivity(new Intent(this.editor, NE_AudioEditorWindow.class));
  }
}
