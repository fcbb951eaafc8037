package com.weldelix.andromedia;

/**
 * One row of the gallery: its running position, the MediaStore _ID, the file path and the type,
 * 0 for a video and 1 for a photo.
 */
public final class MediaItem
{
	private final int id;
	private final int mediaId;
	private final String path;
	private final int mediaType;
	
	MediaItem(int id, int mediaId, String path, int mediaType)
	{
		this.id = id;
		this.mediaId = mediaId;
		this.path = path;
		this.mediaType = mediaType;
	}
	
	public final int getId()
	{
		return id;
	}
	
	public final int getMediaId()
	{
		return mediaId;
	}
	
	public final String getPath()
	{
		return path;
	}
	
	public final int getMediaType()
	{
		return mediaType;
	}
}
