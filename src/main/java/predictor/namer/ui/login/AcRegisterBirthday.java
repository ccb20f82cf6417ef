/*
 * Collects a nickname, gender and birthday from a user who has just registered, submits them, and
 * then logs the user in again. initView wires the views, and onClick sends each tap to one of four
 * actions: gender toggling, the birthday picker, a random-nickname request, or submission.
 * Submission goes through firstUpdate. On ResultCode "0" it calls updateUser, which logs in with
 * the locally stored credentials, hands the parsed user to LoginUtils.loginSuccess and closes the
 * screen. The birthday field and the selected states of the gender and confirm views are the
 * shared form state, and every network reply arrives off the UI thread and is posted back with
 * runOnUiThread.
 */
package predictor.namer.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import predictor.money.MoneyServer;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DateUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.ToastUtil;
import predictor.namer.widget.DateSelectorTime;
import predictor.user.UserInfo;
import predictor.user.UserLocal;

/**
 * 填写用户信息
 *
 */
public class AcRegisterBirthday extends BaseActivity implements View.OnClickListener {

    /**
     * The selected states of tv_male, tv_female and tv_ok hold form state: which gender is chosen,
     * and whether submission is allowed.
     */
    private TextView tv_change_nick, tv_male, tv_female, tv_birthday, tv_ok;//换昵称，男，女，出生日期，确定
    private EditText edt_nick_name;//昵称
    /**
     * Formats the birthday for the BirthDay field; a birthday at midnight on 1 January 1990 is
     * sent as "1990-01-01 00:00:00".
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set in initView and replaced whenever the picker reports a date, so firstUpdate always has a
     * value to format.
     */
    private Date birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_register_birthday);
        getTitleBar().setTitle("用户信息");
        initView();
    }

    private void initView() {
        tv_change_nick = (TextView) findViewById(R.id.tv_change_nick);
        tv_change_nick.setOnClickListener(this);
        edt_nick_name = (EditText) findViewById(R.id.edt_nick_name);
        tv_male = (TextView) findViewById(R.id.tv_male);
        tv_male.setOnClickListener(this);
        // Male is the initial choice, so a user who never taps a gender submits Gender "1".
        tv_male.setSelected(true);
        tv_female = (TextView) findViewById(R.id.tv_female);
        tv_female.setOnClickListener(this);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_birthday.setOnClickListener(this);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; this gives the default birthday shown
        // before the user picks one.
        cal.set(1990, 0, 1, 0, 0, 0);
        birthday = cal.getTime();
        tv_birthday.setText(DateUtils.getDesDate(context, birthday));
        edt_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // tv_ok's selected state acts as the enable flag that onClick checks: on for any
                // non-empty text, off when the field is cleared. The test uses the untrimmed text,
                // while firstUpdate sends the trimmed nickname, and text set by getNickName passes
                // through here too.
                if (TextUtils.isEmpty(s.toString()))
                    tv_ok.setSelected(false);
                else
                    tv_ok.setSelected(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_nick:
                getNickName();
                break;
            case R.id.tv_male:
                // The two gender views are kept mutually exclusive, so exactly one is selected at
                // any time.
                tv_male.setSelected(true);
                tv_female.setSelected(false);
                break;
            case R.id.tv_female:
                tv_male.setSelected(false);
                tv_female.setSelected(true);
                break;
            case R.id.tv_birthday:
                showBirthdayDialog();
                break;
            case R.id.tv_ok:
                // Ignores taps until the nickname watcher has marked tv_ok selected.
                if (!tv_ok.isSelected()) return;
                firstUpdate();
                break;
        }
    }

    private void checkInput() {
        if (TextUtils.isEmpty(tv_change_nick.getText().toString().trim())) {
            ToastUtil.makeText("请输入昵称");
        }
    }

    /**
     * Initial calendar mode handed to the date picker.
     */
    private boolean isLunar = false;

    /**
     * 选择出生日期
     */
    private void showBirthdayDialog() {
        final DateSelectorTime dateSelectorTime = new DateSelectorTime(this);
        // The picker opens on the current birthday, falling back to DateUtils.getDefaultBirthday
        // when it is null.
        dateSelectorTime.show(R.id.tv_birthday, birthday == null ? DateUtils.getDefaultBirthday() : birthday, isLunar);
        dateSelectorTime.setTitle(MyUtil.TranslateChar("选择出生日期", this));
        dateSelectorTime.setOnCalenderListener(new DateSelectorTime.OnCalenderListener() {

            @Override
            public void onCalender(int inputMode, Date calendar) {
                // The picked Date is stored as returned; only the label depends on the mode, so a
                // lunar pick still reaches firstUpdate as that Date formatted with
                // simpleDateFormat.
                birthday = calendar;
                if (dateSelectorTime.isLunar()) {
                    tv_birthday.setText(DateUtils.getDesLunarDate(context, birthday) + "(农历)");
                } else {
                    tv_birthday.setText(DateUtils.getDesDate(context, birthday));
                }
            }
        });

    }


    /**
     * 首次更新用户信息
     */
    private void firstUpdate() {
        // Without a stored user no Authorization token can be built, so the tap does nothing.
        if (UserLocal.ReadUser(this) == null) {
            return;
        }
        UserInfo userInfo = UserLocal.ReadUser(this);
        String user = "user=" + userInfo.User + "&password=" + userInfo.Password;
        // The header value is "token " followed by the stored account name and password run
        // through MoneyServer.Crypt and then URL-decoded.
        String token = "token " + URLDecoder.decode(MoneyServer.Crypt(user));
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the stack trace is printed and the request is still sent with the fields
        // added so far.
        try {
            jsonObject.put("NickName", edt_nick_name.getText().toString().trim());
            // Gender is "1" when male is selected and "0" otherwise.
            jsonObject.put("Gender", tv_male.isSelected() ? "1" : "0");
            jsonObject.put("BirthDay", simpleDateFormat.format(birthday));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog shown here is dismissed on every path, either in onFailure or by the
        // first runnable posted in onResponse.
        NetWorkLoadDialog.show(this);
        OkHttpUtils.postForJsonHeader("http://service.sample.example/api/User/FirstUpdate", jsonObject.toString(), "Authorization", token, new Callback() {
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
                // Dismissal is posted before the body is parsed, and runnables posted to the UI
                // thread run in order, so the dialog closes before any result toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetWorkLoadDialog.dis();
                    }
                });
                try {
                    // Reading and parsing happen on the callback thread. A null body, non-JSON
                    // text, or a missing ResultCode or Message all land in the catch below and
                    // show the maintenance toast.
                    String data = response.body().string();
                    JSONObject jsonObject = new JSONObject(data);
                    final String resultCode = jsonObject.getString("ResultCode");
                    final String Message = jsonObject.getString("Message");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only ResultCode "0" counts as success here. updateUser then starts a
                            // second request, so the success toast appears before that login
                            // completes.
                            if ("0".equals(resultCode)) {
                                ToastUtil.makeText("注册成功");
                                updateUser();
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
     * 获取昵称
     */
    private void getNickName() {
        if (UserLocal.ReadUser(this) == null) {
            return;
        }
        UserInfo userInfo = UserLocal.ReadUser(this);
        String user = "user=" + userInfo.User + "&password=" + userInfo.Password;
        String token = "token " + URLDecoder.decode(MoneyServer.Crypt(user));
        NetWorkLoadDialog.show(this);
        // Asks for a random nickname matching the selected gender ("1" male, "0" female), using
        // the same token scheme as firstUpdate.
        OkHttpUtils.get("http://service.sample.example/api/User/RandomNickName?gender=" + (tv_male.isSelected() ? "1" : "0"), "Authorization", token, new Callback() {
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
                    final String resultCode = jsonObject.getString("ResultCode");
                    final String Message = jsonObject.getString("Message");
                    // optString yields an empty string when Data is absent, where getString would
                    // throw into the maintenance path.
                    final String Data = jsonObject.optString("Data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(resultCode)) {
                                // setText fires the nickname watcher, so a non-empty Data enables
                                // tv_ok and an empty one disables it; the cursor is then moved to
                                // the end of the new text.
                                edt_nick_name.setText(Data);
                                edt_nick_name.setSelection(edt_nick_name.length());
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
     * 更新信息
     */
    public void updateUser() {
        JSONObject jObjData = new JSONObject();
        // Requires both the logged-in flag and a stored user; if either is missing, nothing is
        // sent and the screen stays open.
        if (!UserLocal.IsLogin(this)) {
            return;
        }
        UserInfo userInfo = UserLocal.ReadUser(this);
        if (userInfo == null) {
            return;
        }
        try {
            jObjData.put("UserCode", userInfo.User);
            jObjData.put("Password", userInfo.Password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkLoadDialog.show(this);
        // Logs in again with the stored account code and password so that the user object returned
        // in Data can replace the local session through LoginUtils.loginSuccess.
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
                            // ResultCode "0", "11111" and "22222" are all handled as a successful
                            // login; any other code shows the server's Message and keeps the
                            // screen open.
                            if ("0".equals(ResultCode) || "11111".equals(ResultCode) || "22222".equals(ResultCode)) {
                                UserInfo user = LoginUtils.parseUser(JSON__DATA);
                                LoginUtils.loginSuccess(AcRegisterBirthday.this, user);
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
