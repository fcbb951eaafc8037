/*
 * Duplicates the tapped sequence. It builds a new NE_VideoSequenceBase with a fresh ID and every
 * listed field copied from the original. The copy goes into the project list at the original's
 * index, settings are saved, and a matching view is added at the same layout position. The
 * original thus shifts one place right and the copy takes its slot. For title sequences, the
 * source file is also copied to a new title-clip file, so the two entries stop sharing a file, and
 * settings are saved a second time.
 */
package com.weldelix.andromedia;

import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

final class CloneClickListener implements View.OnClickListener {
  final NE_VideoSequence sequence;
  
  CloneClickListener(NE_VideoSequence sequence) { this.sequence = sequence; }
  
  public final void onClick(View v) {
    LinearLayout parent = (LinearLayout)sequence.getParent();
    int index = parent.indexOfChild(sequence);
    NE_VideoSequenceBase clonedSequence = new NE_VideoSequenceBase();
    NE_VideoSequenceBase currentSequence = Globals.currentProject.videoSequences.get(index);
    // The ID is new rather than copied. DeleteConfirmListener2 removes thumbnail cache entries by
    // ID, so sharing one would tie the two entries together.
    clonedSequence.sequenceID = Globals.currentProject.getNewVideoSequenceID();
    clonedSequence.audioVolume = currentSequence.audioVolume;
    clonedSequence.audioFadeIn = currentSequence.audioFadeIn;
    clonedSequence.audioFadeOut = currentSequence.audioFadeOut;
    clonedSequence.contentText = currentSequence.contentText;
    clonedSequence.cropEffectH = currentSequence.cropEffectH;
    clonedSequence.cropEffectW = currentSequence.cropEffectW;
    clonedSequence.cropEffectX = currentSequence.cropEffectX;
    clonedSequence.cropEffectY = currentSequence.cropEffectY;
    clonedSequence.duration = currentSequence.duration;
    clonedSequence.effectDuration = currentSequence.effectDuration;
    clonedSequence.kenBurnsEffectEndH = currentSequence.kenBurnsEffectEndH;
    clonedSequence.kenBurnsEffectEndW = currentSequence.kenBurnsEffectEndW;
    clonedSequence.kenBurnsEffectEndX = currentSequence.kenBurnsEffectEndX;
    clonedSequence.kenBurnsEffectEndY = currentSequence.kenBurnsEffectEndY;
    clonedSequence.kenBurnsEffectStartH = currentSequence.kenBurnsEffectStartH;
    clonedSequence.kenBurnsEffectStartW = currentSequence.kenBurnsEffectStartW;
    clonedSequence.kenBurnsEffectStartX = currentSequence.kenBurnsEffectStartX;
    clonedSequence.kenBurnsEffectStartY = currentSequence.kenBurnsEffectStartY;
    clonedSequence.sequenceEffect = currentSequence.sequenceEffect;
    clonedSequence.sequenceType = currentSequence.sequenceType;
    clonedSequence.sourceEndFrame = currentSequence.sourceEndFrame;
    clonedSequence.sourcefileName = currentSequence.sourcefileName;
    clonedSequence.sourceStartFrame = currentSequence.sourceStartFrame;
    clonedSequence.transitionId = currentSequence.transitionId;
    // Inserted before the original, at the same index the view is added at below, so list order
    // and layout order stay aligned.
    Globals.currentProject.videoSequences.add(index, clonedSequence);
    Globals.saveSettings();
    // Built after the list insertion, so index now refers to the clone in the project list.
    NE_VideoSequence newSequence = new NE_VideoSequence(sequence.context, index, true, sequence.owner);
    parent.addView(newSequence, index);
    if (currentSequence.sequenceType.toString().equals("title")) {
      String str = Globals.currentProject.getNewTitleClipFile();
      File source = new File(currentSequence.sourcefileName);
      File destination = new File(str);
      Globals.copyFile(source, destination);
      // The counter rises only after the new name has been taken. The path is then set on the
      // clone object already in the list, so the second save stores the new path.
      Globals.currentProject.lastTitleClipIndex = Globals.currentProject.lastTitleClipIndex + 1;
      clonedSequence.sourcefileName = str;
      Globals.saveSettings();
    } 
  }
}
