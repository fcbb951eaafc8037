package com.weldelix.andromedia;

public interface UploadListener
{
	/**
	 * Called when the upload ends, with a flag and a message describing the result.
	 */
	public void onFinished(boolean success, String message);
	
	/**
	 * Called periodically to allow displaying a progress bar.
	 * @param progress Progress of the upload in percent.
	 */
	public void onProgress(int progress);
}
