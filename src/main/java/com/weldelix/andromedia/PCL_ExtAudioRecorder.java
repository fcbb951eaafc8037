package com.weldelix.andromedia;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records from the microphone into an uncompressed PCM WAV file (16-bit mono, 44100 Hz).
 * AudioRecord calls RecordPositionListener every notification period, which appends the samples
 * to the file; stop writes the RIFF sizes into the header.
 */
public class PCL_ExtAudioRecorder
{
	private static final int sampleRate = 44100;
	/**
	 * Milliseconds between two position notifications.
	 */
	private static final int timerInterval = 120;
	
	AudioRecord audioRecorder;
	byte[] buffer;
	RandomAccessFile outputWriter;
	int payloadSize;
	short bitsPerSample = 16;
	int maxAmplitude;
	
	private short channels = 1;
	private int framePeriod;
	private String filePath;
	
	/**
	 * Only the uncompressed recorder exists, so compressed must be false.
	 */
	public static PCL_ExtAudioRecorder getInstance(boolean compressed)
	{
		return new PCL_ExtAudioRecorder();
	}
	
	private PCL_ExtAudioRecorder()
	{
		framePeriod = sampleRate * timerInterval / 1000;
		int bufferSize = framePeriod * 2 * bitsPerSample * channels / 8;
		int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
			AudioFormat.ENCODING_PCM_16BIT);
		if (bufferSize < minSize)
			bufferSize = minSize;
		audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
			AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		if (audioRecorder.getState() != AudioRecord.STATE_INITIALIZED)
			throw new IllegalStateException("AudioRecord could not be initialized");
	}
	
	public void setOutputFile(String path)
	{
		filePath = path;
	}
	
	/**
	 * Opens the file with a header whose sizes are still 0 and registers the listener that writes
	 * the samples.
	 */
	public void prepare() throws IOException
	{
		outputWriter = new RandomAccessFile(filePath, "rw");
		outputWriter.setLength(0);
		outputWriter.writeBytes("RIFF");
		outputWriter.writeInt(0);
		outputWriter.writeBytes("WAVE");
		outputWriter.writeBytes("fmt ");
		outputWriter.writeInt(Integer.reverseBytes(16));
		outputWriter.writeShort(Short.reverseBytes((short) 1));
		outputWriter.writeShort(Short.reverseBytes(channels));
		outputWriter.writeInt(Integer.reverseBytes(sampleRate));
		outputWriter.writeInt(Integer.reverseBytes(sampleRate * bitsPerSample * channels / 8));
		outputWriter.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8)));
		outputWriter.writeShort(Short.reverseBytes(bitsPerSample));
		outputWriter.writeBytes("data");
		outputWriter.writeInt(0);
		
		buffer = new byte[framePeriod * bitsPerSample * channels / 8];
		audioRecorder.setRecordPositionUpdateListener(new RecordPositionListener(this));
		audioRecorder.setPositionNotificationPeriod(framePeriod);
	}
	
	public void start()
	{
		payloadSize = 0;
		maxAmplitude = 0;
		audioRecorder.startRecording();
		//The first read starts the position notifications.
		audioRecorder.read(buffer, 0, buffer.length);
	}
	
	/**
	 * Stops recording and writes the RIFF and data sizes into the header.
	 */
	public void stop()
	{
		audioRecorder.stop();
		try
		{
			outputWriter.seek(4);
			outputWriter.writeInt(Integer.reverseBytes(36 + payloadSize));
			outputWriter.seek(40);
			outputWriter.writeInt(Integer.reverseBytes(payloadSize));
			outputWriter.close();
		} catch (IOException e)
		{
			Log.e(PCL_ExtAudioRecorder.class.getName(),
				"Could not finish the wave file " + filePath);
		}
	}
	
	public void release()
	{
		audioRecorder.release();
	}
	
	/**
	 * Joins two little-endian bytes into a sample.
	 */
	static short getShort(byte lo, byte hi)
	{
		return (short) ((lo & 0xff) | (hi << 8));
	}
}
