package com.weldelix.andromedia;

/**
 * Holder for one audio file's title, path, id, duration and info. The id is what list selection
 * and preview playback compare.
 */
public final class AudioFileInfo
{
	public AudioFileInfo()
	{
	}

	// Get the title of the audio track
	public final String getTitle()
	{
		return title;
	}

	// Set the name of the audio track
	public final void setTitle(String title)
	{
		this.title = title;
	}

	// Get the path of the audio track
	public final String getFilePath()
	{
		return filePath;
	}

	// Set the filepath of this audio file
	public final void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	// Get the id associated with this audio track
	public final int getId()
	{
		return id;
	}

	// Assign the id associated with this audio track
	public final void setId(int id)
	{
		this.id = id;
	}

	// Get duration of the audio track
	public final long getDuration()
	{
		return duration;
	}

	// Set duration of this audio track
	public final void setDuration(long duration)
	{
		this.duration = duration;
	}

	// Get the information about the audio track
	public final String getInfo()
	{
		return info;
	}

	// Assign the information about the audio track
	public final void setInfo(String info)
	{
		this.info = info;
	}

	private String title;

	private String filePath;

	private int id;

	private long duration;

	private String info;
}
