/*
 * Stores the signed-in user as one JSON string in a private preferences file. ReadUser parses it
 * on every call, IsLogin only checks that result for null, and WriteUser with null signs the user
 * out.
 */
package predictor.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The signed-in user, kept in the app's preferences.
 */
public class UserLocal {
	private static final String PREFS = "user_local";
	private static final String KEY = "user";

	public static boolean IsLogin(Context context) {
		return ReadUser(context) != null;
	}

	/** The signed-in user, or null when nobody is signed in. */
	public static UserInfo ReadUser(Context context) {
		String json = prefs(context).getString(KEY, null);
		try {
			// JSON that fails to parse counts as signed out instead of throwing.
			return json == null ? null : new Gson().fromJson(json, UserInfo.class);
		} catch (Exception e) {
			return null;
		}
	}

	public static void WriteUser(UserInfo userInfo, Context context) {
		// commit writes synchronously, so a ReadUser right after sees the new value; putting null
		// removes the key.
		prefs(context).edit().putString(KEY, userInfo == null ? null : new Gson().toJson(userInfo)).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
