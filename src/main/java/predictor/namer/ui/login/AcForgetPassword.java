/*
 * Runs a two-step SMS check before a password reset: the user picks a region code, enters a phone
 * number, requests a code, then submits that code for validation. checkInput gates both the code
 * request and the submit, and countdown runs alongside getCode to lock the request button for 60
 * seconds. checkPhone sends the code with an authorization header built from the locally stored
 * user. On a "0" result it closes this screen and opens AcResetPassword with the region, number
 * and code. numberHead is shared state read by validation, by both requests and by the reset
 * intent.
 */
package predictor.namer.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
 *  忘记密码
 */
public class AcForgetPassword extends BaseActivity implements View.OnClickListener{

    private ImageView img_list;
    private TextView tv_number_head;
    private TextView tv_empty_code;
    private EditText edt_code;
    private EditText edt_phone_number;
    private TextView tv_get_code;
    private TextView tv_next;

    /**
     * Defaults to "86" and changes only through the region popup; checkInput applies its
     * 11-character rule only while this value is "86".
     */
    private String numberHead = "86";
    private PopupWindow popupWindow;
    /**
     * Read once from the "isModify" extra (false when absent) and used only to pick the title.
     */
    private boolean isModify;

    /**
     * Seconds left on the resend countdown; isCountdown stays true while the countdown runnable is
     * still pending, which blocks a second SMS request.
     */
    private int time = 60;
    private boolean isCountdown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_forget_password);
        isModify = getIntent().getBooleanExtra("isModify",false);
        if(isModify){
            getTitleBar().setTitle("设置密码");
        }else{
            getTitleBar().setTitle("忘记密码");
        }
        initView();
    }

    private void initView() {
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
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_get_code:
                // The countdown starts before the request is sent and is not cancelled if the
                // request fails, so a failed send still locks the button for the full 60 seconds.
                if(checkInput(false)){
                    if(!isCountdown){
                        countdown();
                        getCode();
                    }
                }
                break;
            case R.id.tv_next:
                if(checkInput(true)){
                    checkPhone();
                }
                break;
            case R.id.img_list:
            // Both the arrow icon and the region label open the same region popup.
            case R.id.tv_number_head:
                selectNumberHead();
                break;
            case R.id.tv_empty_code:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle("温馨提示");
                builder.setMessage("有可能当下信号网络不佳导致验证码无法接收或者延迟收到。您可以尝试使用微信、QQ、微博、或者账号注册登录。");
                builder.setPositiveButton("确定", null);
                builder.create().show();
                break;
        }
    }

    /**
     * Shows a toast for the first problem found and returns false, checking in order: an empty
     * number, then (for region 86 only) a length other than 11, then, when isNext is true, an
     * empty code. Numbers under other region codes pass at any non-empty length, e.g. a 7-digit
     * number under "852" is accepted.
     */
    private boolean checkInput(boolean isNext) {
        if(TextUtils.isEmpty(edt_phone_number.getText().toString().trim())){
            ToastUtil.makeText("请输入手机号");
            return false;
        }
        if(numberHead.equals("86")){
            if(edt_phone_number.getText().toString().trim().length()!=11){
                ToastUtil.makeText("请输入正确的手机号码");
                return false;
            }
        }
        if(isNext&&TextUtils.isEmpty(edt_code.getText().toString().trim())){
            ToastUtil.makeText("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     *  获取验证码
     */
    private void getCode(){
        JSONObject json = new JSONObject();
        String url = "https://api.login-host.example/api/User/SendMessage";//获取短信验证码
        try {
            json.put("RegionCode",numberHead);
            json.put("Mobile",edt_phone_number.getText().toString().trim());
            json.put("SmssType","4");//4忘记密码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException while filling the body is only printed, so the request is still sent
        // with whatever fields were set.
        OkHttpUtils.postForJson(url, json.toString(), new Callback() {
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
                try{
                    // A body that is not JSON, or one missing ResultCode or Message, throws and
                    // lands in the catch below, which shows the maintenance toast instead.
                    String result = response.body().string();
                    JSONObject resultJson = new JSONObject(result);
                    String resultCode = resultJson.getString("ResultCode");
                    String message = resultJson.getString("Message");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // "0" means the SMS was sent and shows nothing; "99999" gets a generic
                            // system-error toast; any other code shows the server's Message text.
                            if("99999".equals(resultCode)){
                                ToastUtil.makeText("系统错误");
                            }else if(!"0".equals(resultCode)){
                                ToastUtil.makeText(""+message);
                            }

                        }
                    });
                }catch (Exception e){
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
     *  验证码倒计时
     */
    private void countdown() {
        isCountdown = true;
        time = 60;
        tv_get_code.setText(time+"s");
        tv_get_code.setTextColor(Color.parseColor("#FF666666"));
        // Each tick decrements time and reposts itself one second later: starting at 60, the label
        // reads 60s, 59s … 1s, and on the sixtieth tick time reaches 0, the request text and
        // colour return and isCountdown is cleared.
        tv_get_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                time--;
                if(time==0){//倒计时结束
                    isCountdown = false;
                    tv_get_code.setText("获取验证码");
                    tv_get_code.setTextColor(Color.parseColor("#ffce3d3a"));
                }else{
                    tv_get_code.setText(time+"s");
                    tv_get_code.postDelayed(this,1000);
                }
            }
        }, 1000);
    }

    /**
     *  验证手机号
     */
    private void checkPhone() {
        // Without a locally stored user the method returns before showing the loading dialog or
        // sending anything, so tapping next does nothing.
        UserInfo userInfo = UserLocal.ReadUser(AcForgetPassword.this);
        if(userInfo==null){
            return;
        }
        // The header token is the stored user name and password joined as a query string, passed
        // through MoneyServer.Crypt, URL-decoded, then prefixed with "token ".
        String userStr = "user="+userInfo.User+"&password="+userInfo.Password;
        String cryptStr = MoneyServer.Crypt(userStr);
        String enStr = URLDecoder.decode(cryptStr);
        String authorization = "token "+enStr;
        JSONObject json = new JSONObject();
        String url = "https://api.login-host.example/api/User/ValidateSmss";//验证手机号
        try {
            json.put("RegionCode",numberHead);
            json.put("Mobile",edt_phone_number.getText().toString().trim());
            json.put("Code", edt_code.getText().toString().trim());
            json.put("SmssType",4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This loading dialog is dismissed in both callbacks: on failure together with the error
        // toast, and on a response before the body is even read.
        NetWorkLoadDialog.show(AcForgetPassword.this);
        OkHttpUtils.postForJsonHeader(url, json.toString(),"Authorization",authorization, new Callback() {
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
                    String result = response.body().string();

                    JSONObject resultJson = new JSONObject(result);
                    String resultCode = resultJson.getString("ResultCode");
                    String message = resultJson.getString("Message");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only code "0" moves on: this screen is finished and AcResetPassword
                            // receives the region code, the trimmed number and the entered code as
                            // extras. Any other code shows the server message and keeps the user
                            // here.
                            if("0".equals(resultCode)){
                                finish();
                                Intent intent = new Intent(AcForgetPassword.this,AcResetPassword.class);//重置密码
                                intent.putExtra("regionCode",numberHead);
                                intent.putExtra("phoneNumber",edt_phone_number.getText().toString().trim());
                                intent.putExtra("code",edt_code.getText().toString().trim());
                                startActivity(intent);
                            }else{
                                ToastUtil.makeText(""+message);
                            }
                        }
                    });
                }catch (Exception e){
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
     * 选择区号
     */
    private void selectNumberHead() {
        // An open popup is dismissed before a new one replaces the field, so at most one region
        // list shows at a time.
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.select_phone_number_head, null,false);
        // Fixed at 220dp wide with a height that wraps its list; touches outside it dismiss it.
        popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this,220), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        RecyclerView recycleView = view.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(AcForgetPassword.this));
        // Entries come from the cities_data string array. The chosen code becomes numberHead and
        // is shown with a leading "+" before the popup closes.
        SelectNumberHeadAdapter adapter = new SelectNumberHeadAdapter(this,getResources().getStringArray(R.array.cities_data));
        adapter.setOnItemClickListener(new SelectNumberHeadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String head) {
                numberHead = head;
                tv_number_head.setText("+"+head);
                popupWindow.dismiss();
            }
        });
        recycleView.setAdapter(adapter);
        popupWindow.showAsDropDown(tv_number_head);
    }
}
