/*
 * Shows a list dialog for the project's default transition, none or crossfade;
 * TransitionChoiceListener is given the same array along with the picked index, so the index and
 * label match.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class TransitionDialogListener implements View.OnClickListener {

    final NE_ProjectWindow window;

    TransitionDialogListener(NE_ProjectWindow w) {
        window = w;
    }

    @Override
    public final void onClick(View view) {
        CharSequence[] items = {
            "NO TRANSITION", "CROSSFADE"
        };

        AlertDialog.Builder transitionDialog = new AlertDialog.Builder(window);

        transitionDialog.setTitle("Default Transition");

        transitionDialog.setItems(items, new TransitionChoiceListener(this, items));

        transitionDialog.create().show();
    }
}
