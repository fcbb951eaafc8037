/*
 * Connects upload callbacks to the upload screen. Progress updates set the progress bar, and
 * completion posts either an error message or a success runnable to the UI thread.
 */
package com.weldelix.andromedia;

final class UploadProgressListener implements UploadListener {
    final NE_Upload owner;

    UploadProgressListener(final NE_Upload owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int progress) {
        // Unlike onFinished, this update is applied directly and is not posted to the UI thread.
        owner.progressBar.setProgress(progress);
    }

    @Override
    public final void onFinished(boolean success, String message) {
        if (!success) {
            owner.runOnUiThread(new DialogMessageRunnable(this, message));
        } else {
            owner.runOnUiThread(new UploadSuccessRunnable(this));
        }
    }
}
