package com.weldelix.andromedia;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Swaps the delete image on press and release, loading each from the adapter's context; returning
 * false keeps the click listener working.
 */
final class ProjectDeleteTouchListener implements View.OnTouchListener {

    final ProjectListAdapter adapter;

    private final ImageButton button;

    ProjectDeleteTouchListener(ProjectListAdapter projectListAdapter, ImageButton b) {
        adapter = projectListAdapter;
        button = b;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Drawable deletedown;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deletedown = adapter.context.getResources().getDrawable(R.drawable.deletedown);
                button.setImageDrawable(deletedown);
                break;
            case MotionEvent.ACTION_UP:
                Drawable deleteup = adapter.context.getResources().getDrawable(R.drawable.deleteup);
                button.setImageDrawable(deleteup);
                break;
        }

        return false;
    }
}
