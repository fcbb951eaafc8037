/*
 * Forwards a click on its view to the project window's toggleKeyboard and does nothing else.
 */
package com.weldelix.andromedia;

import android.view.View;

final class ProjectWindowActionClickListener implements View.OnClickListener {

    final NE_ProjectWindow window;

    ProjectWindowActionClickListener(NE_ProjectWindow w) {
        window = w;
    }

    @Override
    public final void onClick(View view) {
        window.toggleKeyboard();
    }
}
