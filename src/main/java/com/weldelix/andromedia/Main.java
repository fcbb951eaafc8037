/*
 * Shows the saved projects in a grid, or a start screen with a single new-project button when none
 * exist. onCreate registers the activity in Globals, loads settings and bitmaps, then calls
 * refreshView, which picks the layout from the project count and so needs the settings loaded
 * first. The grid adapter's deleteMode flag is shared by the options menu, the Back and Menu keys
 * and the adapter itself; each change is followed by notifyDataSetChanged so the grid redraws.
 * Once projects exist, launch counters in the settings decide whether a rate or donate prompt
 * appears.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;

public class Main extends Activity {
	/**
	 * Stays null until refreshView finds projects, which is why onKeyDown checks it before reading
	 * deleteMode.
	 */
	public ProjectListAdapter projectAdapter;
	/**
	 * Set only when the grid layout is shown; removeProject treats a non-null value as a sign that
	 * the adapter exists.
	 */
	private GridView gridView;
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Globals.mainActivity = this;
		Globals.initSettings();
		Globals.loadBitmaps();
      	refreshView();
		
		//Rating and donation dialogs
		if (Globals.settings.projects.size() > 0)
		{
			// The counters are compared for equality, so the rating prompt appears only when the
			// count is exactly 3 and the donation prompt only at 9. Each prompt is skipped once
			// its rated or donated flag is true.
			if(Globals.settings.rated == false){
				if(Globals.settings.launchCountForRating == 3){
					RateDialogListener rlistener = new RateDialogListener(this);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            	builder.setMessage("If you love this app please rate high on Android Market,so you can have more cool apps like that for free.\nWould you like to rate now ?")
	            			  .setPositiveButton("Yes", rlistener)
	            	   		  .setNegativeButton("No", rlistener)
	            	   		  .show();
				}
			}
			
			if(Globals.settings.donated == false){
				if(Globals.settings.launchCountForDonating == 9){
					DonateClickListener dlistener = new DonateClickListener(this);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("If you love this app please donate us,so you can help us to improve our applications and have these awesome apps for free! \nWould you like to donate now ?")
						   .setPositiveButton("Yes", dlistener)
						   .setNegativeButton("No", dlistener)
						   .show();
				}
			}
		}
    }
	
	/**
	 * setContentView replaces the whole view tree, so the button listeners or the adapter are
	 * created anew on every call.
	 */
	public final void refreshView()
	{
		if(Globals.settings.projects.size() == 0)
		{
			setContentView(R.layout.start);
			
			ImageButton btnNewProject = (ImageButton)findViewById(R.id.btnNewProject);
			btnNewProject.setOnTouchListener(new StartButtonTouchListener(this, btnNewProject));
			btnNewProject.setOnClickListener(new NewProjectClickListener(this));
		}
		else if(Globals.settings.projects.size() > 0)
		{
			setContentView(R.layout.main);
			
			gridView = (GridView) findViewById(R.id.gridView1);
			projectAdapter = new ProjectListAdapter(this);
			// Each entry pairs the list position with the stored projectID. With three projects,
			// for example, the entries are (0, id0), (1, id1) and (2, id2).
			for(int i= 0;i< Globals.settings.projects.size(); i++){
					projectAdapter.projectItems.add(new ProjectEntry(i,Globals.settings.projects.get(i).projectID));
			}
			gridView.setAdapter(projectAdapter);
		}
	}
	
	/**
	 * Deletes through Globals first, then drops the matching grid entry; removing the last project
	 * switches back to the start layout.
	 */
	public final void removeProject(int id)
	{
		Globals.deleteProject(id);
		
		if(gridView != null)
		{
			projectAdapter.removeProjectById(id);
		}
		
		if(Globals.settings.projects.size() == 0)
		{
			refreshView();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.projectlistmenu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
			case R.id.createNew:
				Intent newIntent = new Intent(Main.this, NE_ProjectWindow.class);
				// createNew always opens the editor with projectID -1.
				newIntent.putExtra("projectID", -1);
				startActivity(newIntent);
				break;
			case R.id.remove:
				
				// On the start screen, where projectAdapter may be null, Delete does nothing.
				if (Globals.settings.projects.size() == 0)
					break;
				// The nested check is a plain toggle: false becomes true and true becomes false,
				// each followed by a redraw.
				if (projectAdapter.deleteMode == false){
					projectAdapter.deleteMode = true;
					projectAdapter.notifyDataSetChanged();
				}else{
					if (projectAdapter.deleteMode == true){
					projectAdapter.deleteMode = false;
					projectAdapter.notifyDataSetChanged();
					}
				}
				break;
			case R.id.settings:
				startActivity(new Intent(Main.this, NE_SettingsWindow.class));
				break;
		}
		
		// Every selection is reported as handled, including ids matched by no case.
		return true; 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves delete mode and consumes the key; only outside delete mode does it ask
		// to exit, and the key is consumed so the answer decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(projectAdapter!=null && projectAdapter.deleteMode==true){
				projectAdapter.deleteMode = false;
				projectAdapter.notifyDataSetChanged();
				return true;
			}else{
				ExitDialogListener listener = new ExitDialogListener(this);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Are you sure want to exit AndroMedia ?")
					  .setPositiveButton("Yes", listener)
	           		  .setNegativeButton("No", listener)
	           		  .show();
				return true;
			}
		}
		// On the start screen the Menu key is swallowed so no menu opens. Otherwise, delete mode
		// is cleared and the key still goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
	    	//Disable menu click on start screen
	    	if (Globals.settings.projects.size() == 0){
	    		return true;
	    	}else{
	    		//if we are already in delete mode, leave it again
	    		if ( projectAdapter!=null&& projectAdapter.deleteMode==true){
	    			projectAdapter.deleteMode = false;
					projectAdapter.notifyDataSetChanged();
	    		}
	    	}
	    }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onStart() {
		// Starts the FlurryAgent session for this activity before the base onStart runs.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		super.onStart();
	}
	
	@Override
	public void onDestroy() {
		// Only calls the base implementation.
		super.onDestroy();
	}
}
