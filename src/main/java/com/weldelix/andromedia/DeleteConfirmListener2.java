/*
 * Carries out a confirmed delete. It finds the sequence's list index from its view position and
 * deletes the clip file for title sequences. It then drops the thumbnail cache entry, removes the
 * list entry, saves, removes the view and has the editor window update its start visibility. Any
 * button other than positive does nothing.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import java.io.File;

final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
  final DeleteClickListener deleteListener;
  
  DeleteConfirmListener2(DeleteClickListener deleteListener) { this.deleteListener = deleteListener; }
  
  public final void onClick(DialogInterface dialog, int which) {
    File f;
    switch (which) {
    case DialogInterface.BUTTON_POSITIVE:
      LinearLayout parent = (LinearLayout)deleteListener.sequence.getParent();
      int index = parent.indexOfChild(deleteListener.sequence);
      if (Globals.currentProject.videoSequences.get(index).sequenceType.toString() == "title") {
        f = new File(Globals.currentProject.videoSequences.get(index).sourcefileName);
        if (f.exists()) {
          try {
            // Exceptions from the delete are swallowed, so the sequence is still removed from the
            // list and layout.
            f.delete();
          } catch (Exception exception) {}
        } 
      } 
      // The cache entry is removed by ID before the list entry, because the ID is read from the
      // list at this index.
      Globals.thumbnailCache.removeBitmap(Globals.currentProject.videoSequences.get(index).sequenceID);
      // The list entry is removed before the view, and both use the same position, so list and
      // layout stay aligned.
      Globals.currentProject.videoSequences.remove(index);
      Globals.saveSettings();
      parent.removeViewAt(parent.indexOfChild(deleteListener.sequence));
      Globals.videoEditorWindow.updateStartVisibility();
      break;
    }
  }
}
