/*
 * Runtime-permission helpers. They request a set of permissions through RxPermissions and signal
 * when every one counts as satisfied, check one permission in the way the app's target SDK needs,
 * record in the "permissions_config" preferences when a permission was refused, and open a
 * settings screen. IsShowPermissions combines these: for 48 hours after a recorded refusal, while
 * the permission is still missing, it shows a dialog pointing to settings and returns false
 * instead of allowing a new request. The counters used by requestPermissions are static and shared
 * by every call.
 */
package predictor.namer.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import predictor.namer.GetNameApp;
import predictor.namer.R;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

public class PermissionUtils {

    /**
     * permissionSum, enterPermissionSum and permissionName are reset at the start of each
     * requestPermissions call, so overlapping requests share and overwrite them.
     */
    private static int permissionSum;
    private static int enterPermissionSum;
    private static String permissionName;
    private static String TAG = "PermissionUtils";

    public interface onPermissionInterface {
        void onCompleted(boolean result);
    }

    public static void checkPermission(FragmentActivity activity,String[] permissions,onPermissionInterface listener){
    }



    /**
     * requestEach emits one Permission for each requested name. enterPermissionSum counts the
     * emissions and permissionSum counts those treated as satisfied. When the last emission
     * arrives and every one was satisfied, listener gets true; otherwise listener is never called.
     */
    public static void requestPermissions(FragmentActivity activity, String[] permissions, boolean _show, onPermissionInterface listener) {
        permissionSum = 0;
        enterPermissionSum = 0;
        permissionName = "";
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                enterPermissionSum++;
                // These two names count as satisfied whatever the user answered, and they are
                // never recorded as refused. For example, asking for CAMERA and
                // WRITE_EXTERNAL_STORAGE with camera granted and storage denied still ends in
                // onCompleted(true).
                if (permission.name.equals("android.permission.READ_PHONE_STATE") ||
                        permission.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    permissionSum++;
                    Log.d(TAG, permission.name + "用户已经同意该权限");
                } else if (permission.granted) {
                    permissionSum++;
                    Log.d(TAG, permission.name + "用户已经同意该权限");
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Refused names pile up as "name#", the format PermissionDialog splits. The
                    // refusal time is stored so that IsShowPermissions can hold back a new
                    // request.
                    permissionName += permission.name + "#";
                    PermissionUtils.setIsShowPermissions(permission.name, false);
                    Log.d(TAG, permission.name + "用户拒绝了该权限，没有选中『不再询问』");
                } else {
                    permissionName += permission.name + "#";
                    PermissionUtils.setIsShowPermissions(permission.name, false);
                    Log.d(TAG, permission.name + "用户拒绝了该权限，并且选中『不再询问』");
                }

                if (enterPermissionSum == permissions.length) {
                    if (permissionSum == permissions.length) {
                        /*全部权限已授权*/
                        if (null != listener) {
                            listener.onCompleted(true);
                        }
                    }

                }

            }
        });
    }

    /**
     * 检查权限给定的权限是否启动
     *
     * @param permission 需要检查的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkSelfPermission(Context context, String permission) {
        // Starts as true, so below API 23, or when the lookup throws, the permission is reported
        // as granted.
        boolean isPass = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int target = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;

                int check;
                if (target >= Build.VERSION_CODES.M) {
                    check = ActivityCompat.checkSelfPermission(context, permission);
                } else {
                    // Apps that target an SDK below M use PermissionChecker, which also takes
                    // app-op state into account and not only the manifest grant.
                    check = PermissionChecker.checkSelfPermission(context, permission);
                }
                isPass = (check == PackageManager.PERMISSION_GRANTED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPass;
    }


    /**
     * 判断是否需要展示【判断】的情况 true需要展示 false不需要展示
     */
    public static boolean IsShowPermissions(Context context, String permissions) {
        SharedPreferences sp = GetNameApp.getInstance().getSharedPreferences("permissions_config", Context.MODE_PRIVATE);
        long time = sp.getLong(permissions, 0);
        // 48 hours is 172,800,000 ms, which fits in an int. A stored time of 0 (never refused, or
        // reset) makes isTime true for any current clock. Example: refused 10 hours ago and still
        // not granted gives isTime false and isCheck false, so the settings dialog is shown.
        boolean isTime = (System.currentTimeMillis() - time) > (1000 * 60 * 60 * 48);
        // Checks against the application context, not the context that was passed in; the passed
        // context is used only to show the dialog.
        boolean isCheck = checkSelfPermission(GetNameApp.getInstance(), permissions);
        if (!isTime && !isCheck) {
            if (permissions.equals(Manifest.permission.CAMERA)) {
                tipsToSetting(context, "拍照");
            } else if (permissions.equals(Manifest.permission.RECORD_AUDIO)) {
                tipsToSetting(context, "录音");
            } else if (permissions.equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || permissions.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                tipsToSetting(context, "存储");
            }
            // Permissions other than camera, audio and storage also return false here, but no
            // dialog is shown for them.
            return false;
        } else {
            return true;
        }
    }

    public static void tipsToSetting(Context context, String permissionType) {
        // The context must be able to show a dialog, in practice an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);//指定对话框样式
        builder.setTitle("缺少权限");//设置对话框的标题
        builder.setMessage("您已经拒绝" + permissionType + "权限，如果您还想使用此功能，可以手动前往设置页面打开" + permissionType + "权限。");
        builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jumpToSetting(context);
            }
        });
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 跳转到指定的activity获取所需权限
     */
    public static void jumpToSetting(Context context) {
        // RomUtils picks a system permission-manager screen for the detected ROM, and each screen
        // gets a fixed package-name extra rather than context.getPackageName(). If starting one
        // throws, for example because no such activity exists, the catch opens the standard
        // app-details settings instead.
        try {

            if (RomUtils.isEmui()) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "predictor.good.fate");
                ComponentName comp = new ComponentName("com.huawei.systemmanager",
                        "com.huawei.permissionmanager.ui.MainActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
            } else if (RomUtils.isFlyme()) {
                // This branch and the next do not add FLAG_ACTIVITY_NEW_TASK, so they work only
                // from an Activity context; from any other context the start throws and the catch
                // falls back.
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", "predictor.good.fate");
                context.startActivity(intent);
            } else if (RomUtils.isMiui()) {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                ComponentName comp = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.setComponent(comp);
                intent.putExtra("extra_pkgname", "predictor.good.fate");
                context.startActivity(intent);
            } else if (RomUtils.isOppo()) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "predictor.good.fate");
                ComponentName comp = new ComponentName("com.coloros.securitypermission",
                        "com.coloros.securitypermission.permission.PermissionGroupsActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
            } else if (RomUtils.isVivo()) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "predictor.good.fate");
                ComponentName comp = new ComponentName("com.android.permissioncontroller",
                        "com.android.permissioncontroller.permission.ui.ManagePermissionsActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
            } else {

                Intent localIntent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package: URI names the running app, so this screen always opens for the
                // current package.
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(localIntent);
            }
        } catch (Exception e) {
            // The fallback is not itself guarded, so a failure here reaches the caller.
            Intent localIntent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);
        }
    }


    /**
     * 记录权限被拒绝的时间
     *
     * @param isSet      true重置 false不重置
     */
    public static void setIsShowPermissions(String permission, boolean isSet) {
        SharedPreferences sp = GetNameApp.getInstance().getSharedPreferences("permissions_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // false stores the current time as a refusal. true stores 0, which IsShowPermissions
        // treats as long expired.
        if (!isSet) {
            editor.putLong(permission, System.currentTimeMillis());
        } else {
            editor.putLong(permission, 0);
        }
        editor.apply();
    }
}
