/*
 * Drives a phone-number registration screen: the user picks a region code from a popup list, asks
 * for an SMS code, then submits phone, code and password. Requesting a code makes two network
 * calls in sequence. First comes an existence check on the number; only when the server reports
 * the number unused does it start a 60-second button countdown and send the code request.
 * Submitting requires the agreement toggle and a full input check, then posts the registration. On
 * success it logs the user in, opens the birthday screen and closes this one with RESULT_OK.
 * Network callbacks do their UI work through runOnUiThread, and the chosen region code in
 * numberHead is shared by validation and every request.
 */
package predictor.namer.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import predictor.namer.R;
import predictor.namer.ui.dialog.DialogFragmentPermissions;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.login.adapter.SelectNumberHeadAdapter;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.ToastUtil;
import predictor.user.UserInfo;

/**
 * 手机快捷注册页面
 */
public class AcPhoneRegister extends BaseActivity implements View.OnClickListener {

    private TextView tv_number_head, tv_get_code, tv_no_code, tv_login, tv_agreement, tv_privacy, tv_user_register;
    private EditText edt_phone_number, edt_code, edt_password;
    private ImageView img_list, img_hide_password, img_agree;
    private PopupWindow popupWindow;
    /**
     * Region code without the plus sign, defaulting to 86, the only value for which checkInput
     * enforces a length; it is replaced by the popup selection and sent as RegionCode in all three
     * requests.
     */
    private String numberHead = "86";   //区号
    /**
     * Seconds left on the code button; countdown resets it to 60 and each tick decrements it until
     * 0.
     */
    private int time = 60;
    /**
     * True while the countdown runs; tv_get_code taps are ignored then, so no second
     * check-and-send starts.
     */
    private boolean isCountdown = false;//倒计时标志
    /**
     * Request code for the account-registration screen; onActivityResult matches on it so that a
     * success there also finishes this screen.
     */
    public static final int registerRequestCode = 111;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, since initView looks up every view by id in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_phone_register);

        getTitleBar().setTitle("注册");

        initView();
    }


    /**
     * Binds each view field and routes the clickable ones to onClick; the phone, code and password
     * fields are only read later, when validating and building requests.
     */
    private void initView() {
        img_agree = findViewById(R.id.img_agree);
        img_agree.setOnClickListener(this);

        tv_user_register = findViewById(R.id.tv_user_register);
        tv_user_register.setOnClickListener(this);

        tv_number_head = findViewById(R.id.tv_number_head);
        tv_number_head.setOnClickListener(this);


        img_list = findViewById(R.id.img_list);
        img_list.setOnClickListener(this);

        edt_phone_number = findViewById(R.id.edt_phone_number);

        edt_code = findViewById(R.id.edt_code);

        tv_get_code = findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);

        edt_password = findViewById(R.id.edt_password);

        img_hide_password = findViewById(R.id.img_hide_password);
        img_hide_password.setOnClickListener(this);

        tv_no_code = findViewById(R.id.tv_no_code);
        tv_no_code.setOnClickListener(this);

        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);

        tv_agreement = findViewById(R.id.tv_agreement);
        tv_agreement.setOnClickListener(this);

        tv_privacy = findViewById(R.id.tv_privacy);
        tv_privacy.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The selected state of img_agree is the only record of consent; tv_login checks it
            // before anything else.
            case R.id.img_agree:
                if (img_agree.isSelected()) {
                    img_agree.setSelected(false);

                } else {
                    img_agree.setSelected(true);

                }
                break;
            case R.id.img_hide_password:
                // Selected means the password is currently shown, so tapping again swaps back to
                // the masking transformation.
                if (img_hide_password.isSelected()) {
                    img_hide_password.setSelected(false);
                    //隐藏密码
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

                } else {
                    img_hide_password.setSelected(true);
                    //显示密码
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                edt_password.setSelection(edt_password.length());
                break;
            case R.id.tv_get_code:
                // Only the phone checks apply here (isPassWord false); during a countdown the tap
                // does nothing.
                if (checkInput(false)) {
                    if (!isCountdown) {
                        isExistMobile();

                    }
                }
                break;
            case R.id.tv_no_code: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle("温馨提示");
                builder.setMessage("有可能当下信号网络不佳导致验证码无法接收或者延迟收到。您可以尝试使用微信、QQ、微博、或者账号注册登录。");
                builder.setPositiveButton("确定", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            }
            case R.id.tv_login:
                // Consent is checked before input, so a missing tick is reported first;
                // checkInput(true) then also validates the code and password.
                if (!img_agree.isSelected()) {
                    ToastUtil.makeText("请选勾选同意");
                    return;
                }

                if (!checkInput(true)) {
                    return;
                }
                register();
                break;
            case R.id.tv_agreement:
                // true opens the agreement page and false the privacy page.
                DialogFragmentPermissions.openUrl(AcPhoneRegister.this, true);
                break;
            case R.id.tv_privacy:
                DialogFragmentPermissions.openUrl(AcPhoneRegister.this, false);
                break;
            case R.id.tv_number_head:
            case R.id.img_list:
                selectNumberHead();
                break;
            case R.id.tv_user_register:
                // Opened for a result so that a successful registration there also closes this
                // screen via onActivityResult.
                startActivityForResult(new Intent(AcPhoneRegister.this, AcUserRegister.class), registerRequestCode);
                break;
        }
    }

    /**
     * 检查输入的内容
     */
    private boolean checkInput(boolean isPassWord) {
        // Checks run in order and stop at the first failure with a toast; every value is trimmed
        // first, so a field holding only whitespace counts as empty.
        if (TextUtils.isEmpty(edt_phone_number.getText().toString().trim())) {
            ToastUtil.makeText("请输入手机号");
            return false;
        }

        // Length is only checked for region 86: 13800000000 (11 digits) passes and a 10-digit
        // number fails, while any length passes for another region.
        if (numberHead.equals("86") && edt_phone_number.getText().toString().trim().length() != 11) {
            ToastUtil.makeText("请输入正确的手机号码");
            return false;
        }

        // Code and password are checked only on submission; requesting a code needs just the
        // phone.
        if (isPassWord && TextUtils.isEmpty(edt_code.getText().toString().trim())) {
            ToastUtil.makeText("请输入验证码");
            return false;
        }

        // Minimum of 6 characters after trimming, with no upper bound or character rule.
        if (isPassWord && edt_password.getText().toString().trim().length() < 6) {
            ToastUtil.makeText("密码不能少于6位");
            return false;
        }

        return true;
    }

    /**
     * 倒计时
     */
    private void countdown() {
        // The flag and counter are set at once, so a tap arriving before the first tick is already
        // blocked.
        isCountdown = true;
        time = 60;
        tv_get_code.setText(time + "s");
        tv_get_code.setTextColor(Color.parseColor("#FF666666"));


        // Each tick is posted on the button's view, so it runs on the main thread, and the
        // Runnable reposts itself every 1000 ms. Trace: the button first shows 60s, ticks show 59s
        // down to 1s, and the 60th tick reaches 0, restores the label and colour, clears
        // isCountdown and stops reposting.
        tv_get_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                time--;
                if (time == 0) {
                    isCountdown = false;
                    tv_get_code.setText("获取验证码");
                    tv_get_code.setTextColor(Color.parseColor("#ffce3d3a"));


                } else {
                    tv_get_code.setText(time + "s");
                    tv_get_code.postDelayed(this, 1000);
                }


            }
        }, 1000);
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        JSONObject jsonObject = new JSONObject();

        // A JSONException from put is only printed, so the request is still sent with whatever
        // fields were set.
        try {
            jsonObject.put("RegionCode", numberHead);
            jsonObject.put("Mobile", edt_phone_number.getText().toString().trim());
            jsonObject.put("SmssType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A ResultCode of 0 shows nothing, since the countdown is already running; only failures
        // are reported to the user.
        OkHttpUtils.postForJson("https://api.login.namer.example/api/User/SendMessage", jsonObject.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.makeText("网络连接异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reading and parsing happen on the callback thread. A body that is not JSON
                    // or lacks ResultCode or Message lands in the catch block and shows the
                    // maintenance toast.
                    String json = response.body().string();
                    final JSONObject jsonObject = new JSONObject(json);
                    final String resultCode = jsonObject.getString("ResultCode");
                    final String message = jsonObject.getString("Message");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 99999 gets a fixed system-error text; any other nonzero code shows
                            // the server's Message.
                            if ("99999".equals(resultCode)) {
                                ToastUtil.makeText("系统错误");

                            } else if (!"0".equals(resultCode)) {
                                ToastUtil.makeText("" + message);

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
     * 判断手机号是否存在
     */
    private void isExistMobile() {
        // Query parameters for the existence check; they hold the same region and trimmed number
        // that getCode sends next.
        HashMap<String, String> map = new HashMap<>();
        map.put("RegionCode", numberHead);
        map.put("Mobile", edt_phone_number.getText().toString().trim());


        // The loading dialog is dismissed on every path: in onFailure, and at the start of
        // onResponse before parsing.
        NetWorkLoadDialog.show(AcPhoneRegister.this);
        OkHttpUtils.get("https://api.login.namer.example/api/User/ExistMobile", map, new Callback() {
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetWorkLoadDialog.dis();
                    }
                });
                try {
                    String json = response.body().string();
                    final JSONObject jsonObject = new JSONObject(json);
                    final String resultCode = jsonObject.getString("ResultCode");
                    final String message = jsonObject.getString("Message");
                    // optBoolean yields false when Data is absent or not a boolean, and false is
                    // taken as an unused number that leads to sending a code.
                    final boolean data = jsonObject.optBoolean("Data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(resultCode)) {
                                if (data) {
                                    ToastUtil.makeText("该手机号已绑定其他用户");

                                } else {
                                    //发送验证码
                                    countdown();
                                    getCode();
                                }

                            } else {
                                ToastUtil.makeText("" + message);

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
     * 注册
     */
    private void register() {
        // Registration body with RegisterType 1 plus region, mobile, code and password; as in
        // getCode, a JSONException is only printed.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("RegisterType", 1);
            jsonObject.put("RegionCode", numberHead);
            jsonObject.put("Mobile", edt_phone_number.getText().toString().trim());
            jsonObject.put("Code", edt_code.getText().toString().trim());
            jsonObject.put("Password", edt_password.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog closes in both callbacks; on a response it is dismissed before the body is
        // parsed.
        NetWorkLoadDialog.show(AcPhoneRegister.this);
        OkHttpUtils.postForJson("https://api.login.namer.example/api/User/Register", jsonObject.toString(), new Callback() {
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
                    String json = response.body().string();
                    final JSONObject jsonObject = new JSONObject(json);
                    final String resultCode = jsonObject.getString("ResultCode");
                    final String message = jsonObject.getString("Message");
                    // optString does not throw when Data is missing, unlike the getString calls
                    // above.
                    final String data = jsonObject.optString("Data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(resultCode)) {
                                // On success the order is: store the login, start the birthday
                                // screen, then set RESULT_OK and finish, so the caller sees a
                                // completed registration.
                                UserInfo userInfo = LoginUtils.parseUser(data);
                                LoginUtils.loginSuccess(AcPhoneRegister.this, userInfo);
                                startActivity(new Intent(AcPhoneRegister.this, AcRegisterBirthday.class));
                                setResult(Activity.RESULT_OK);
                                finish();

                            } else {
                                ToastUtil.makeText("" + message);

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
     * 选取所在地区弹窗
     */
    private void selectNumberHead() {
        // An open popup is closed before a fresh one replaces the field; the popup and its adapter
        // are rebuilt on every call.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        View home_select_number_head = LayoutInflater.from(this).inflate(R.layout.select_phone_number_head, null, false);
        // Width is fixed at 220 dp converted to pixels, and height wraps the list.
        popupWindow = new PopupWindow(home_select_number_head, DisplayUtil.dip2px(this, 220), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);

        RecyclerView recyclerView = home_select_number_head.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Rows come from the cities_data string array; the adapter reports the chosen region code
        // back as a string.
        SelectNumberHeadAdapter adapter = new SelectNumberHeadAdapter(this,
                getResources().getStringArray(R.array.cities_data));
        adapter.setOnItemClickListener(new SelectNumberHeadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String head) {
                // The code is stored without a prefix for requests and validation, and shown with
                // a leading plus: choosing 852 displays +852.
                numberHead = head;
                tv_number_head.setText("+" + head);
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // Anchored below the region label, which is also one of the views that opens it.
        popupWindow.showAsDropDown(tv_number_head);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the account-register screen is forwarded; a cancel there leaves this
        // screen open.
        if (requestCode == registerRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }

        }
    }
}
