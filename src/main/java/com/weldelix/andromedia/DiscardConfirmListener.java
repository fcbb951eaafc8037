/*
 * Handles the confirmation to discard the editor. On the positive button it destroys the ad view,
 * recycles and drops the shared thumbnail cache, clears the global editor and project references,
 * refreshes the main project list and finishes the editor.
 */
package com.weldelix.andromedia;

import android.content.DialogInterface;

final class DiscardConfirmListener
  implements DialogInterface.OnClickListener
{
  final NE_VideoEditorWindow editor;

  DiscardConfirmListener(NE_VideoEditorWindow editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Only BUTTON_POSITIVE discards; any other button leaves the editor open.
    switch (which)
    {
    default:
      return;
    case DialogInterface.BUTTON_POSITIVE:
    }
    if (this.editor.adView != null)
      this.editor.adView.destroy();
    if (Globals.thumbnailCache != null)
    {
      // Free every cached bitmap before dropping the cache
      BitmapCache cache = Globals.thumbnailCache;
      for (int i = 0; i < cache.entries.size(); i++)
        if (cache.entries.get(i).bitmap != null)
          cache.entries.get(i).bitmap.recycle();
      cache.entries.clear();
      Globals.thumbnailCache = null;
      // Asks for a collection only after every bitmap is recycled and the cache reference is gone.
      System.gc();
    }
    // Both globals are cleared before finish, so later code sees null instead of this closed
    // editor and its project.
    Globals.videoEditorWindow = null;
    Globals.currentProject = null;
    Globals.mainActivity.projectAdapter.notifyDataSetChanged();
    this.editor.finish();
  }
}
