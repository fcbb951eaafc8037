package com.weldelix.andromedia;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

final class UploadTask implements Runnable
{
	final YouTubeUploader owner;
	
	private final String username;
	private final String password;
	private final File videoFile;
	private final String title;
	private final String description;
	
	/**
	 * Creates a new task to upload with the given parameters to YouTube.
	 * 
	 * @param username YouTube username.
	 * @param password YouTube password.
	 * @param videoFile File to upload.
	 * @param title Title of the video.
	 * @param description Description of the video.
	 */
	UploadTask(YouTubeUploader ytu, String username, String password, File videoFile, String title, String description)
	{
		owner = ytu;
		this.username = username;
		this.password = password;
		this.videoFile = videoFile;
		this.title = title;
		this.description = description;
	}
	
	/**
	 * Escapes text so it can be placed inside the XML metadata.
	 */
	private static String escapeXml(String text)
	{ return text == null ? "null" : TextUtils.htmlEncode(text); }
	
	public final void run()
	{
		//First of all try to authenticate with YouTube and fetch our auth token.
		owner.headers = new ArrayList<HttpHeader>();
		String authToken = YouTubeUploader.fetchAuthToken(username, password);
		if(authToken == "error")
		{ owner.notifyFailure("Authentication error! Please check your YouTube username and password."); return; }
		
		//Make the request headers.
		owner.headers.add(new HttpHeader(owner, "Authorization", "GoogleLogin auth="+authToken));
		owner.headers.add(new HttpHeader(owner, "GData-Version", "2"));
		owner.headers.add(new HttpHeader(owner, "X-GData-Key", "key="+
			owner.context.getString(R.string.youtube_developer_key)));
		owner.headers.add(new HttpHeader(owner, "Connection", "close"));
		owner.headers.add(new HttpHeader(owner, "Slug", owner.boundary +
			videoFile.getAbsolutePath().split("\\.")[videoFile.getAbsolutePath().split("\\.").length -1]));
		owner.headers.add(new HttpHeader(owner, "Host", owner.host));
		owner.headers.add(new HttpHeader(owner, "Content-Type",
			"multipart/related; boundary=\""+ owner.boundary +"\""));
		
		//Create the video's metadata.
		StringBuilder metadata = new StringBuilder();
		metadata.append("<?xml version='1.0' encoding='UTF-8'?>\n");
		metadata.append("<entry xmlns=\"http://www.w3.org/2005/Atom\"\n");
		metadata.append("xmlns:media=\"http://search.yahoo.com/mrss/\"\n");
		metadata.append("xmlns:yt=\"http://gdata.youtube.com/schemas/2007\">\n");
		metadata.append("<media:group>\n");
		metadata.append("<media:title type=\"plain\">"+escapeXml(title)+"</media:title>\n");
		metadata.append("<media:description type=\"plain\">\n"+escapeXml(description)+
			"\n\nCreated with AndroMedia Video Editor\n</media:description>\n");
		metadata.append("<media:category\n");
		metadata.append("scheme=\"http://gdata.youtube.com/schemas/2007/categories.cat\">People\n");
		metadata.append("</media:category>\n");
		metadata.append("<media:keywords></media:keywords>\n");
		metadata.append("</media:group>\n");
		metadata.append("</entry>");
		
		//Create the body header.
		StringBuilder bodyHeader = new StringBuilder();
		bodyHeader.append("--"+ owner.boundary).append("\r\n");
		bodyHeader.append("Content-Type: application/atom+xml; charset=UTF-8").append("\r\n");
		bodyHeader.append("\r\n");
		bodyHeader.append(metadata);
		bodyHeader.append("\r\n");
		bodyHeader.append("--"+ owner.boundary);
		bodyHeader.append("\r\n");
		bodyHeader.append("Content-Type: video/mp4");
		bodyHeader.append("\r\n");
		bodyHeader.append("Content-Transfer-Encoding: binary");
		bodyHeader.append("\r\n");
		bodyHeader.append("\r\n");
		
		//Create the body trailer.
		StringBuilder bodyTrailer = new StringBuilder();
		bodyTrailer.append(owner.endBoundary);
		
		//Set the request path.
		owner.requestPath = "/feeds/api/users/"+ username +"/uploads";
		
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(videoFile);
			
			//Create the content length header; the body header counts in the bytes that the
			//print stream writes for it.
			String contentLength = Integer.toString(bodyHeader.toString().getBytes().length+((int)videoFile.length())+bodyTrailer.length());
			owner.headers.add(new HttpHeader(owner, "Content-Length", contentLength));
			
			//Create the first portion of the request header.
			owner.buildRequestHeader();
			owner.requestBuilder.append("\r\n\r\n");
			
			//Connect to YouTube and open a print stream.
			owner.socket.connect(new InetSocketAddress(owner.host, Integer.getInteger("andromedia.upload.port", 80)));
			PrintStream out = new PrintStream(owner.socket.getOutputStream());
			
			//Write the bodyHeader and file to the server.
			out.print(owner.requestBuilder);
			out.print(bodyHeader);
			
			int length = 0;
			int totalwritten = owner.requestBuilder.length() + bodyHeader.length();
			byte[] bytesIn = new byte[65 * 1024];
			while((length = fis.read(bytesIn)) > 0)
			{
				if(owner.cancelled)
				{
					try { fis.close(); }
					catch(IOException ex) { ex.printStackTrace(); }
					owner.notifyFailure("Upload aborted!");
					return;
				}
				
				totalwritten += length;
				int progress = (int)((totalwritten * 100L) / (owner.requestBuilder.length() + bodyHeader.length() + videoFile.length()));
				if(owner.listener != null) owner.listener.onProgress(progress);
				out.write(bytesIn, 0, length);
				out.flush();
			}
			
			//Write the bodyTrailer to the server.
			out.print(bodyTrailer);
			out.flush();
			
			//Get a response from the server.
			String response = YouTubeUploader.readStream(owner.socket.getInputStream());
			if(response == null) { owner.notifyFailure("Server not responding!"); return; }
			else if(response.contains("201 Created")) { owner.notifyComplete(); return; }
			else { owner.notifyFailure("Upload failed. Please check your connection and YouTube account settings."); return; }
		}
		catch(FileNotFoundException fnfe) { owner.notifyFailure("File not found!"); }
		catch(IOException ioe) { owner.notifyFailure("Access denied!"); }
		finally
		{
			if(fis != null)
			{
				try { fis.close(); }
				catch(IOException ioe) { ioe.printStackTrace(); }
			}
		}
	}
}
