/*
 * Validates a user name and a password typed twice, posts them as JSON to the register endpoint,
 * and on success signs in the returned user and closes with RESULT_OK. The post completes on
 * OkHttp's callback thread, and both outcomes switch to the UI thread before touching the dialog
 * or toasts. A loading dialog is shown before the post and dismissed first on each path.
 */
package predictor.namer.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;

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
 * Registers an account by user name and password (RegisterType 0 of the sign-in server), signs it
 * in and answers RESULT_OK to the sign-in page that opened it.
 */
public class AcUserRegister extends BaseActivity implements View.OnClickListener {
    private EditText edt_user;
    private EditText edt_password;
    private EditText edt_password_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_user_register);
        getTitleBar().setTitle("账号注册");
        edt_user = findViewById(R.id.start_edt_user);
        edt_password = findViewById(R.id.start_edt_password);
        edt_password_again = findViewById(R.id.start_edt_password_again);
        findViewById(R.id.start_tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String user = edt_user.getText().toString().trim();
        String password = edt_password.getText().toString().trim();
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // message.
        if (user.isEmpty() || !MyUtil.IsUserOK(user)) {
            ToastUtil.makeText("用户名只能由字母、数字或汉字组成");
        } else if (password.length() < 6 || !MyUtil.IsPasswordOK(password)) {
            ToastUtil.makeText("密码为6-16位字母或数字");
        } else if (!password.equals(edt_password_again.getText().toString().trim())) {
            ToastUtil.makeText("两次输入的密码不一致");
        } else {
            register(user, password);
        }
    }

    private void register(String user, String password) {
        JSONObject jsonObject = new JSONObject();
        // The keys are fixed and the values are an int and two strings, so the catch only
        // satisfies the checked exception.
        try {
            jsonObject.put("RegisterType", 0);
            jsonObject.put("UserCode", user);
            jsonObject.put("Password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkLoadDialog.show(this);
        OkHttpUtils.postForJson("https://api.login.namer.example/api/User/Register", jsonObject.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetWorkLoadDialog.dis();
                        ToastUtil.makeText("网络连接异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, which keeps network reads off the UI
                // thread; it can be read only once, so it is kept in a final local.
                final String body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetWorkLoadDialog.dis();
                        try {
                            JSONObject json = new JSONObject(body);
                            // ResultCode "0" means success; any other code shows the server's
                            // Message instead.
                            if ("0".equals(json.getString("ResultCode"))) {
                                // Data holds the user record as a string, which LoginUtils parses
                                // before the new account is signed in.
                                UserInfo userInfo = LoginUtils.parseUser(json.getString("Data"));
                                LoginUtils.loginSuccess(AcUserRegister.this, userInfo);
                                ToastUtil.makeText("注册成功");
                                // RESULT_OK tells the opening sign-in page that an account now
                                // exists and is signed in.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.makeText(json.getString("Message"));
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or lacks a key read above; the
                            // dialog has already been dismissed.
                            ToastUtil.makeText("服务器正在维护");
                        }
                    }
                });
            }
        });
    }
}
