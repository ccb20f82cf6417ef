/*
 * Static helpers with no shared state. They validate user names, passwords and emails, show or
 * hide the soft keyboard, turn full-width characters into ASCII, convert text to traditional
 * script on request, check for installed packages or the app's own process, and read manifest
 * meta-data.
 */
package predictor.namer.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class MyUtil {
    /**
     * Accepts a string only if every char is an ASCII letter, an ASCII digit, or in
     * U+4E00..U+9FBB, the CJK unified ideographs block. An empty string passes and null throws.
     * For example, "Li2" and "李四" pass, while "a_b" fails at '_'.
     */
    public static boolean IsUserOK(String user) {
        char[] cs = user.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            boolean flag1 = cs[i] >= 97 && cs[i] <= 122
                    || cs[i] >= 65 && cs[i] <= 90;
            boolean flag2 = cs[i] >= 48 && cs[i] <= 57;
            boolean flag3 = cs[i] >= 0x4E00 && cs[i] <= 0x9FBB;
            if (flag1 || flag2 || flag3) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scan as IsUserOK without the CJK range, so only ASCII letters and digits pass. An empty
     * string also passes.
     */
    public static boolean IsPasswordOK(String user) {
        char[] cs = user.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            boolean flag1 = cs[i] >= 97 && cs[i] <= 122
                    || cs[i] >= 65 && cs[i] <= 90;
            boolean flag2 = cs[i] >= 48 && cs[i] <= 57;
            if (flag1 || flag2) {
            } else {
                return false;
            }
        }
        return true;
    }

    public static boolean IsEmailOk(String email) {
        String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        if (!email.matches(str)) {
            return false;
        }
        return true;
    }

    public static void ShowInput(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager) context
                .getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    public static void HideInput(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager) context
                .getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public static String TranslateChar(String str, Context context) {
        if (CommonData.isTrandition())
            return Translation.ToTradition(str);
        else
            return str;
    }

    public static String converStr(String para) {
        return ToDBC(para);
    }

    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is U+3000, the ideographic space, which becomes the ASCII space. The range
            // 65281..65374 is the full-width forms U+FF01..U+FF5E, and subtracting 65248 lands on
            // ASCII 33..126. For example, full-width '０' (65296) becomes '0' (48). All other chars
            // are left unchanged.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
    /**
     * 检测程序是否安装
     */
    public static boolean checkPackage(Context context, String packagename) {
    	if (packagename == null || "".equals(packagename))
    		return false;
    	try {
    		// Any exception, including NameNotFoundException for an absent package, returns false.
    		// GET_UNINSTALLED_PACKAGES also counts packages whose data was kept after uninstall as
    		// found.
    		context.getPackageManager().getApplicationInfo(packagename,
    				PackageManager.GET_UNINSTALLED_PACKAGES);
    		return true;
    	} catch (Exception e) {
    		return false;
    	}
    }

    /**
     * 判断当前进程是否为本进程
     */
    public static boolean isMyProcess(Context context) {
        boolean ret = false;
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            // A match needs both the current pid and a process name equal to the package name,
            // ignoring case. A secondary process of the same app, named for example "pkg:remote",
            // therefore returns false.
            if (info.pid == pid
                    && info.processName
                    .equalsIgnoreCase(context.getPackageName())) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    /**
     * 返回在application节点的meta-data标签下的android:value值
     */
    public static String getAppMetaData(Context context, String name) {
        String value = null;
        if (context == null || TextUtils.isEmpty(name)) {
            return value;
        }

        try {
            final PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = null;
            if (pm != null) {
                appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    // String.valueOf turns the stored object into text, so an integer value comes
                    // back as its decimal digits and a missing key comes back as the string
                    // "null". A null result means only a null context, an empty name or a failed
                    // lookup.
                    value = String.valueOf(appInfo.metaData.get(name));
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 返回AndroidManifest中的UMENG_CHANNEL的值
     */
    public static String getUmengChannel(Context context){
        String UMENG_CHANNEL = getAppMetaData(context,"UMENG_CHANNEL");
        return UMENG_CHANNEL;
    }
}
