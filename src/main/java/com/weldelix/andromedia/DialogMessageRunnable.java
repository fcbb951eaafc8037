package com.weldelix.andromedia;

/**
 * Shows a given message in the owner's shared dialog builder.
 */
final class DialogMessageRunnable
  implements Runnable
{
  private final String message;
  final UploadProgressListener listener;

  DialogMessageRunnable(UploadProgressListener listener, String message)
  {
    this.listener = listener;
    this.message = message;
  }

  @Override
  public final void run()
  {
    // Sets uploadResult to 0, where UploadSuccessRunnable sets 1, before reusing the same builder and
    // listener.
    this.listener.owner.uploadResult = 0;
    this.listener.owner.dialogBuilder.setMessage(this.message).setPositiveButton("Ok", this.listener.owner.dialogListener);
    this.listener.owner.dialogBuilder.show();
  }
}
