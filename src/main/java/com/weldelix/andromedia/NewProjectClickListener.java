/*
 * Click handler that starts the project activity, passing -1 as the projectID extra, the only
 * extra it sets.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;

final class NewProjectClickListener implements View.OnClickListener
{
	final Main activity;
	
	NewProjectClickListener(Main m)
	{ activity = m; }
	
	public final void onClick(View v)
	{
		Intent i = new Intent(activity, NE_ProjectWindow.class);
		i.putExtra("projectID", -1);
		activity.startActivity(i);
	}
}
