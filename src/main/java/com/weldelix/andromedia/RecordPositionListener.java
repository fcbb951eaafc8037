/*
 * On each periodic notification from the audio recorder, reads a buffer of samples into the
 * recorder's shared buffer and appends it to the output file. It then adds the buffer length to
 * the payload size and raises the recorded peak amplitude. Every value it updates belongs to the
 * recorder it was created with.
 */
package com.weldelix.andromedia;

import android.media.AudioRecord;
import android.util.Log;

import java.io.IOException;

final class RecordPositionListener implements
		AudioRecord.OnRecordPositionUpdateListener {
	final PCL_ExtAudioRecorder recorder;

	RecordPositionListener(PCL_ExtAudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void onMarkerReached(AudioRecord record) {
		// NOT USED
	}

	@Override
	public final void onPeriodicNotification(AudioRecord record) {
		recorder.audioRecorder.read(recorder.buffer, 0, recorder.buffer.length); // Fill buffer
		try {
			recorder.outputWriter.write(recorder.buffer); // Write buffer to file
			// Counts bytes, not samples: a 4096-byte buffer adds 4096, even at 16 bits where it
			// holds 2048 samples.
			recorder.payloadSize = recorder.payloadSize
					+ recorder.buffer.length;

			// Track the peak sample value
			if (recorder.bitsPerSample == 16) {
				// At 16 bits each sample is two bytes joined by getShort. Only values above the
				// current peak raise it, so negative samples never do.
				for (int i = 0; i < recorder.buffer.length / 2; i++) {
					short curSample = PCL_ExtAudioRecorder.getShort(
							recorder.buffer[i * 2],
							recorder.buffer[i * 2 + 1]);
					if (curSample > recorder.maxAmplitude) {
						recorder.maxAmplitude = curSample;
					}
				}
			} else {
				for (int i = 0; i < recorder.buffer.length; i++) {
					if (recorder.buffer[i] > recorder.maxAmplitude) {
						recorder.maxAmplitude = recorder.buffer[i];
					}
				}
			}

		} catch (IOException e) {
			// A failed write is only logged, and the payload size and peak stay unchanged for this
			// buffer.
			Log.e(PCL_ExtAudioRecorder.class.getName(),
					"Error occured in updateListener, recording is aborted");
		}
	}
}
