package com.torberel.libutility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Calls the JSON services: a POST of a JSON body, or a GET whose URL carries the values. The
 * templates put raw values into the path, so characters a URL can't hold are escaped here.
 * A failed call gives null.
 */
public class ServiceCallUtility {

	private static final int TIMEOUT = 15000;

	public static JSONObject getJsonObjectFromService(String url, String jsonBody) {
		return toJson(call(url, jsonBody == null ? "" : jsonBody));
	}

	/** isPost false: a GET; true: a POST without a body. */
	public static JSONObject getJsonObjectFromService(String url, boolean isPost) {
		return toJson(call(url, isPost ? "" : null));
	}

	public static String getJsonStringFromService(String url) {
		return call(url, null);
	}

	private static JSONObject toJson(String text) {
		try {
			return StringUtility.isBlank(text) ? null : new JSONObject(text);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/** The reply's text, or null when the call fails; body null makes it a GET. */
	private static String call(String url, String body) {
		HttpURLConnection connection = null;
		try {
			URL u = new URL(url);
			URI uri;
			try {
				// A caller's own escapes (a nick's spaces as %20) stay as they are.
				uri = u.toURI();
			} catch (URISyntaxException raw) {
				uri = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), null);
			}
			URL escaped = new URL(uri.toASCIIString());
			connection = (HttpURLConnection) escaped.openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestProperty("Accept", "application/json");
			if (body != null) {
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				connection.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = connection.getOutputStream();
				out.write(bytes);
				out.close();
			}
			if (connection.getResponseCode() / 100 != 2)
				return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0)
				text.write(buffer, 0, n);
			in.close();
			return text.toString("UTF-8");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
