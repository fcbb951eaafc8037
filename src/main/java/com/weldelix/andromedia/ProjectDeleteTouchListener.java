/*
 * Switches a project row's delete button between its pressed and released images while touched.
 * Drawables come from the adapter's context, and returning false keeps the touch unconsumed so the
 * click listener set beside it still fires.
 */
package com.weldelix.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ProjectDeleteTouchListener implements View.OnTouchListener {

    final ProjectListAdapter adapter;

    private final ImageButton button;

    ProjectDeleteTouchListener(ProjectListAdapter projectListAdapter, ImageButton b) {
        adapter = projectListAdapter;
        button = b;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.deletedown));
                break;
            case MotionEvent.ACTION_UP:
                button.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.deleteup));
                break;
        }

        return false;
    }
}
