package com.weldelix.andromedia;

final class UploadSuccessRunnable
  implements Runnable
{
  final UploadProgressListener task;

  UploadSuccessRunnable(UploadProgressListener paramUploadProgressListener)
  {
    this.task = paramUploadProgressListener;
  }

  @Override
  public final void run()
  {
    // Progress 1 goes with the success message; DialogMessageRunnable sets 0 on the same shared
    // builder.
    this.task.owner.progress = 1;
    this.task.owner.dialogBuilder.setMessage("Your project uploaded successfully to YouTube").setPositiveButton("Ok", this.task.owner.dialogListener);
    this.task.owner.dialogBuilder.show();
  }
}
