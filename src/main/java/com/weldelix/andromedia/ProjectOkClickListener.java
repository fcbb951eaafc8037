/*
 * Applies the project window's settings. A projectID of -1 creates a new project, adds it to the
 * main list and opens it in the video editor. Any other ID updates that project and renames the
 * open editor's title. The window closes in both cases.
 */
package com.weldelix.andromedia;

import android.content.Intent;
import android.view.View;

final class ProjectOkClickListener implements View.OnClickListener {

	final NE_ProjectWindow window;
	
	ProjectOkClickListener(NE_ProjectWindow window){
		this.window=window;
		
	}
	
	@Override
	public final void onClick(View v) {
		
		if(window.projectID==-1){
			// This must be read before createProject adds the new entry, because the count changes
			// afterwards.
			boolean firstTime=Globals.settings.projects.size()==0;
			// Each option button holds its chosen value as a tag, which is parsed as an int; a
			// non-numeric tag would throw NumberFormatException.
			Globals.createProject(window.projectNameButton.getText().toString(), Integer.parseInt(window.frameSizeButton.getTag().toString()),
					Integer.parseInt(window.fileFormatButton.getTag().toString()), Integer.parseInt(window.outputQualityButton.getTag().toString()), 
					Integer.parseInt(window.frameRateButton.getTag().toString()), Integer.parseInt(window.defaultTransitionButton.getTag().toString()));
			
			// Example: with 0 projects beforehand, refreshView is called; with 2 beforehand, an
			// entry for index 2 is appended to the adapter instead.
			if(firstTime){
				Globals.mainActivity.refreshView();
			}
			
			if(!firstTime){ 
				Globals.mainActivity.projectAdapter.projectItems.add(new ProjectEntry((Globals.settings.projects.size()-1),
				Globals.settings.projects.get(Globals.settings.projects.size()-1).projectID));
			}
			
			Globals.mainActivity.projectAdapter.notifyDataSetChanged();
			
			Intent edit=new Intent(Globals.mainActivity,NE_VideoEditorWindow.class);
			// The new project is taken to be the last in the list, so its ID is read at size-1.
			edit.putExtra("projectID", Globals.settings.projects.get(Globals.settings.projects.size()-1).projectID);
			
			// The editor is started from the main activity, so its result under request code 2
			// returns there rather than to this window, which finishes next.
			Globals.mainActivity.startActivityForResult(edit, 2);
			window.finish();
		}
		else{
			Globals.updateProject(window.projectID, window.projectNameButton.getText().toString(), Integer.parseInt(window.frameSizeButton.getTag().toString()),
					Integer.parseInt(window.fileFormatButton.getTag().toString()), Integer.parseInt(window.outputQualityButton.getTag().toString()),
					Integer.parseInt(window.frameRateButton.getTag().toString()), Integer.parseInt(window.defaultTransitionButton.getTag().toString()));
			
			// Editing an existing project expects Globals.videoEditorWindow to be set, since its
			// title text is written directly.
			Globals.videoEditorWindow.projectNameText.setText(window.projectNameButton.getText().toString());
			Globals.mainActivity.projectAdapter.notifyDataSetChanged();
			window.finish();
		}
		
		
	}

}
