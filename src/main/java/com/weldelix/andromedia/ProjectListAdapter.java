/*
 * Backs the project list: each row shows one ProjectEntry's title, duration, thumbnail, rendered
 * and uploaded badges, and a delete button. The entry holds only IDs, so getView looks the project
 * up in Globals.settings.projects by ID on every call. The deleteMode flag shows or hides every
 * delete button, and the touch, click and delete listeners made for each row hold this adapter to
 * reach its context and deleteMode.
 */
package com.weldelix.andromedia;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public final class ProjectListAdapter extends BaseAdapter {

    /**
     * Package-visible so row listeners can load drawables and build the delete dialog with it.
     */
    Context context;

    /**
     * Read on each getView; after changing it, callers must call notifyDataSetChanged for rows to
     * update.
     */
    public boolean deleteMode;

    /**
     * Holds ProjectEntry objects; the null checks in the overrides make a null list read as empty.
     */
    public ArrayList projectItems = new ArrayList();

    public ArrayList extraItems = new ArrayList();

    private LayoutInflater inflater;

    public ProjectListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return projectItems == null ? 0 : projectItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return projectItems == null ? null : projectItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Returns the entry's own item ID rather than the position, and -1 only when the list is
        // null.
        return projectItems == null ? -1 : ((ProjectEntry) projectItems.get(position)).getItemId();
    }

    /**
     * Scans by index and removes entries whose project ID matches, then redraws the list once;
     * getCount is read again each pass, so the bound shrinks as entries go.
     */
    public final void removeProjectById(int projectID) {
        int i;

        for (i = 0; i < getCount(); i++) {
            if (((ProjectEntry) getItem(i)).getProjectID() == projectID) {
                projectItems.remove(i);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (projectItems == null) {
            rowView = null;
        } else {
            ProjectEntry project = (ProjectEntry) projectItems.get(position);

            if (rowView == null) {
                rowView = inflater.inflate(R.layout.projectlistitem, null);
                rowView.setTag(project);
            }

            if (projectItems != null) {
                ImageView projectImage = (ImageView) rowView.findViewById(R.id.imgProject);
                ImageButton deleteButton = (ImageButton) rowView.findViewById(R.id.btnRemove);
                TextView projectTitle = (TextView) rowView.findViewById(R.id.txtProjectTitle);
                TextView projectDuration = (TextView) rowView.findViewById(R.id.txtProjectDuration);
                ImageView renderedImage = (ImageView) rowView.findViewById(R.id.imgRendered);
                ImageView uploadedImage = (ImageView) rowView.findViewById(R.id.imgUploaded);

                // Linear scan over all saved projects; if no ID matches, a recycled row keeps the
                // text and images it last showed.
                for (int i = 0; i < Globals.settings.projects.size(); i++) {
                    if (Globals.settings.projects.get(i).projectID == project.getProjectID()) {
                        projectTitle.setText(Globals.settings.projects.get(i).projectName);
                        // The duration is cast to long before multiplying by 1000, so 90 becomes
                        // 90000 with no int overflow.
                        projectDuration.setText(Globals.formatTime((long) Globals.settings.projects.get(i).getProjectDuration() * 1000L));

                        File outputFile = new File(Globals.settings.projects.get(i).getProjectOutputPathFileName());

                        // The rendered badge follows whether the output file exists at the moment
                        // the row is drawn.
                        if (outputFile.exists()) {
                            renderedImage.setVisibility(View.VISIBLE);
                        } else if (!outputFile.exists()) {
                            renderedImage.setVisibility(View.INVISIBLE);
                        }

                        // Values of uploaded other than 0 and 1 leave the badge as it was.
                        if (Globals.settings.projects.get(i).uploaded == 0) {
                            uploadedImage.setVisibility(View.INVISIBLE);
                        } else if (Globals.settings.projects.get(i).uploaded == 1) {
                            uploadedImage.setVisibility(View.VISIBLE);
                        }

                        // The old thumbnail bitmap is recycled before the new one is set; a
                        // drawable that is not a BitmapDrawable throws ClassCastException, which
                        // the catch ignores.
                        if (projectImage.getDrawable() != null) {
                            try
                                {
                                    (((BitmapDrawable) projectImage.getDrawable()).getBitmap()).recycle();
                                }
                            catch (Exception e)
                                {
                                }
                        }

                        projectImage.setImageBitmap(Globals.settings.projects.get(i).getFirstSequenceImage());
                    }
                }

                // New listeners are attached on every call, replacing those of the row's previous
                // entry, so a recycled row acts on the project it now shows.
                projectImage.setOnClickListener(new ProjectOpenClickListener(this, project));

                deleteButton.setOnTouchListener(new ProjectDeleteTouchListener(this, deleteButton));

                deleteButton.setOnClickListener(new ProjectDeleteClickListener(this, project));

                if (!deleteMode) {
                    deleteButton.setVisibility(View.INVISIBLE);
                } else if (deleteMode) {
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
        }

        return rowView;
    }
}
