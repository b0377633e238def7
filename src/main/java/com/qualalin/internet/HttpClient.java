/*
 * post builds a form body and get passes none. Both go through request, which rewrites the host
 * with resolve, sends any body as a POST and returns the UTF-8 text of a 200 reply. Every IO
 * failure, including a non-200 status, posts the same text before throwing.
 */
package com.qualalin.internet;

import android.content.Context;
import android.os.Handler;

import com.qualalin.config.SystemException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the API's requests. A failed request posts a text to the handler, which shows it, and
 * throws SystemException.
 */
public class HttpClient {

	private final Handler handler;

	public HttpClient(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Form-encoded UTF-8 POST.
	 */
	public Response post(String url, PostParameter[] params, Context context)
			throws SystemException {
		StringBuilder body = new StringBuilder();
		try {
			for (PostParameter param : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Each name and value is URL-encoded on its own and the pairs are joined with '&'.
				// For example, name "a b" and value "x&y" become "a+b=x%26y". A null value is sent
				// as empty.
				body.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
						.append(URLEncoder.encode(param.value == null ? "" : param.value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new SystemException(e.getMessage(), e);
		}
		return request(url, body.toString(), context);
	}

	public Response get(String url, Context context) throws SystemException {
		return request(url, null, context);
	}

	/**
	 * The system property house.api.host (host:port), when set, replaces the host of every http
	 * URL, and house.api.https.host that of every https URL.
	 */
	static String resolve(String url) {
		// A URL starting "https:" reads house.api.https.host; any other URL reads house.api.host.
		String host = System.getProperty(url.startsWith("https:") ? "house.api.https.host" : "house.api.host");
		if (host == null || host.length() == 0) {
			return url;
		}
		// Only the scheme plus the authority up to the first slash are replaced; the path and
		// query stay as they were.
		return url.replaceFirst("^(\\w+://)[^/]+", "$1" + host);
	}

	private Response request(String url, String body, Context context) throws SystemException {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
			// 15 s to connect and 20 s for each read. A timeout raises an IOException and so takes
			// the failure path below.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(20000);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				// Any other code, even another 2xx such as 204, is treated as a failure.
				throw new IOException("HTTP " + status + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return new Response(bytes.toString("UTF-8"));
		} catch (IOException e) {
			// Uses what 0 and the fixed text as obj. Handler.sendMessage may be called from a
			// background thread.
			handler.sendMessage(handler.obtainMessage(0, "网络连接失败，请稍后重试"));
			throw new SystemException(e.getMessage(), e);
		} finally {
			// This runs on success and failure alike. connection is still null only when building
			// the URL or opening the connection failed.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
