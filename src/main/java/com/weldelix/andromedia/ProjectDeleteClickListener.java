/*
 * Asks Are you sure? before deleting one project from the list; a single
 * DeleteConfirmClickListener handles both Yes and No and reaches the adapter through this object's
 * adapter field.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

final class ProjectDeleteClickListener implements View.OnClickListener {

    /**
     * Also supplies the context the dialog is built with.
     */
    final ProjectListAdapter adapter;

    private final ProjectEntry project;

    ProjectDeleteClickListener(ProjectListAdapter projectListAdapter, ProjectEntry p) {
        adapter = projectListAdapter;
        project = p;
    }

    @Override
    public final void onClick(View v) {
        DialogInterface.OnClickListener dialogClickListener = new DeleteConfirmClickListener(this, project);

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

        builder.setMessage("Are you sure?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }
}
