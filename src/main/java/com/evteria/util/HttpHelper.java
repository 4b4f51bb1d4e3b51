package com.evteria.util;

import android.util.Log;

import com.evteria.entity.AdRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks HTTP with the ad server.
 */
public class HttpHelper {

	/**
	 * Posts the request settings with the request type and an extra value.
	 * 
	 * @return the answer's body, "" when the request fails
	 */
	public static String postRequest(String url, int type, AdRequest request,
			String extra) {
		// The extra value is left out entirely when null.
		String form = request.buildQueryString() + "&type=" + type;
		if (extra != null) {
			form += "&extra=" + encode(extra);
		}
		return post(url, form);
	}

	/**
	 * Posts the request settings with the request type, an extra value, a package
	 * name and points.
	 * 
	 * @return the answer's body, "" when the request fails
	 */
	public static String postForm(String url, int type, AdRequest request,
			String extra, String packagename, int integral) {
		// Unlike postRequest, extra and packagename are always sent, empty when null.
		return post(url, request.buildQueryString() + "&type=" + type
				+ "&extra=" + encode(extra) + "&packagename="
				+ encode(packagename) + "&integral=" + integral);
	}

	/**
	 * Any failure is only logged and gives "". This includes an error status, for which
	 * HttpURLConnection.getInputStream throws.
	 */
	private static String post(String url, String form) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url)
					.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// The body must be written and closed before the answer is read.
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			return new String(read(connection), "UTF-8");
		} catch (Exception e) {
			Log.e("HttpHelper", "post " + url + " failed: " + e);
			return "";
		}
	}

	/**
	 * Fetches the bytes at the url, null when the request fails.
	 */
	public static byte[] getRequest(String url) {
		try {
			return read((HttpURLConnection) new URL(url).openConnection());
		} catch (Exception e) {
			Log.e("HttpHelper", "get " + url + " failed: " + e);
			return null;
		}
	}

	/**
	 * Disconnects even when reading fails.
	 */
	private static byte[] read(HttpURLConnection connection) throws Exception {
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read blocks until it has at least one byte or returns -1, so the loop ends only at
			// the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	public static String encode(String value) {
		try {
			// Both null and an encoding failure give "".
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static String upperCase(String text) {
		// Follows the device's default locale.
		return text.toUpperCase();
	}
}
