package com.weldelix.andromedia;

/**
 * Shows a given message in the owner's shared dialog builder.
 */
final class DialogMessageRunnable
  implements Runnable
{
  private final String message;
  final UploadProgressListener task;

  DialogMessageRunnable(UploadProgressListener paramUploadProgressListener, String paramString)
  {
    this.task = paramUploadProgressListener;
    this.message = paramString;
  }

  @Override
  public final void run()
  {
    // Sets progress to 0, where UploadSuccessRunnable sets 1, before reusing the same builder and
    // listener.
    this.task.owner.progress = 0;
    this.task.owner.dialogBuilder.setMessage(this.message).setPositiveButton("Ok", this.task.owner.dialogListener);
    this.task.owner.dialogBuilder.show();
  }
}
