/*
 * Stores and reads the signed-in user through UserLocal plus a boolean flag in private prefs, both
 * reached through the application context, and opens the sign-in screens. isLogin needs both the
 * flag and a readable user, and loginSuccess writes the user before the flag. One-key sign-in only
 * opens AcPasswordLogin. Platform sign-in hands the chosen SHARE_MEDIA to AcAuthorize.
 */
package predictor.namer.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import predictor.namer.GetNameApp;
import predictor.user.UserInfo;
import predictor.user.UserLocal;

/**
 * The signed-in user of the app (kept by UserLocal, with a login flag in prefs "login") and the ways
 * into sign-in. One-key sign-in needs the phone operator's number service, whose SDK is a stand-in
 * here that never signs anyone in: the sign-in page with SMS code and password opens instead.
 */
public class LoginUtils {
    private static final String PREFS = "login";
    private static final String KEY_LOGIN = "isLogin";

    public static boolean isLogin() {
        // A flag left true while getUser returns null still counts as signed out, so both stores
        // must agree.
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_LOGIN, false) && getUser() != null;
    }

    public static void setLogin(boolean isLogin) {
        // commit writes synchronously, so an isLogin call right after this sees the new value.
        context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_LOGIN, isLogin).commit();
    }

    public static UserInfo getUser() {
        return UserLocal.ReadUser(context());
    }

    public static void saveUser(UserInfo userInfo) {
        UserLocal.WriteUser(userInfo, context());
    }

    /** The user in the "Data" of a sign-in server's answer. */
    public static UserInfo parseUser(String data) {
        // Gson fills UserInfo by field name, and a null data string gives a null user.
        return new Gson().fromJson(data, UserInfo.class);
    }

    public static void loginSuccess(Activity activity, UserInfo userInfo) {
        // The user is written first, so the flag is set only after the user is stored.
        saveUser(userInfo);
        setLogin(true);
    }

    public static void oneKeyLoginInit(Activity activity) {
        // The number service's SDK is a stand-in: it has nothing to prepare.
    }

    public static void pullOneKeyLogin(Activity activity) {
        activity.startActivity(new Intent(activity, AcPasswordLogin.class));
    }

    /** Closes the one-key sign-in page; without the number service there is none open. */
    public static void quitLoginPage() {
    }

    /** Signs in through another platform's account (WeChat, QQ, Weibo). */
    public static void pullPlatform(Activity activity, SHARE_MEDIA platform) {
        Intent intent = new Intent(activity, AcAuthorize.class);
        // AcAuthorize must read the platform under this exact key; the enum travels as a
        // Serializable extra.
        intent.putExtra("share_MEDIA", platform);
        activity.startActivity(intent);
    }

    private static Context context() {
        // The application instance, so these methods need no activity and the prefs are shared
        // across the whole app.
        return GetNameApp.getInstance();
    }
}
