package com.weldelix.andromedia;

import android.view.View;

/**
 * Closes the editor activity when its view is clicked.
 */
final class FinishClickListener implements View.OnClickListener
{
    /** The editor.  */
    final NE_AudioEditorWindow editor;

    /**
     * Instantiates a new finish click listener.
     *
     * @param edit The owner
     */
    FinishClickListener(NE_AudioEditorWindow edit)
    {
        editor = edit;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        // Only finish() is called here; no project state is saved by this listener.
        editor.finish();
    }
}
