/*
 * Asks "Are you sure?" before export proceeds. One RenderCancelDialogListener handles both Yes and
 * No, and it receives this listener so it can reach the Export screen.
 */
package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class ExportConfirmClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View v)
    {
    	RenderCancelDialogListener listener = new RenderCancelDialogListener(this);
        // The dialog is built on the Export activity.
        AlertDialog.Builder aDialog = new AlertDialog.Builder(export);
        aDialog.setMessage("Are you sure?").setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
    }

    ExportConfirmClickListener(Export owner)
    {
        export = owner;
    }

    /** The export.  */
    final Export export;
}
