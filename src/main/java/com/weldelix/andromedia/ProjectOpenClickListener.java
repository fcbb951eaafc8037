/*
 * Opens the video editor for the tapped project with its ID in the projectID extra. It starts from
 * the main activity with request code 2, so the result goes back to that activity's
 * onActivityResult.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;

final class ProjectOpenClickListener implements View.OnClickListener {

    final ProjectListAdapter adapter;

    private final ProjectEntry project;

    ProjectOpenClickListener(ProjectListAdapter a, ProjectEntry p) {
        adapter = a;
        project = p;
    }

    @Override
    public final void onClick(View v) {
        Intent videoEditorIntent = new Intent(Globals.mainActivity, NE_VideoEditorWindow.class);

        videoEditorIntent.putExtra("projectID", project.getProjectID());

        Globals.mainActivity.startActivityForResult(videoEditorIntent, 2);
    }
}
