package com.weldelix.andromedia;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Uploads a video file on a background thread started by upload, building the HTTP request text
 * itself. The instance holds the state shared with that thread: host, method, path, headers,
 * multipart boundary, the cancelled flag and the listener that hears the outcome. fetchAuthToken
 * signs in with a username and password and returns the token or "error". readStream reads a whole
 * stream into a string.
 */
public final class YouTubeUploader {
	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	public YouTubeUploader(Context context) {
		super();
		this.context = context;
		// The upload host can be replaced through a system property; otherwise the default host is
		// used.
		this.host = System.getProperty("andromedia.upload.host", "uploads.gdata.youtube.com");
		this.method = "POST";

		// The boundary is a random non-negative decimal number such as 123456789. endBoundary is
		// then CRLF, two dashes, that number, two dashes and a closing CRLF, which ends a
		// multipart body.
		boundary = new Integer(new Random().nextInt(Integer.MAX_VALUE))
				.toString();
		endBoundary = "\r\n--" + boundary + "--\r\n";

		// The socket is only created here, not connected.
		socket = new Socket();
	}

	Context context;
	private Thread worker;
	Socket socket;
	StringBuilder requestBuilder;
	final String boundary;
	final String endBoundary;
	boolean cancelled;
	UploadListener listener;
	List headers;
	String requestPath;
	String method;
	String host;

	/**
	 * Only sets the flag; the worker thread is not stopped or interrupted here.
	 */
	public void cancel() {
		cancelled = true;
	}

	public void upload(File file, String title, String description,
			String username, String password) {
		// Each call starts another thread and overwrites worker, without waiting for an earlier
		// upload.
		worker = new Thread(new UploadTask(this, username, password, file, title, description));
		worker.start();
	}

	void notifyFailure(String message) {
		// With no listener set, the outcome is dropped; notifyComplete reports success with an
		// empty message.
		if (listener != null) {
			listener.onFinished(false, message);
		}
	}

	void notifyComplete() {
		if (listener != null) {
			listener.onFinished(true, "");
		}
	}

	// Starts the request with the request line followed by the headers
	void buildRequestHeader() {
		// Needs method, requestPath and a non-null headers list of HttpHeader items set first.
		// POST with path /feeds gives "POST /feeds HTTP/1.1" and CRLF, then one "Name: value" line
		// per header. No blank line is added, so the caller must end the header block.
		requestBuilder = new StringBuilder();
		requestBuilder.append(method + " " + requestPath + " HTTP/1.1" + "\r\n");
		if (!headers.isEmpty()) {
			for (Object item : headers) {
				HttpHeader header = (HttpHeader) item;
				requestBuilder.append(header.getName());
				requestBuilder.append(": ");
				requestBuilder.append(header.getValue());
				requestBuilder.append("\r\n");
			}
		}
	}

	// //
	// Supporting methods
	// //

	public static String readStream(InputStream is) throws IOException {
		String s = "";
		// A null stream gives an empty string. Otherwise bytes are decoded as UTF-8 in chunks of
		// up to 1024 characters, and the stream is closed in the finally block even if reading
		// fails.
		if (is != null) {
			Writer writer = new StringWriter();

			char[] buffer = new char[1024];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(is,
						"UTF-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				is.close();
			}
			s = writer.toString();
		}

		return s;
	}

	public static String fetchAuthToken(String username, String password) {
		HttpClient httpclient = new DefaultHttpClient();
		// The sign-in address can be replaced through a system property.
		HttpPost request = new HttpPost(System.getProperty("andromedia.signin.url",
				"https://www.google.com/accounts/ClientLogin"));
		// set up the parameters
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("accountType",
				"HOSTED_OR_GOOGLE"));
		nameValuePairs.add(new BasicNameValuePair("Email", username));
		nameValuePairs.add(new BasicNameValuePair("Passwd", password));
		nameValuePairs.add(new BasicNameValuePair("service", "youtube"));
		nameValuePairs.add(new BasicNameValuePair("source",
				"example_video_editor"));

		// Stays "error" unless a token is parsed, so any exception swallowed below also yields
		// "error".
		String authToken = "error";

		try {
			// add the parameters to the request
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					"UTF-8"));
			// We'll use the client to execute the request and
			// this will return a response.

			HttpResponse response = httpclient.execute(request);
			// gets the response from the client and
			// grabs the content of the response.
			String result = "";
			HttpEntity resultEntity = response.getEntity();
			if (resultEntity != null) {
				result = EntityUtils.toString(resultEntity);
				// Any body containing "error" in any letter case counts as a failure.
				if (result.toLowerCase().contains("error")) {
					authToken = "error";
				} else {
					// The token is everything after "Auth=", trimmed: "SID=a\nAuth=xyz\n" gives
					// "xyz". With no "Auth=", indexOf gives -1, so the text from the fifth
					// character on is returned.
					authToken = result.substring(result.indexOf("Auth=") + 5,
							result.length());
					authToken = authToken.trim();
				}
			} else {
				authToken = "error";
			}
		} catch (UnsupportedEncodingException e) {
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return authToken;
	}
}
