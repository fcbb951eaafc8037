/*
 * Handles both buttons of the project delete confirmation: Yes removes the project through the
 * main activity, leaves delete mode and redraws the list, while No does nothing.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * Gives access to the project list adapter whose delete mode is reset.
     */
    final ProjectDeleteClickListener parent;

    private final ProjectEntry project;

    DeleteConfirmClickListener(ProjectDeleteClickListener pdcl, ProjectEntry p) {
        parent = pdcl;
        project = p;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Globals.mainActivity.removeProject(project.getProjectID());
                parent.adapter.deleteMode = false;
                parent.adapter.notifyDataSetChanged();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
