package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;

final class OpenAudioEditorListener
  implements View.OnClickListener
{
  final NE_VideoEditorWindow editor;

  OpenAudioEditorListener(NE_VideoEditorWindow paramNE_VideoEditorWindow)
  {
    this.editor = paramNE_VideoEditorWindow;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The editor is not finished, so it stays on the back stack under the audio editor.
    this.editor.startActivity(new Intent(this.editor, NE_AudioEditorWindow.class));
  }
}
