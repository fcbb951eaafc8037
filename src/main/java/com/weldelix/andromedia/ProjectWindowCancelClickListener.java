/*
 * Closes the project window with RESULT_CANCELED, set before finish so the calling activity
 * receives that code.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.view.View;

final class ProjectWindowCancelClickListener implements View.OnClickListener {

    final NE_ProjectWindow window;

    ProjectWindowCancelClickListener(NE_ProjectWindow w) {
        window = w;
    }

    @Override
    public final void onClick(View view) {
        window.setResult(Activity.RESULT_CANCELED);

        window.finish();
    }
}
