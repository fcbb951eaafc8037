// Stand-in for the sign-in and upload service that YouTubeUploader talks to (ClientLogin and the
// GData v2 upload feed, both shut down). That service is not rebuilt: this plain Java server
// listens on 127.0.0.1, serves one connection at a time, signs in only the one account it was
// started with and keeps the video part of each upload in a folder.
//   POST /accounts/ClientLogin (form Email, Passwd) -> 200 "Auth=<token>" or 403 "Error=BadAuthentication"
//   POST /feeds/api/users/<email>/uploads with "Authorization: GoogleLogin auth=<token>" and a
//   multipart/related body -> the video part is saved as <folder>/<Slug>, 201 Created; else an error.
// Start: java -cp target/classes standin.UploadServer <port> <email> <password> <folder>
// and point the app at it with -Dandromedia.signin.url=http://127.0.0.1:<port>/accounts/ClientLogin
// -Dandromedia.upload.host=127.0.0.1 -Dandromedia.upload.port=<port>
package standin;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class UploadServer implements Runnable
{
	private final ServerSocket server;
	private final String email;
	private final String password;
	private final File folder;
	private final String token = Long.toHexString(new SecureRandom().nextLong());

	/** Listens on 127.0.0.1:port (0 = any free port) and serves on a daemon thread. */
	public UploadServer(int port, String email, String password, File folder) throws IOException
	{
		this.email = email;
		this.password = password;
		this.folder = folder;
		folder.mkdirs();
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this, "UploadServer");
		t.setDaemon(true);
		t.start();
	}

	public int getPort()
	{
		return server.getLocalPort();
	}

	public void close() throws IOException
	{
		server.close();
	}

	public static void main(String[] args) throws Exception
	{
		UploadServer s = new UploadServer(Integer.parseInt(args[0]), args[1], args[2], new File(args[3]));
		System.out.println("Upload stand-in on 127.0.0.1:" + s.getPort() + ", account " + args[1] + ", videos in " + args[3]);
		Thread.sleep(Long.MAX_VALUE);
	}

	@Override
	public void run()
	{
		while (!server.isClosed())
		{
			try (Socket s = server.accept())
			{
				s.setSoTimeout(30000);
				serve(s);
			}
			catch (IOException e)
			{
			}
		}
	}

	private void serve(Socket s) throws IOException
	{
		InputStream in = new BufferedInputStream(s.getInputStream());
		String line = readLine(in);
		if (line == null)
		{
			return;
		}
		String path = line.split(" ")[1];
		Map<String, String> headers = new HashMap<String, String>();
		while ((line = readLine(in)) != null && !line.isEmpty())
		{
			int colon = line.indexOf(':');
			headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
		}
		byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
		if (path.equals("/accounts/ClientLogin"))
		{
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&"))
			{
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			if (email.equals(form.get("Email")) && password.equals(form.get("Passwd")))
			{
				answer(s, in, "200 OK", "Auth=" + token + "\n");
			}
			else
			{
				answer(s, in, "403 Forbidden", "Error=BadAuthentication\n");
			}
		}
		else if (!path.equals("/feeds/api/users/" + email + "/uploads"))
		{
			answer(s, in, "404 Not Found", "Error=NotFound\n");
		}
		else if (!("GoogleLogin auth=" + token).equals(headers.get("authorization")))
		{
			answer(s, in, "401 Unauthorized", "Error=TokenInvalid\n");
		}
		else
		{
			answer(s, in, saveVideo(headers, body) ? "201 Created" : "400 Bad Request", "");
		}
	}

	/** Finds the video/* part of the multipart/related body and writes it to folder/Slug. */
	private boolean saveVideo(Map<String, String> headers, byte[] body) throws IOException
	{
		String type = headers.getOrDefault("content-type", "");
		String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int at = text.indexOf("--" + boundary);
		while (at >= 0)
		{
			int data = text.indexOf("\r\n\r\n", at);
			int end = data < 0 ? -1 : text.indexOf("\r\n--" + boundary, data);
			if (end < 0)
			{
				return false;
			}
			if (text.substring(at, data).toLowerCase().contains("content-type: video/"))
			{
				String name = new File(headers.getOrDefault("slug", "video")).getName();
				try (OutputStream out = new FileOutputStream(new File(folder, name)))
				{
					out.write(body, data + 4, end - data - 4);
				}
				return true;
			}
			at = end + 2;
		}
		return false;
	}

	/** Sends the answer, then reads what the client still sends until it closes, so no data is cut off. */
	private static void answer(Socket s, InputStream in, String status, String text) throws IOException
	{
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		OutputStream out = s.getOutputStream();
		out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: " + b.length
				+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(b);
		out.flush();
		s.shutdownOutput();
		s.setSoTimeout(2000);
		try
		{
			while (in.read() >= 0)
			{
			}
		}
		catch (SocketTimeoutException e)
		{
		}
	}

	private static String readLine(InputStream in) throws IOException
	{
		StringBuilder line = new StringBuilder();
		int c;
		while ((c = in.read()) != '\n')
		{
			if (c < 0)
			{
				return line.length() == 0 ? null : line.toString();
			}
			line.append((char) c);
		}
		return line.toString().replace("\r", "");
	}
}
