// Stand-in for the maker's network library (com.solbelor.net): JSON over HTTP POST.
package com.solbelor.net.client;

import com.solbelor.net.error.RemoteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON bodies with HttpURLConnection and returns the answer's body. When the system
 * property solbelor.server is set (e.g. http://127.0.0.1:8080), it replaces the scheme, host
 * and port of every URL, keeping the path.
 */
public final class RemoteClient {
	public static final String SERVER_PROPERTY = "solbelor.server";
	private static final int TIMEOUT_MS = 10000;
	private static RemoteClient instance;

	private String serverUrl;

	private RemoteClient() {
	}

	/** Makes the client for this device; the device id is not sent by this stand-in. */
	public static synchronized void init(String imei) {
		instance = new RemoteClient();
	}

	public static synchronized RemoteClient getInstance() {
		return instance;
	}

	public void setServerUrl(String url) {
		this.serverUrl = url;
	}

	/** Posts json to the server URL followed by the module name. */
	public String call(String module, String json) throws RemoteException {
		return post(serverUrl + module, json);
	}

	/** Posts json to a full URL; a status outside 2xx or an I/O error throws. */
	public String post(String url, String json) throws RemoteException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) redirect(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			byte[] body = json.getBytes(StandardCharsets.UTF_8);
			conn.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
			int status = conn.getResponseCode();
			if (status < 200 || status > 299)
				throw new RemoteException("HTTP " + status + " from " + url);
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new RemoteException(e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	private static URL redirect(String url) throws IOException {
		URL target = new URL(url);
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.isEmpty())
			return target;
		URL base = new URL(server);
		return new URL(base.getProtocol(), base.getHost(), base.getPort(), target.getFile());
	}
}
