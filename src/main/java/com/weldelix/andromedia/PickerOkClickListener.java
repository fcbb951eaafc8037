package com.weldelix.andromedia;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class PickerOkClickListener
  implements View.OnClickListener
{
  final NE_VideoPicker picker;

  PickerOkClickListener(NE_VideoPicker paramNE_VideoPicker)
  {
    this.picker = paramNE_VideoPicker;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Null adapter means the picker had nothing to list; the picker stays open.
    if (this.picker.adapter == null)
    {
      Toast.makeText(this.picker.getApplicationContext(), "You have not any video or image file on your device", Toast.LENGTH_LONG).show();
      return;
    }
    if (this.picker.adapter.selected.size() != 0)
    {
      // Items are inserted in selection order starting at picker.addStartIndex.
      for (int i = 0; i < this.picker.adapter.selected.size(); i++)
      {
        try
        {
          Uri localUri = Uri.parse(((MediaItem)this.picker.adapter.selected.get(i)).getPath());
          // The extension of the last path segment chooses the type, e.g. "clip.MP4" gives "mp4"
          // after lowercasing.
          String str = Globals.getFileExtension(localUri.getLastPathSegment());
          // mp4, 3gp and 3gpp become video and jpg, jpeg and png become photo; other extensions
          // add no sequence but still advance addStartIndex.
          if ((str.toLowerCase().equals("mp4")) | (str.toLowerCase().equals("3gp")) | (str.toLowerCase().equals("3gpp")))
          {
            long l = Globals.getMediaDuration(localUri.toString());
            // A video with a non-positive duration is skipped; the other items are still added.
            if (l <= 0L)
              continue;
            NE_VideoSequenceBase localNE_VideoSequenceBase2 = new NE_VideoSequenceBase();
            localNE_VideoSequenceBase2.sequenceID = Globals.currentProject.getNewVideoSequenceID();
            localNE_VideoSequenceBase2.sequenceType = NE_VideoSequenceBase.sequenceTypes.video;
            localNE_VideoSequenceBase2.sourcefileName = localUri.toString();
            localNE_VideoSequenceBase2.duration = l;
            localNE_VideoSequenceBase2.sourceStartFrame = 0L;
            // A video spans its whole source: end frame equals the duration.
            localNE_VideoSequenceBase2.sourceEndFrame = l;
            localNE_VideoSequenceBase2.audioVolume = 10;
            // videoSequences and sequenceContainer get the same index so views stay aligned with
            // the model list.
            Globals.currentProject.videoSequences.add(this.picker.addStartIndex, localNE_VideoSequenceBase2);
            NE_VideoSequence localNE_VideoSequence3 = new NE_VideoSequence(Globals.videoEditorWindow, this.picker.addStartIndex, false, null);
            // The view's tag holds its index in the list.
            localNE_VideoSequence3.setTag(Integer.valueOf(this.picker.addStartIndex));
            Globals.videoEditorWindow.sequenceContainer.addView(localNE_VideoSequence3, this.picker.addStartIndex);
          }
          else if ((str.toLowerCase().equals("jpg")) | (str.toLowerCase().equals("jpeg")))
          {
            NE_VideoSequenceBase localNE_VideoSequenceBase3 = new NE_VideoSequenceBase();
            localNE_VideoSequenceBase3.sequenceID = Globals.currentProject.getNewVideoSequenceID();
            localNE_VideoSequenceBase3.sequenceType = NE_VideoSequenceBase.sequenceTypes.photo;
            localNE_VideoSequenceBase3.sourcefileName = localUri.toString();
            // Photos get a fixed duration of 5000 and zero source frames.
            localNE_VideoSequenceBase3.duration = 5000L;
            localNE_VideoSequenceBase3.sourceStartFrame = 0L;
            localNE_VideoSequenceBase3.sourceEndFrame = 0L;
            Globals.currentProject.videoSequences.add(this.picker.addStartIndex, localNE_VideoSequenceBase3);
            NE_VideoSequence localNE_VideoSequence2 = new NE_VideoSequence(Globals.videoEditorWindow, this.picker.addStartIndex, false, null);
            localNE_VideoSequence2.setTag(Integer.valueOf(this.picker.addStartIndex));
            Globals.videoEditorWindow.sequenceContainer.addView(localNE_VideoSequence2, this.picker.addStartIndex);
          }
          else if (str.toLowerCase().equals("png"))
          {
            NE_VideoSequenceBase localNE_VideoSequenceBase4 = new NE_VideoSequenceBase();
            localNE_VideoSequenceBase4.sequenceID = Globals.currentProject.getNewVideoSequenceID();
            localNE_VideoSequenceBase4.sequenceType = NE_VideoSequenceBase.sequenceTypes.photo;
            localNE_VideoSequenceBase4.sourcefileName = localUri.toString();
            localNE_VideoSequenceBase4.duration = 5000L;
            localNE_VideoSequenceBase4.sourceStartFrame = 0L;
            localNE_VideoSequenceBase4.sourceEndFrame = 0L;
            Globals.currentProject.videoSequences.add(this.picker.addStartIndex, localNE_VideoSequenceBase4);
            NE_VideoSequence localNE_VideoSequence1 = new NE_VideoSequence(Globals.videoEditorWindow, this.picker.addStartIndex, false, null);
            localNE_VideoSequence1.setTag(Integer.valueOf(this.picker.addStartIndex));
            Globals.videoEditorWindow.sequenceContainer.addView(localNE_VideoSequence1, this.picker.addStartIndex);
          }
          // Advances after each item, e.g. starting at 2 with three items and transitions on,
          // items land at 2, 4, 6 and transitions at 3, 5.
          this.picker.addStartIndex = (1 + this.picker.addStartIndex);
          // Put the default transition between consecutive added items
          if ((Globals.currentProject.defaultTransition > 0) && (this.picker.adapter.selected.size() > 1) && (i < -1 + this.picker.adapter.selected.size()))
          {
            NE_VideoSequenceBase localNE_VideoSequenceBase1 = new NE_VideoSequenceBase();
            localNE_VideoSequenceBase1.sequenceID = Globals.currentProject.getNewVideoSequenceID();
            localNE_VideoSequenceBase1.sequenceType = NE_VideoSequenceBase.sequenceTypes.transition;
            // transitionId is always 1, whatever positive value defaultTransition holds.
            localNE_VideoSequenceBase1.transitionId = 1;
            Globals.currentProject.videoSequences.add(this.picker.addStartIndex, localNE_VideoSequenceBase1);
            NE_TransitionSequence localNE_TransitionSequence = new NE_TransitionSequence(Globals.videoEditorWindow);
            Globals.videoEditorWindow.sequenceContainer.addView(localNE_TransitionSequence, this.picker.addStartIndex);
            this.picker.addStartIndex = (1 + this.picker.addStartIndex);
          }
        }
        catch (Exception localException)
        {
          // An item that cannot be added is skipped
        }
      }
      // Saved once after all items.
      Globals.saveSettings();
    }
    else
    {
      Toast.makeText(this.picker.getApplicationContext(), "Please select at least one image or video", Toast.LENGTH_LONG).show();
    }
    // Runs whether or not anything was selected.
    if (Globals.videoEditorWindow != null)
    {
      Globals.videoEditorWindow.updateStartVisibility();
      Globals.trimTransitions();
    }
    this.picker.finish();
  }
}
