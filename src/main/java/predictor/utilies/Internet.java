/*
 * Fetches a URL with HttpURLConnection, buffering the whole body in memory, and turns every
 * failure into a null result instead of an exception. The string variant decodes that body as
 * UTF-8, and getIpAddress rewrites a URL to use its host's resolved address.
 */
package predictor.utilies;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * Plain HTTP GETs of the app's servers.
 */
public class Internet {
	/**
	 * Milliseconds, applied to the connect and to each single read, so a slow transfer can take
	 * longer than this in total.
	 */
	private static final int TIMEOUT = 15000;

	/** The response body, or null when the request fails or the status is not 200. */
	public static byte[] GetDataFromServer(String url, Context context) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Any status other than 200, even another 2xx, gives null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// read returns -1 at the end of the body; the loop also stops on a 0.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including the early null return.
			if (conn != null)
				conn.disconnect();
		}
	}

	/** The response body as UTF-8 text, or null when the request fails. */
	public static String GetStringFromServer(String url, Context context) {
		byte[] data = GetDataFromServer(url, context);
		return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
	}

	/** The url with its host name replaced by the host's address; the url itself when it cannot be resolved. */
	public static String getIpAddress(String url, Context context) {
		try {
			URL u = new URL(url);
			// getByName does a blocking DNS lookup, which Android refuses on the main thread.
			String ip = InetAddress.getByName(u.getHost()).getHostAddress();
			// Pattern.quote makes the dots of the host match literally; only the first occurrence
			// is replaced, normally the host just after the scheme.
			return url.replaceFirst(java.util.regex.Pattern.quote(u.getHost()), ip);
		} catch (Exception e) {
			return url;
		}
	}
}
