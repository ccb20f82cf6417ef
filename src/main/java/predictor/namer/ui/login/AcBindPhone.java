/*
 * Binds a phone number to the logged-in account, or changes it when the intent extra "isModify" is
 * true. checkInput validates the number, and isExistMobile asks the server whether the number is
 * already bound. Only when the number is free does countdown lock the code button for 60 seconds
 * while getCode requests an SMS code. The save button checks that a code was entered and calls
 * bindPhone, which authenticates with a token built from the stored user. On success updateUser
 * logs in again with the stored credentials, sets RESULT_OK and finishes. The region code defaults
 * to "86" and is changed from a popup list built by selectNumberHead.
 */
package predictor.namer.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import predictor.money.MoneyServer;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.login.adapter.SelectNumberHeadAdapter;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.ToastUtil;
import predictor.user.UserInfo;
import predictor.user.UserLocal;

/**
 * 绑定手机
 */
public class AcBindPhone extends BaseActivity implements View.OnClickListener {
    private ImageView img_list;

    private TextView tv_number_head;//手机号国家代码
    private TextView tv_empty_code;//收不到验证码
    private EditText edt_code;// 验证码
    private EditText edt_phone_number;// 手机号
    private TextView tv_get_code;// 获取验证码
    private TextView tv_save;// 绑定手机号
    /**
     * Region code without the plus sign. It is sent as RegionCode in every request, and checkInput
     * demands an 11-character number only while it equals "86".
     */
    private String numberHead = "86";
    /**
     * Kept so that a repeated tap on the region selector can dismiss the previous popup before a
     * new one is built.
     */
    private PopupWindow popupWindow;
    /**
     * Seconds left in the countdown. countdown resets it to 60 each time it starts, and it drops
     * by one per second until it reaches 0.
     */
    private int time = 60;//倒计时
    /**
     * Set by countdown and cleared when the count reaches zero. While it is true, taps on the
     * get-code button are ignored, so a second existence check and SMS request cannot start during
     * those 60 seconds.
     */
    private boolean isCountdown = false;// 是否倒计时
    private TextView tv_tips;

