/*
 * Commits the title-clip editor according to its mode. Mode 0 renders the title image and inserts
 * a new title sequence into the project and the editor at addStartIndex. Mode 1 renders again and
 * updates an existing sequence's text and duration. Any other mode returns without closing the
 * window.
 */
package com.weldelix.andromedia;

import android.view.View;

final class TitleClipOkClickListener implements View.OnClickListener {
	final NE_TitleClip clip;

	TitleClipOkClickListener(NE_TitleClip clip){
		this.clip=clip;
		
	}
	
	

	@Override
	public final void onClick(View v) {
		
		switch(clip.mode){
		
		case 0:
			
			clip.renderTitleImage();
			
			// The new record points at the rendered image file and keeps the typed text, so the
			// title can be edited later.
			NE_VideoSequenceBase base=new NE_VideoSequenceBase();
			base.sequenceID=Globals.currentProject.getNewVideoSequenceID();
			base.sequenceType=NE_VideoSequenceBase.sequenceTypes.title;
			base.sourcefileName=clip.outputFile;
			base.contentText=clip.titleText.getText().toString();
			// Seconds are stored as milliseconds; for example, 5 becomes 5000.
			base.duration=(clip.seconds*1000);
			// The model and the layout both insert at addStartIndex, which keeps list order and
			// child order aligned for index-based deletion.
			Globals.currentProject.videoSequences.add(clip.addStartIndex, base);
			Globals.currentProject.lastTitleClipIndex++;
			Globals.saveSettings();
			
			NE_VideoSequence sequence=new NE_VideoSequence(Globals.videoEditorWindow, clip.addStartIndex, false, null);
			sequence.setTag(clip.sequenceIndex);
			
			Globals.videoEditorWindow.sequenceContainer.addView(sequence,clip.addStartIndex);
			Globals.videoEditorWindow.updateStartVisibility();
			break;
		case 1:
			
			clip.renderTitleImage();
			
			Globals.currentProject.videoSequences.get(clip.sequenceIndex).contentText=clip.titleText.getText().toString();
			Globals.currentProject.videoSequences.get(clip.sequenceIndex).duration=(clip.seconds*1000);
			Globals.saveSettings();
			int sequenceID=Globals.currentProject.videoSequences.get(clip.sequenceIndex).sequenceID;
			// The on-screen duration is refreshed only if the editor exists and the sequence view
			// is found by ID; the saved data is updated either way.
			if(Globals.videoEditorWindow!=null){
			NE_VideoSequence seq=Globals.videoEditorWindow.findSequenceView(sequenceID);
			if(seq!=null){
			seq.durationText.setText(Globals.formatTime(clip.seconds*1000));
					}
		}
			break;
		default:
			return;
			
	}
		clip.finish();
		
	}
}
