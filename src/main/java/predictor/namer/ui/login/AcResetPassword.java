/*
 * Sets a new password for an account reached through phone verification, either as a reset or,
 * when the isModify extra is true, as a first password. The phone number, region code and
 * verification code arrive as intent extras and are sent unchanged alongside the two typed
 * passwords. A confirm tap runs checkInput and, only if it passes, resetPassword. On ResultCode
 * "0" the stored user's password is replaced in memory, and updateUser logs in with it, passes the
 * result to LoginUtils.loginSuccess and closes the screen. Network replies arrive off the UI
 * thread and are posted back with runOnUiThread.
 */
package predictor.namer.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import predictor.money.MoneyServer;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.ToastUtil;
import predictor.user.UserInfo;
import predictor.user.UserLocal;

/**
 * 使用忘记密码重置密码 需要设置密码
 *
 */
public class AcResetPassword extends BaseActivity implements View.OnClickListener {

    /**
     * Read once from the intent in onCreate and sent as Mobile, RegionCode and Code; each is null
     * if the caller did not supply it.
     */
    private String phoneNumber;//接收重置手机号码
    private String regionCode;//接收重置手机号码国家代码
    private String code;//验证码
    /**
     * Defaults to false, which gives the reset title; true switches to the set-password title and
     * tip text.
     */
    private boolean isModify;//是否为首次设置密码
    private EditText edt_password, edt_password2;
    private ImageView img_hide_password, img_hide_password2;
    private TextView tv_ok;
    private TextView tv_tips;
    /**
     * Assigned in resetPassword and read by updateUser, so updateUser must only run after
     * resetPassword has filled it.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_reset_password);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        regionCode = getIntent().getStringExtra("regionCode");
        code = getIntent().getStringExtra("code");
        isModify = getIntent().getBooleanExtra("isModify", false);
        // initView has to run first because the isModify branch writes to tv_tips.
        initView();
        if (isModify) {
            getTitleBar().setTitle("设置密码");
            tv_tips.setText("你还未设置登录密码，请先设置密码");
        } else {
            getTitleBar().setTitle("重置密码");
        }
    }

    private void initView() {
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        edt_password = (EditText) findViewById(R.id.edt_password);
        edt_password2 = (EditText) findViewById(R.id.edt_password2);
        img_hide_password = (ImageView) findViewById(R.id.img_hide_password);
        img_hide_password2 = (ImageView) findViewById(R.id.img_hide_password2);
        img_hide_password.setOnClickListener(this);
        img_hide_password2.setOnClickListener(this);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_hide_password:
                // A selected icon means the password is shown. Selecting swaps to
                // HideReturnsTransformationMethod for plain text, and deselecting restores
                // masking.
                if (img_hide_password.isSelected()) {
                    img_hide_password.setSelected(false);
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    img_hide_password.setSelected(true);
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                edt_password.setSelection(edt_password.length());
                break;
            case R.id.img_hide_password2:
                if (img_hide_password2.isSelected()) {
                    img_hide_password2.setSelected(false);
                    edt_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    img_hide_password2.setSelected(true);
                    edt_password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                edt_password2.setSelection(edt_password2.length());
                break;
            case R.id.tv_ok:
                if (checkInput()) {
                    resetPassword();
                }
                break;
        }
    }

    /**
     * 检查重置密码输入
     *
     * @return 输入是否有效
     */
    private boolean checkInput() {
        // Both fields are compared after trimming, so "abc123 " and "abc123" match. The checks run
        // in order and stop at the first failure; for example, "abc12" fails the six-character
        // minimum before the confirmation is looked at.
        String password = edt_password.getText().toString().trim();
        String confirmPassword = edt_password2.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.makeText("请输入新密码");
            return false;
        }
        if (password.length() < 6) {
            ToastUtil.makeText("密码不能少于6位");
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.makeText("请再次输入密码");
            return false;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtil.makeText("两次输入密码不一样");
            return false;
        }
        return true;
    }


    /**
     * 重置密码
     */
    private void resetPassword() {
        // Without a stored user there is no token, so a valid input still leads to nothing being
        // sent.
        if (UserLocal.ReadUser(this) == null) {
            return;
        }
        userInfo = UserLocal.ReadUser(this);
        String user = "user=" + userInfo.User + "&password=" + userInfo.Password;
        // The token is built from the stored password, which is still the one held before this
        // reset.
        String token = "token " + URLDecoder.decode(MoneyServer.Crypt(user));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("Mobile", phoneNumber);
            jsonObject.put("Code", code);
            // The trimmed values are sent, matching what checkInput validated.
            jsonObject.put("Password", edt_password.getText().toString().trim());
            jsonObject.put("ConfirmPassword", edt_password2.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkLoadDialog.show(this);
        OkHttpUtils.postForJsonHeader("http://service.sample.example/api/User/ResetPassword", jsonObject.toString(), "Authorization", token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.makeText("网络连接异常");
                        NetWorkLoadDialog.dis();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissal is posted before parsing, so the dialog closes before any result
                // toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetWorkLoadDialog.dis();
                    }
                });
                try {
                    // A null body, non-JSON text, or a missing ResultCode or Message all fall into
                    // the catch and show the maintenance toast.
                    String data = response.body().string();
                    JSONObject jsonObject = new JSONObject(data);
                    final String resultCode = jsonObject.getString("ResultCode");
                    final String Message = jsonObject.getString("Message");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(resultCode)) {
                                // Copies the confirmed value, which checkInput required to equal
                                // the first field, into the in-memory user so updateUser logs in
                                // with the new password.
                                userInfo.Password = edt_password2.getText().toString().trim();
                                updateUser();
                                // updateUser only starts a request, so this toast appears before
                                // the login result.
                                ToastUtil.makeText("重置密码成功");
                            } else {
                                ToastUtil.makeText("" + Message);
                            }
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeText("服务器正在维护");
                        }
                    });
                }
            }
        });
    }

    /**
     * 更新本地保存账号信息
     */
    public void updateUser() {
        // There is no stored-user check here; it relies on the userInfo field set by
        // resetPassword.
        JSONObject jObjData = new JSONObject();
        try {
            jObjData.put("UserCode", userInfo.User);
            jObjData.put("Password", userInfo.Password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkLoadDialog.show(this);
        OkHttpUtils.postForJson("http://service.sample.example/api/User/Login", jObjData.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.makeText("网络连接异常");
                        NetWorkLoadDialog.dis();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetWorkLoadDialog.dis();
                    }
                });
                try {
                    String data = response.body().string();
                    JSONObject jsonObject = new JSONObject(data);
                    final String ResultCode = jsonObject.getString("ResultCode");
                    final String Message = jsonObject.getString("Message");
                    // getString makes Data mandatory: a reply without it goes to the maintenance
                    // toast even when it carries a success code.
                    final String JSON__DATA = jsonObject.getString("Data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // ResultCode "0", "11111" and "22222" all count as a successful login;
                            // any other code shows the server's Message and leaves the screen
                            // open.
                            if ("0".equals(ResultCode) || "11111".equals(ResultCode) || "22222".equals(ResultCode)) {
                                UserInfo user = LoginUtils.parseUser(JSON__DATA);
                                LoginUtils.loginSuccess(AcResetPassword.this, user);
                                finish();
                            } else {
                                ToastUtil.makeText("" + Message);
                            }
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeText("服务器正在维护");
                        }
                    });
                }
            }
        });
    }
}
