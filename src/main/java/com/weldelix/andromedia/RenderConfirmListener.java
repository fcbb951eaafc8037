package com.weldelix.andromedia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

final class RenderConfirmListener
  implements DialogInterface.OnClickListener
{
  final RenderClickListener parent;

  RenderConfirmListener(RenderClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Cleared by any missing source; every sequence is checked rather than stopping at the first.
    boolean sourcesFound = true;
    switch (which)
    {
    default:
      return;
    case DialogInterface.BUTTON_POSITIVE:
    }
    // Every non-transition video source and every audio source must still exist
    for (int j = 0; j < Globals.currentProject.videoSequences.size(); j++)
    {
      // Transitions are skipped because they carry no source file name.
      if ((!Globals.currentProject.videoSequences.get(j).sequenceType.toString().equals("transition")) && (!new File(Globals.currentProject.videoSequences.get(j).sourcefileName).exists()))
        sourcesFound = false;
    }
    for (int m = 0; m < Globals.currentProject.audioSequences.size(); m++)
    {
      if (!new File(Globals.currentProject.audioSequences.get(m).sourcefileName).exists())
        sourcesFound = false;
    }
    if (!sourcesFound)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.editor);
      builder.setMessage("Your project has some missing sources,please replace or remove them before render").setPositiveButton("Ok", null);
      builder.show();
      return;
    }
    // Transitions are trimmed and settings saved before export starts.
    Globals.trimTransitions();
    Globals.saveSettings();
    // An empty timeline returns here without exporting and the editor stays open.
    if (Globals.currentProject.videoSequences.size() <= 0)
      return;
    Globals.mainActivity.startActivity(projectIntent(Export.class));
    // Needs thumbnailCache non-null; videoSequences is non-empty here, so index 0 exists.
    Globals.defaultBitmap = Globals.thumbnailCache.getBitmap(Globals.currentProject.videoSequences.get(0).sequenceID);
    this.parent.editor.finish();
  }

  /** An intent for a screen on the current project's output, with the extras Export and NE_Preview read. */
  static Intent projectIntent(Class<?> screen)
  {
    // Started from Globals.mainActivity because the editor is finished after it.
    Intent intent = new Intent(Globals.mainActivity, screen);
    intent.putExtra("projectID", Globals.currentProject.projectID);
    intent.putExtra("projectPath", Globals.currentProject.getProjectOutputPathFileName());
    intent.putExtra("projectName", Globals.currentProject.getProjectFileName());
    // Project duration is scaled by 1000 and truncated, e.g. 12.5 becomes 12500 before formatting.
    intent.putExtra("projectDuration", Globals.formatTime((long)(1000.0F * Globals.currentProject.getProjectDuration())));
    return intent;
  }
}
