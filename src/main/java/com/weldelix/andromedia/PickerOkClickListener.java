/*
 * Adds the picker's selected media to the current project at the picker's addStartIndex. Each item
 * with a recognised extension becomes a video or photo entry in
 * Globals.currentProject.videoSequences plus an NE_VideoSequence view in the editor's
 * sequenceContainer. When the project has a default transition, a transition entry and view go
 * between consecutive items. addStartIndex grows after each insertion, so the items keep the
 * selection's order. After the loop the editor's start visibility is updated, transitions are
 * trimmed and the picker closes.
 */
package com.weldelix.andromedia;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class PickerOkClickListener
  implements View.OnClickListener
{
  final NE_VideoPicker picker;

  PickerOkClickListener(NE_VideoPicker picker)
  {
    this.picker = picker;
  }

  @Override
  public final void onClick(View view)
  {
    // A null adapter returns before finish, so the picker stays open after the toast.
    if (this.picker.adapter == null)
    {
      Toast.makeText(this.picker.getApplicationContext(), "You have not any video or image file on your device", Toast.LENGTH_LONG).show();
      return;
    }
    if (this.picker.adapter.selected.size() != 0)
    {
      for (int i = 0; i < this.picker.adapter.selected.size(); i++)
      {
        try
        {
          Uri uri = Uri.parse(((MediaItem)this.picker.adapter.selected.get(i)).getPath());
          // The extension of the last path segment chooses the type, e.g. "clip.MP4" gives "mp4"
          // after lowercasing.
          String ext = Globals.getFileExtension(uri.getLastPathSegment());
          // mp4, 3gp and 3gpp become video and jpg, jpeg and png become photo; other extensions
          // add no sequence but still advance addStartIndex.
          if ((ext.toLowerCase().equals("mp4")) | (ext.toLowerCase().equals("3gp")) | (ext.toLowerCase().equals("3gpp")))
          {
            // The measured duration also becomes sourceEndFrame, so a video spans its whole source
            // from 0 to its end.
            long duration = Globals.getMediaDuration(uri.toString());
            // A video with a non-positive duration is skipped; the other items are still added.
            if (duration <= 0L)
              continue;
            NE_VideoSequenceBase video = new NE_VideoSequenceBase();
            video.sequenceID = Globals.currentProject.getNewVideoSequenceID();
            video.sequenceType = NE_VideoSequenceBase.sequenceTypes.video;
            video.sourcefileName = uri.toString();
            video.duration = duration;
            video.sourceStartFrame = 0L;
            video.sourceEndFrame = duration;
            // Only videos set a volume; photos keep whatever NE_VideoSequenceBase starts with.
            video.audioVolume = 10;
            // The model entry and its view go in at the same index, which keeps videoSequences and
            // sequenceContainer in step.
            Globals.currentProject.videoSequences.add(this.picker.addStartIndex, video);
            NE_VideoSequence sequenceView = new NE_VideoSequence(Globals.videoEditorWindow, this.picker.addStartIndex, false, null);
            sequenceView.setTag(Integer.valueOf(this.picker.addStartIndex));
            Globals.videoEditorWindow.sequenceContainer.addView(sequenceView, this.picker.addStartIndex);
          }
          else if ((ext.toLowerCase().equals("jpg")) | (ext.toLowerCase().equals("jpeg")))
          {
            NE_VideoSequenceBase photo = new NE_VideoSequenceBase();
            photo.sequenceID = Globals.currentProject.getNewVideoSequenceID();
            photo.sequenceType = NE_VideoSequenceBase.sequenceTypes.photo;
            photo.sourcefileName = uri.toString();
            // Photos get a fixed duration of 5000, with start and end both 0.
            photo.duration = 5000L;
            photo.sourceStartFrame = 0L;
            photo.sourceEndFrame = 0L;
            Globals.currentProject.videoSequences.add(this.picker.addStartIndex, photo);
            NE_VideoSequence sequenceView = new NE_VideoSequence(Globals.videoEditorWindow, this.picker.addStartIndex, false, null);
            sequenceView.setTag(Integer.valueOf(this.picker.addStartIndex));
            Globals.videoEditorWindow.sequenceContainer.addView(sequenceView, this.picker.addStartIndex);
          }
          else if (ext.toLowerCase().equals("png"))
          {
            NE_VideoSequenceBase photo = new NE_VideoSequenceBase();
            photo.sequenceID = Globals.currentProject.getNewVideoSequenceID();
            photo.sequenceType = NE_VideoSequenceBase.sequenceTypes.photo;
            photo.sourcefileName = uri.toString();
            photo.duration = 5000L;
            photo.sourceStartFrame = 0L;
            photo.sourceEndFrame = 0L;
            Globals.currentProject.videoSequences.add(this.picker.addStartIndex, photo);
            NE_VideoSequence sequenceView = new NE_VideoSequence(Globals.videoEditorWindow, this.picker.addStartIndex, false, null);
            sequenceView.setTag(Integer.valueOf(this.picker.addStartIndex));
            Globals.videoEditorWindow.sequenceContainer.addView(sequenceView, this.picker.addStartIndex);
          }
          // A skipped video never reaches this line, so it takes no index and gets no transition
          // after it.
          this.picker.addStartIndex = (1 + this.picker.addStartIndex);
          // Put the default transition between consecutive added items
          if ((Globals.currentProject.defaultTransition > 0) && (this.picker.adapter.selected.size() > 1) && (i < -1 + this.picker.adapter.selected.size()))
          {
            NE_VideoSequenceBase transition = new NE_VideoSequenceBase();
            transition.sequenceID = Globals.currentProject.getNewVideoSequenceID();
            transition.sequenceType = NE_VideoSequenceBase.sequenceTypes.transition;
            transition.transitionId = 1;
            Globals.currentProject.videoSequences.add(this.picker.addStartIndex, transition);
            NE_TransitionSequence transitionView = new NE_TransitionSequence(Globals.videoEditorWindow);
            Globals.videoEditorWindow.sequenceContainer.addView(transitionView, this.picker.addStartIndex);
            this.picker.addStartIndex = (1 + this.picker.addStartIndex);
          }
        }
        catch (Exception e)
        {
          // An item that cannot be added is skipped
        }
      }
      // Saved once, after the loop, and only when something was selected.
      Globals.saveSettings();
    }
    else
    {
      // With nothing selected, the toast shows and the code still goes on to refresh the editor
      // and close the picker.
      Toast.makeText(this.picker.getApplicationContext(), "Please select at least one image or video", Toast.LENGTH_LONG).show();
    }
    if (Globals.videoEditorWindow != null)
    {
      Globals.videoEditorWindow.updateStartVisibility();
      // Runs once, after every insertion is done, not once per item.
      Globals.trimTransitions();
    }
    this.picker.finish();
  }
}
