/*
 * Two calls to the login server. GetUserInfo fetches a profile through
 * Internet.GetStringFromServer. ModifyUser sends every profile field as URL query parameters in a
 * POST, optionally with the portrait file as a multipart body. Every string parameter passes
 * through enc, which turns null into an empty string and URL-encodes the rest as UTF-8.
 */
package predictor.user;

import android.content.Context;

import com.google.gson.Gson;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

import predictor.utilies.Internet;

/**
 * Calls of the login server about a user's profile.
 */
public class UserUtils {
	public static final String BASE_URL = "http://login.service.example/WebXmlSources/";
	/** Result code when the server cannot be reached or answers something else. */
	public static final int NETWORK_ERROR = 100;

	public static class LoginUserInfo {
		/** Null when the server refused; resultCode then says why. */
		public UserInfo userInfo;
		public int resultCode;
	}

	/**
	 * The user's profile: the server answers with the profile as JSON, or with a result code.
	 * Null when the server cannot be reached.
	 */
	public static LoginUserInfo GetUserInfo(String user, String password, Context context) {
		String url = BASE_URL + "GetUserInfo.aspx?User=" + enc(user) + "&Password=" + enc(password);
		String result = Internet.GetStringFromServer(url, context);
		if (result == null)
			return null;
		LoginUserInfo info = new LoginUserInfo();
		// A bare integer reply is a result code and leaves userInfo null; any other reply is
		// parsed as the profile JSON with the code set to 1. Example: "0" gives resultCode 0 and
		// no user.
		result = result.trim();
		try {
			info.resultCode = Integer.parseInt(result);
		} catch (NumberFormatException e) {
			info.userInfo = new Gson().fromJson(result, UserInfo.class);
			info.resultCode = 1;
		}
		return info;
	}

	/**
	 * Saves the profile (and the portrait file when photo is given) on the server; the server's
	 * result code, 1 for success, or NETWORK_ERROR.
	 */
	public static int ModifyUser(String photo, UserInfo u, Context context) {
		// The birthday is sent from solarBirthday as "yyyy-MM-dd HH" in the default time zone, or
		// as empty when unset; Locale.US keeps the digits ASCII.
		String birthday = u.solarBirthday == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).format(u.solarBirthday);
		String url = BASE_URL + "ModifyUserInfo.aspx?User=" + enc(u.User) + "&Password=" + enc(u.Password) + "&NickName="
				+ enc(u.NickName) + "&Name=" + enc(u.RealName) + "&Email=" + enc(u.Email) + "&Address=" + enc(u.Address)
				+ "&Birthday=" + enc(birthday) + "&Gender=" + u.Gender + "&Phone=" + enc(u.Mobile) + "&QQ=" + enc(u.QQ)
				+ "&Marriage=" + u.Marriage + "&HasPortrait=" + (photo != null);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (photo != null) {
				// The boundary includes the current time so it is unlikely to occur in the image
				// bytes.
				String boundary = "----predictor" + System.currentTimeMillis();
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				DataOutputStream out = new DataOutputStream(conn.getOutputStream());
				// A single form part named portrait that carries the file's name; the file's bytes
				// are then copied in 8 KB chunks.
				out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"portrait\"; filename=\""
						+ new File(photo).getName() + "\"\r\nContent-Type: image/*\r\n\r\n");
				InputStream in = new FileInputStream(photo);
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
				in.close();
				// The closing boundary with the trailing "--" ends the multipart body.
				out.writeBytes("\r\n--" + boundary + "--\r\n");
				out.close();
			}
			InputStream in = conn.getInputStream();
			// The "\A" delimiter makes the scanner return the whole body as one token.
			java.util.Scanner s = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
			String body = s.hasNext() ? s.next().trim() : "";
			in.close();
			// The reply must be a bare integer; anything else, like any I/O error, gives
			// NETWORK_ERROR.
			return Integer.parseInt(body);
		} catch (Exception e) {
			e.printStackTrace();
			return NETWORK_ERROR;
		} finally {
			// Runs on every path, success or failure, so the connection is always released.
			if (conn != null)
				conn.disconnect();
		}
	}

	private static String enc(String s) {
		try {
			// Null becomes an empty parameter value, and any encoding failure also gives an empty
			// string.
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
