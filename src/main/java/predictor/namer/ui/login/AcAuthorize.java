/*
 * Runs a third-party login for the platform passed in the intent extra "share_MEDIA". onCreate
 * hands that platform to pullPlatform, which asks the Umeng social SDK for the user's profile, and
 * on completion platformLogin posts the platform id and access token to the login endpoint for
 * that platform. A JSON reply whose ResultCode is "0", "11111" or "22222" is parsed into a
 * UserInfo, passed to LoginUtils.loginSuccess, and the screen closes; any other code shows the
 * server Message. Network callbacks run off the main thread, so every toast, dialog change and
 * finish is posted back through runOnUiThread, and onActivityResult and onDestroy forward to
 * UMShareAPI.
 */
package predictor.namer.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.ToastUtil;
import predictor.user.UserInfo;

/**
 * 第三方授权
 */
public class AcAuthorize extends BaseActivity {

    /**
     * Set once in onCreate by casting a Serializable extra, so the caller must put a SHARE_MEDIA
     * value under the key "share_MEDIA".
     */
    private SHARE_MEDIA share_MEDIA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_authorize);
        share_MEDIA = (SHARE_MEDIA) getIntent().getSerializableExtra("share_MEDIA");
        getTitleBar().setTitle("第三方登录");
        // The platform request starts as soon as the activity is created; there is no button, so
        // opening this screen is itself the login request.
        pullPlatform(AcAuthorize.this, share_MEDIA);
    }
    /**
     * 获取第三方平台的用户信息
     *
     * @param platform
     */
    private void pullPlatform(final Activity context, SHARE_MEDIA platform) {
        boolean isInstall = UMShareAPI.get(context).isInstall(context, platform);

        // If the platform's app is not installed, the only result is a toast; the activity stays
        // open and no request is made.
        if (!isInstall) {
            ToastUtil.makeText(context, MyUtil.TranslateChar("当前设备未安装该应用", context), 1);
        } else {
            // Runs before the SDK request starts, so it happens even if the user later cancels or
            // the request fails.
            LoginUtils.quitLoginPage();
            UMShareAPI.get(context).getPlatformInfo(context, platform, new UMAuthListener() {
                // Created in onStart and dismissed in onComplete, onError and onCancel, so those
                // callbacks rely on onStart having run first.
                private android.app.ProgressDialog dialog;
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    dialog = android.app.ProgressDialog.show(context, null, MyUtil.TranslateChar("正在跳转中……", context));
                    dialog.setCancelable(true);
                }
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                    dialog.dismiss();
                    // Chooses the id field by platform: WEIXIN and QQ read "openid", SINA reads
                    // "uid", and all three read "accessToken". Only the QQ branch supplies an app
                    // id, because only that branch of platformLogin sends an AppId field.
                    if (platform.equals(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)) {
                        // //微信登录
                        platformLogin(context, platform, "", map.get("openid"), map.get("accessToken"));
                    } else if (platform.equals(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform)) {
                        // //QQ登录
                        platformLogin(context, platform, "YOUR_QQ_APP_ID", map.get("openid"), map.get("accessToken"));
                    } else if (platform.equals(SHARE_MEDIA.SINA.toSnsPlatform().mPlatform)) {
                        // //微博登录
                        platformLogin(context, platform, "", map.get("uid"), map.get("accessToken"));
                    }
                }
                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable
                        t) {
                    Toast.makeText(context, "错误" + t.getMessage(), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * 第三方登录
     *
     * @param activity
     * @param platform
     * @param appId
     */
    private static void platformLogin(final Activity activity, SHARE_MEDIA platform, String appId, String
            openId, String _token) {
        // Builds the request body and endpoint by platform: QQ sends AppId, OpenId and Token,
        // while WEIXIN and SINA send only OpenId and Token.
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            if (platform == SHARE_MEDIA.QQ) {
                jsonObject.put("AppId", appId);
                jsonObject.put("OpenId", openId);
                jsonObject.put("Token", _token);
                url = "https://login-api.example/api/User/QQLogin";

            } else if (platform == SHARE_MEDIA.WEIXIN) {
                jsonObject.put("OpenId", openId);
                jsonObject.put("Token", _token);
                url = "https://login-api.example/api/User/WechatLogin";
            } else if (platform == SHARE_MEDIA.SINA) {
                jsonObject.put("OpenId", openId);
                jsonObject.put("Token", _token);
                url = "https://login-api.example/api/User/WeiboLogin";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both onFailure and onResponse close this loading dialog. The cast requires the calling
        // activity to be a FragmentActivity.
        NetWorkLoadDialog.show((FragmentActivity) activity);
        OkHttpUtils.postForJson(url, jsonObject.toString(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.makeText("网络连接异常");
                        NetWorkLoadDialog.dis();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is closed before the body is parsed, so it goes away even when
                // parsing fails below.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetWorkLoadDialog.dis();
                    }
                });
                try {
                    // The body is read once here. A non-JSON body or a missing ResultCode, Message
                    // or Data key throws, and the catch below then shows the maintenance toast
                    // instead of a result.
                    String jsonStr = response.body().string();
                    Log.e("第三方登录", jsonStr);
                    JSONObject json = new JSONObject(jsonStr);
                    final String resultCode = json.getString("ResultCode");
                    final String Message = json.getString("Message");
                    final String data = json.getString("Data");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // All three codes store the user and close the screen, but only "0"
                            // also shows the success toast.
                            if ("0".equals(resultCode) ||
                                    "11111".equals(resultCode) ||
                                    "22222".equals(resultCode)) {
                                UserInfo user = LoginUtils.parseUser(data);
                                LoginUtils.loginSuccess(activity, user);

                                if ("0".equals(resultCode)) {
                                    ToastUtil.makeText("登录成功");
                                }
                                activity.finish();
                            } else {
                                // For any other code the server's Message is shown and the
                                // activity stays open so the user can go back.
                                ToastUtil.makeText("" + Message);
                            }
                        }
                    });
                } catch (Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeText("服务器正在维护");
                        }
                    });
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the returned result on to UMShareAPI, which needs it to finish the authorization
        // that pullPlatform started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK instance tied to this activity when the activity is destroyed.
        UMShareAPI.get(this).release();
    }
}