    /**
     * Also decides which hint dialog tv_empty_code shows and whether updateUser may open the
     * birthday screen.
     */
    private boolean isModify; // true：修改手机号登录  false：绑定手机

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_bind_phone);
        isModify = getIntent().getBooleanExtra("isModify", false);
        initView();

        // Change mode hides tv_tips and bind mode keeps it visible; the title is set after
        // initView because tv_tips is looked up there.
        if (isModify) {
            getTitleBar().setTitle("修改手机");
            tv_tips.setVisibility(View.GONE);
        } else {
            getTitleBar().setTitle("绑定手机");
        }
    }


    private void initView() {
        tv_tips = findViewById(R.id.tv_tips);
        img_list = findViewById(R.id.img_list);
        img_list.setOnClickListener(this);

        tv_number_head = findViewById(R.id.tv_number_head);
        tv_number_head.setOnClickListener(this);

        tv_empty_code = findViewById(R.id.tv_empty_code);
        tv_empty_code.setOnClickListener(this);

        edt_code = findViewById(R.id.edt_code);
        edt_phone_number = findViewById(R.id.edt_phone_number);

        tv_get_code = findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);

        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_number_head:
            case R.id.img_list:
                selectNumberHead();
                break;
            case R.id.tv_get_code: // 获取验证码
                // The existence check runs only for a valid number with no countdown running, and
                // an SMS code is requested only after that check reports the number as free.
                if (checkInput(false) && !isCountdown) {
                    isExistMobile();
                }
                break;
            case R.id.tv_save:// 保存
                // Saving requires both a valid number and a non-empty code. The code itself is
                // checked only by the server in bindPhone.
                if (checkInput(true)) {
                    bindPhone();
                }
                break;
            case R.id.tv_empty_code:// 收不到验证码，提示
                // In change mode the dialog only gives a hint. In bind mode its negative button
                // lets the user leave without binding, which just finishes this activity.
                if (isModify) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AcBindPhone.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

                    builder.setTitle("温馨提示");
                    builder.setMessage("收不到验证码时，您可尝试重新获取验证码或使用其他手机号码。");
                    builder.setPositiveButton("知道了", null);
                    builder.create().show();

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(AcBindPhone.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

                    builder.setTitle("温馨提示");
                    builder.setMessage("收不到验证码时，您可以暂时不绑定手机号码登录");
                    builder.setPositiveButton("继续绑定", null);
                    builder.setNegativeButton("暂时不绑定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.create().show();
                }
                break;

        }
    }


    /**
     * 校验输入
     *
     * @param isBindPhone true： 绑定手机号  false：获取验证码
     * @return 校验结果 true：通过  false：不通过
     */
    private boolean checkInput(boolean isBindPhone) {
        // Checks run in order and stop at the first failure, each with its own toast: an empty
        // number, then the length when the region is "86" (a ten-digit entry fails), then an empty
        // code, which is checked only when saving.
        if (TextUtils.isEmpty(edt_phone_number.getText().toString().trim())) {
            ToastUtil.makeText("请输入手机号");
            return false;
        }
        if (numberHead.equals("86") && edt_phone_number.getText().toString().trim().length() != 11) {
            ToastUtil.makeText("请输入正确的手机号码");
            return false;
        }
        if (isBindPhone && TextUtils.isEmpty(edt_code.getText().toString().trim())) {
            ToastUtil.makeText("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Sends RegionCode and Mobile as query parameters. With ResultCode "0", Data true means the
     * number is taken, and Data false starts the countdown and requests the code. optBoolean
     * yields false when Data is missing or not a boolean value, so such a reply counts as a free
     * number.
     */
    private void isExistMobile() {
        HashMap<String, String> map = new HashMap<>();
        map.put("RegionCode", numberHead);
        map.put("Mobile", edt_phone_number.getText().toString().trim());
        NetWorkLoadDialog.show(this);
        OkHttpUtils.get("https://login-api.example/api/User/ExistMobile", map, new Callback() {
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
                        // The loading dialog closes before parsing, so it goes away even when the
                        // reply cannot be parsed.
                        NetWorkLoadDialog.dis();
                    }
                });
                try {
                    String jsonStr = response.body().string();
                    JSONObject json = new JSONObject(jsonStr);
                    final String resultCode = json.getString("ResultCode");
                    final String Message = json.getString("Message");
                    final boolean isBound = json.optBoolean("Data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(resultCode)) {
                                if (isBound) {
                                    ToastUtil.makeText("该手机号已绑定其他用户");
                                } else {
                                    // The countdown starts before the SMS request returns, so the
                                    // button stays locked for the full 60 seconds even if getCode
                                    // later reports an error.
                                    countdown();
                                    getCode();
                                }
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
     * 获取验证码
     */
    private void getCode() {
        // Sends the same region and number that isExistMobile just checked, read again from the
        // field at this moment, with SmssType fixed to "3".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RegionCode", numberHead);
            jsonObject.put("Mobile", edt_phone_number.getText().toString().trim());
            jsonObject.put("SmssType", "3");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No loading dialog is shown for this request, and a successful send is silent. Only a
        // "99999" code, any other non-"0" code, a network failure or an unparsable reply produces
        // a toast.
        OkHttpUtils.postForJson("https://login-api.example/api/User/SendMessage", jsonObject.toString(), new Callback() {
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
                    String jsonStr = response.body().string();
                    JSONObject json = new JSONObject(jsonStr);
                    final String resultCode = json.getString("ResultCode");
                    final String Message = json.getString("Message");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("99999".equals(resultCode)) {
                                ToastUtil.makeText("系统错误");
                                return;
                            } else if (!"0".equals(resultCode)) {
                                ToastUtil.makeText("" + Message);
                                return;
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
     * 倒计时
     */
    private void countdown() {
        // Each tick runs on the button's handler and posts itself again one second later. The
        // label therefore reads 60s, 59s and so on down to 1s, and after about 60 seconds the
        // get-code text and red color return.
        isCountdown = true;
        time = 60;
        tv_get_code.setText(time + "s");
        tv_get_code.setTextColor(Color.parseColor("#FF666666"));
        tv_get_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                time--;
                // At zero the flag is cleared before the label is restored, which lets onClick
                // accept the next get-code tap. The runnable is not posted again, so the chain
                // ends here.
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
     * 绑定手机号
     */
    private void bindPhone() {
        // If no user is stored, the method returns without a message and without sending anything.
        if (UserLocal.ReadUser(this) == null) {
            return;
        }
        UserInfo user = UserLocal.ReadUser(this);
        // The Authorization header value is "token " followed by the URL-decoded result of
        // MoneyServer.Crypt applied to "user=<User>&password=<Password>" from the stored user.
        String token = "token " + URLDecoder.decode(MoneyServer.Crypt("user=" + user.User + "&password=" + user.Password));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RegionCode", numberHead);
            jsonObject.put("Mobile", edt_phone_number.getText().toString().trim());
            jsonObject.put("Code", edt_code.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkLoadDialog.show(this);
        // The JSON body carries the region, number and entered code, and the token goes in the
        // Authorization header.
        OkHttpUtils.postForJsonHeader("https://login-api.example/api/User/BindMobile", jsonObject.toString(), "Authorization", token, new Callback() {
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
                    String jsonStr = response.body().string();
                    Log.e("绑定手机", jsonStr);
                    JSONObject json = new JSONObject(jsonStr);
                    final String resultCode = json.getString("ResultCode");
                    final String Message = json.getString("Message");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code "0" shows the server message and then calls updateUser to
                            // refresh the stored user. Code "10005" lets the user either stay and
                            // enter another number, or close this screen and open AcPasswordLogin.
                            // Any other code shows Message.
                            if ("0".equals(resultCode)) {
                                ToastUtil.makeText(Message + "");
                                updateUser();
                            } else if ("10005".equals(resultCode)) {
                                // 该手机号码已经绑定过其他账号，您可以使用该手机登录或者绑定新的手机

                                AlertDialog.Builder builder = new AlertDialog.Builder(AcBindPhone.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                                builder.setTitle("温馨提示");
                                builder.setMessage("该手机号码已经绑定过其他账号，您可以使用该手机登录或者绑定新的手机");
                                builder.setPositiveButton("绑定新的手机", null);
                                builder.setNegativeButton("使用该手机登录", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                        startActivity(new Intent(AcBindPhone.this, AcPasswordLogin.class));
                                    }
                                });
                                builder.create().show();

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
     * Logs in again with the stored UserCode and Password and passes the parsed reply to
     * LoginUtils.loginSuccess. Without a login or a stored user it returns silently, so the screen
     * then stays open with no result set.
     */
    public void updateUser() {
        JSONObject jsonObject = new JSONObject();
        if (!UserLocal.IsLogin(this)) {
            return;
        }
        UserInfo user = UserLocal.ReadUser(this);
        if (user == null) {
            return;
        }
        try {
            jsonObject.put("UserCode", user.User);
            jsonObject.put("Password", user.Password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkLoadDialog.show(this);
        OkHttpUtils.postForJson("https://login-api.example/api/User/Login", jsonObject.toString(), new Callback() {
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
                    String jsonStr = response.body().string();

                    JSONObject json = new JSONObject(jsonStr);
                    final String resultCode = json.getString("ResultCode");
                    final String Message = json.getString("Message");
                    final String data = json.getString("Data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // These are the same three success codes the third-party login
                            // accepts. A user with no Birthday is sent to AcRegisterBirthday, but
                            // only in bind mode. RESULT_OK is set and the activity finishes on
                            // every success, even when the birthday screen opens.
                            if ("0".equals(resultCode) ||
                                    "11111".equals(resultCode) ||
                                    "22222".equals(resultCode)) {
                                UserInfo user = LoginUtils.parseUser(data);
                                LoginUtils.loginSuccess(AcBindPhone.this, user);
                                if (user.Birthday == null) {
                                    if (!isModify) {

                                        startActivity(new Intent(AcBindPhone.this, AcRegisterBirthday.class));
                                    }
                                }
                                AcBindPhone.this.setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                // On any other code this screen stays open, even though the
                                // binding itself already succeeded.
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
     * Builds a new 220dp-wide popup on every call, after dismissing any popup still showing, and
     * fills its list from the R.array.cities_data string array.
     */
    private void selectNumberHead() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.select_phone_number_head, null, false);

        popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 220), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        RecyclerView recycle_view = view.findViewById(R.id.recycle_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycle_view.setLayoutManager(linearLayoutManager);

        String[] cityS = getResources().getStringArray(R.array.cities_data);

        SelectNumberHeadAdapter adapter = new SelectNumberHeadAdapter(this, cityS);
        adapter.setOnItemClickListener(new SelectNumberHeadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // The adapter passes back the chosen code string, which becomes numberHead for
                // later requests. The label adds a leading plus, so choosing "86" shows "+86".
                numberHead = s;
                tv_number_head.setText("+" + s);
                popupWindow.dismiss();
            }
        });
        recycle_view.setAdapter(adapter);
        // The popup is anchored below the region label. setOutsideTouchable above lets a tap
        // outside the popup close it.
        popupWindow.showAsDropDown(tv_number_head);
    }
}
