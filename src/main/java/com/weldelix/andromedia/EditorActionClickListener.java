/*
 * Click handler that opens the editor's add-audio dialog, passing 1 where the secondary handler
 * passes 2.
 */
package com.weldelix.andromedia;

import android.view.View;

final class EditorActionClickListener implements View.OnClickListener
{
	final NE_AudioEditorWindow editor;
	
	EditorActionClickListener(NE_AudioEditorWindow editor)
	{ this.editor = editor; }
	
	public final void onClick(View v)
	{
		NE_AudioEditorWindow.showAddAudioDialog(editor, 1);
	}
}
