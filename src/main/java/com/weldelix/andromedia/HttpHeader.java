/*
 * Name and value pair for an upload request header; toString gives the "name:value" form, with no
 * space after the colon.
 */
package com.weldelix.andromedia;

public final class HttpHeader
{
	final YouTubeUploader owner;
	
	private String name = "";
	private String value = "";

	public HttpHeader(YouTubeUploader ytu, String name, String value)
	{
		owner = ytu;
		this.name = name;
		this.value = value;
	}

	public final String getName()
	{ return name; }

	public final String getValue()
	{ return value; }

	public final String toString()
	{ return name + ":" + value; }
}
