package com.weldelix.andromedia;

final class UploadSuccessRunnable
  implements Runnable
{
  final UploadProgressListener listener;

  UploadSuccessRunnable(UploadProgressListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    // uploadResult 1 goes with the success message; DialogMessageRunnable sets 0 on the same shared
    // builder.
    this.listener.owner.uploadResult = 1;
    this.listener.owner.dialogBuilder.setMessage("Your project uploaded successfully to YouTube").setPositiveButton("Ok", this.listener.owner.dialogListener);
    this.listener.owner.dialogBuilder.show();
  }
}
