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
		
		// A projectID of -1 means a new project is created. Any other value updates that project.
		if(window.projectID==-1){
			// This is checked before createProject, because afterwards the list is never empty.
			boolean firstTime=Globals.appData.projects.size()==0?true:false;
			// Every settings button must carry a numeric tag, or parseInt throws
			// NumberFormatException.
			Globals.createProject(window.projectNameButton.getText().toString(), Integer.parseInt(window.frameSizeButton.getTag().toString()),
					Integer.parseInt(window.fileFormatButton.getTag().toString()), Integer.parseInt(window.outputQualityButton.getTag().toString()), 
					Integer.parseInt(window.frameRateButton.getTag().toString()), Integer.parseInt(window.defaultTransitionButton.getTag().toString()));
			
			// The first project builds the whole list. Later ones append one entry, so only one of
			// these two branches may run.
			if(firstTime){
				Globals.mainWindow.loadProjectList();
			}
			
			if(!firstTime){ 
				// The new project is taken to be the last one in the list.
				Globals.mainWindow.projectAdapter.entries.add(new ProjectEntry((Globals.appData.projects.size()-1),
				Globals.appData.projects.get(Globals.appData.projects.size()-1).projectID));
			}
			
			Globals.mainWindow.projectAdapter.notifyDataSetChanged();
			
			Intent edit=new Intent(Globals.mainWindow,NE_VideoEditorWindow.class);
			edit.putExtra("projectID", Globals.appData.projects.get(Globals.appData.projects.size()-1).projectID);
			
			Globals.mainWindow.startActivityForResult(edit, 2);
			window.finish();
		}
		else{
			Globals.updateProject(window.projectID, window.projectNameButton.getText().toString(), Integer.parseInt(window.frameSizeButton.getTag().toString()),
					Integer.parseInt(window.fileFormatButton.getTag().toString()), Integer.parseInt(window.outputQualityButton.getTag().toString()),
					Integer.parseInt(window.frameRateButton.getTag().toString()), Integer.parseInt(window.defaultTransitionButton.getTag().toString()));
			
			Globals.editorWindow.projectNameLabel.setText(window.projectNameButton.getText().toString());
			Globals.mainWindow.projectAdapter.notifyDataSetChanged();
			window.finish();
		}
		
		
	}

}
