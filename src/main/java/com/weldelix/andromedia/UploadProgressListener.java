package com.weldelix.andromedia;

final class UploadProgressListener implements UploadListener {
    final NE_Upload owner;

    UploadProgressListener(final NE_Upload owner) {
        this.owner = owner;
    }

    /**
     * Sets the progress bar directly on the calling thread.
     */
    @Override
    public final void onProgress(int progress) {
        owner.progressBar.setProgress(progress);
    }

    @Override
    public final void onFinished(boolean status, String error) {
        // Both outcomes are posted with runOnUiThread. A failure shows the error text.
        if (!status) {
            owner.runOnUiThread(new DialogMessageRunnable(this, error));
        } else if (status) {
            owner.runOnUiThread(new UploadSuccessRunnable(this));
        }
    }
}
