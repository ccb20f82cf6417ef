/*
 * Runs a sign-in screen with two tabs. The phone tab takes either an SMS code or a phone password,
 * and the account tab takes a username and password; third-party platform buttons and registration
 * are also offered. onClick reads the selected tab and the visible phone sub-panel to pick which
 * validator runs and what arguments login receives, so view selection and visibility act as the
 * mode state. The country calling code in numberHead is shared by validation, the code request and
 * the login body. Network replies arrive off the main thread and are posted back with
 * runOnUiThread before any view or toast work.
 */
package predictor.namer.ui.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;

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
import predictor.namer.util.InputMethodUtils;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.ToastUtil;
import predictor.user.UserInfo;

public class AcPasswordLogin extends BaseActivity implements View.OnClickListener {
   private final static String TAG = "AcPasswordLogin";

   private LinearLayout ll_phone_login;
   private LinearLayout ll_password_login;
   private TextView tv_message_title;
   private TextView tv_password_title;
   private TextView tv_register;
   private TextView tv_login;
   private EditText edt_code;
   private TextView tv_get_code;
   private ImageView img_agree;
   private TextView tv_agreement;
   private TextView tv_privacy;
   private TextView tv_empty_code;
   private EditText edt_phone_number;
   private EditText edt_user;
   private EditText edt_password;
   private ImageView img_hide_password;
   private EditText edt_password_phone;
   private ImageView img_hide_password_phone;
   private LinearLayout ll_phone_code;
   private LinearLayout ll_phone_password;
   private TextView tv_switch;
   private ImageView img_list;
   private PopupWindow popupWindow;
   private ImageView img_weixin;
   private ImageView img_qq;
   private ImageView img_weibo;
   private TextView tv_number_head;
   /**
    * Country calling code without the plus sign. Only the value "86" enables the 11-character
    * length rule in checkInput, and selectNumberHead replaces it with the picked entry.
    */
   private String numberHead = "86";
   /**
    * Seconds left in the SMS resend countdown; countdown resets it to 60 and each tick lowers it
    * by one.
    */
   private int time = 60;
   /**
    * True while the countdown runs. It makes tv_get_code taps do nothing, so no second code
    * request is sent until the count reaches zero.
    */
   private boolean isCountdown = false;
   private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
   private TokenResultListener mTokenResultListener;
   private ProgressDialog mProgressDialog;

   /**
    * Request code for the registration screen; onActivityResult closes this screen when that
    * screen returns RESULT_OK with this code.
    */
   public static final int registerRequestCode = 111;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_ac_password_login);
      getTitleBar().setTitle("登录/注册");
      initView();
   }

   private void initView() {
      img_agree = (ImageView) findViewById(R.id.img_agree);
      img_agree.setOnClickListener(this);
      img_hide_password_phone = (ImageView) findViewById(R.id.img_hide_password_phone);
      img_hide_password_phone.setOnClickListener(this);
      edt_password_phone = (EditText) findViewById(R.id.edt_password_phone);
      ll_phone_code = (LinearLayout) findViewById(R.id.ll_phone_code);
      ll_phone_password = (LinearLayout) findViewById(R.id.ll_phone_password);
      tv_switch = (TextView) findViewById(R.id.tv_switch);
      tv_switch.setOnClickListener(this);
      img_list = (ImageView) findViewById(R.id.img_list);
      img_list.setOnClickListener(this);
      tv_number_head = (TextView) findViewById(R.id.tv_number_head);
      tv_number_head.setOnClickListener(this);

      img_weixin = (ImageView) findViewById(R.id.img_weixin);
      img_weixin.setOnClickListener(this);
      img_qq = (ImageView) findViewById(R.id.img_qq);
      img_qq.setOnClickListener(this);
      img_weibo = (ImageView) findViewById(R.id.img_weibo);
      img_weibo.setOnClickListener(this);
      img_hide_password = (ImageView) findViewById(R.id.img_hide_password);
      img_hide_password.setOnClickListener(this);
      edt_password = (EditText) findViewById(R.id.edt_password);
      edt_user = (EditText) findViewById(R.id.edt_user);
      tv_agreement = (TextView) findViewById(R.id.tv_agreement);
      tv_agreement.setOnClickListener(this);
      tv_privacy = (TextView) findViewById(R.id.tv_privacy);
      tv_privacy.setOnClickListener(this);
      tv_empty_code = (TextView) findViewById(R.id.tv_empty_code);
      tv_empty_code.setOnClickListener(this);
      tv_register = (TextView) findViewById(R.id.tv_register);
      tv_register.setOnClickListener(this);
      edt_code = (EditText) findViewById(R.id.edt_code);
      edt_phone_number = (EditText) findViewById(R.id.edt_phone_number);
      tv_get_code = (TextView) findViewById(R.id.tv_get_code);
      tv_get_code.setOnClickListener(this);
      tv_message_title = (TextView) findViewById(R.id.tv_message_title);
      tv_password_title = (TextView) findViewById(R.id.tv_password_title);
      ll_phone_login = (LinearLayout) findViewById(R.id.ll_phone_login);
      ll_password_login = (LinearLayout) findViewById(R.id.ll_password_login);
      tv_login = (TextView) findViewById(R.id.tv_login);
      tv_login.setOnClickListener(this);
      tv_message_title.setOnClickListener(this);
      tv_password_title.setOnClickListener(this);
      // Marks the phone tab as the starting mode. Every later branch in onClick that tests
      // tv_message_title.isSelected() reads this state.
      tv_message_title.setSelected(true);

      // Listeners are attached above before this call, so performClick runs the tv_password_title
      // branch of onClick and swaps the panels as a user tap would. Calling it before the listener
      // is set would leave the tap unhandled.
      if(getIntent().getBooleanExtra("isPassword",false)){
         tv_password_title.performClick();
      }
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.img_agree:
            // The selected state of this image is the consent flag that the platform buttons and
            // tv_login check before doing anything.
            if (img_agree.isSelected()) {
               img_agree.setSelected(false);
            } else {
               img_agree.setSelected(true);
            }
            break;
         case R.id.img_hide_password_phone:
            // Selected means the password is shown as plain text; deselecting masks it again.
            if (img_hide_password_phone.isSelected()) {
               img_hide_password_phone.setSelected(false);
               edt_password_phone.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
               img_hide_password_phone.setSelected(true);
               edt_password_phone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation change.
            edt_password_phone.setSelection(edt_password_phone.length());
            break;
         case R.id.img_hide_password:
            if (img_hide_password.isSelected()) {
               img_hide_password.setSelected(false);
               edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
               img_hide_password.setSelected(true);
               edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            edt_password.setSelection(edt_password.length());
            break;
         case R.id.img_weixin:
            // Platform login is refused until the consent image is selected; return here has the
            // same effect as break because nothing follows the switch.
            if (!img_agree.isSelected()) {
               ToastUtil.makeText("请选勾选同意");
               return;
            }
            LoginUtils.pullPlatform(this, SHARE_MEDIA.WEIXIN);
            break;
         case R.id.img_qq:
            if (!img_agree.isSelected()) {
               ToastUtil.makeText("请选勾选同意");
               return;
            }
            LoginUtils.pullPlatform(this, SHARE_MEDIA.QQ);
            break;
         case R.id.img_weibo:
            if (!img_agree.isSelected()) {
               ToastUtil.makeText("请选勾选同意");
               return;
            }
            LoginUtils.pullPlatform(this, SHARE_MEDIA.SINA);
            break;
         // The guard makes a tap on the active tab do nothing. Otherwise it shows the phone panel
         // and relabels tv_empty_code as a missing-code hint, which also changes what tapping
         // tv_empty_code does below.
         case R.id.tv_message_title:
            if (!tv_message_title.isSelected()) {
               tv_message_title.setSelected(true);
               tv_password_title.setSelected(false);
               ll_phone_login.setVisibility(View.VISIBLE);
               ll_password_login.setVisibility(View.GONE);
               tv_empty_code.setText("收不到验证码？");
            }
            break;
         case R.id.tv_password_title:
            // Mirror of the phone tab: it shows the account panel and relabels tv_empty_code as a
            // forgot-password link.
            if (!tv_password_title.isSelected()) {
               tv_message_title.setSelected(false);
               tv_password_title.setSelected(true);
               ll_phone_login.setVisibility(View.GONE);
               ll_password_login.setVisibility(View.VISIBLE);
               tv_empty_code.setText("忘记密码？");
            }
            break;
         case R.id.tv_login:
            if (!img_agree.isSelected()) {
               ToastUtil.makeText("请选勾选同意");
               return;
            }
            // Picks the mode. The phone tab with the code sub-panel visible calls login(true,
            // false), the phone tab with the password sub-panel calls login(false, true), and the
            // account tab calls login(false, false).
            if (tv_message_title.isSelected()) {
               if (checkInput(true)) {
                  if (ll_phone_code.getVisibility() == View.VISIBLE) {
                     login(true, false);
                  } else {
                     login(false, true);
                  }
               }
            } else {
               if (checkInputPassword()) {
                  login(false, false);
               }
            }
            break;
         case R.id.tv_empty_code:
            // The same view has two roles, decided by the selected tab: a hint dialog on the phone
            // tab and the forgot-password screen on the account tab.
            if (tv_message_title.isSelected()) {
               //手机验证码登录
               AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
               builder.setTitle("温馨提示");
               builder.setMessage("有可能当下信号网络不佳导致验证码无法接收或者延迟收到。您可以尝试使用微信、QQ、微博、或者账号注册登录。");
               builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                  }
               });
               builder.create().show();
            } else {
               //账号密码登录
               startActivity(new Intent(this, AcForgetPassword.class));
            }
            break;
         case R.id.tv_get_code:
            // Only the phone number is checked here. countdown starts before getCode, so the
            // button stays locked for 60 seconds even if the request later fails.
            if (checkInput(false) && !isCountdown) {
               countdown();
               getCode();
            }
            break;
         case R.id.tv_switch:
            // Toggles between the code and phone-password sub-panels. The label names the mode a
            // tap will switch to, and tv_login reads the same visibility to choose its request.
            if (ll_phone_code.getVisibility() == View.VISIBLE) {
               ll_phone_code.setVisibility(View.GONE);
               ll_phone_password.setVisibility(View.VISIBLE);
               tv_switch.setText("切换为短信验证登录");
            } else {
               ll_phone_code.setVisibility(View.VISIBLE);
               ll_phone_password.setVisibility(View.GONE);
               tv_switch.setText("切换为手机密码登录");
            }
            break;
         case R.id.img_list:
         case R.id.tv_number_head:
            selectNumberHead();
            break;
         case R.id.tv_register:
            // The result comes back to onActivityResult and is matched by registerRequestCode.
            startActivityForResult(new Intent(this, AcUserRegister.class), registerRequestCode);
            break;
         case R.id.tv_agreement:
            // openUrl gets true for the agreement link here and false for the privacy link below.
            DialogFragmentPermissions.openUrl(this, true);
            break;

         case R.id.tv_privacy:
            DialogFragmentPermissions.openUrl(this, false);
            break;
      }
   }

   /**
    * When fullCheck is false, as for sending a code, only the phone number is validated, not the
    * code or password fields.
    */
   private boolean checkInput(boolean fullCheck) {
      // A phone number that is empty after trimming is rejected first. With "86", "1380013800" has
      // 10 characters and fails the next check, while other codes only need a non-empty number.
      if (TextUtils.isEmpty(edt_phone_number.getText().toString().trim())) {
         ToastUtil.makeText("请输入手机号");
         return false;
      }
      if (numberHead.equals("86") && edt_phone_number.getText().toString().trim().length() != 11) {
         ToastUtil.makeText("请输入正确的手机号码");
         return false;
      }
      if (fullCheck) {
         // Only the field of the visible phone sub-panel is required; the hidden one is not
         // checked.
         if (ll_phone_code.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edt_code.getText().toString().trim())) {
            ToastUtil.makeText("请输入验证码");
            return false;
         } else if (ll_phone_password.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edt_password_phone.getText().toString().trim())) {
            ToastUtil.makeText("请输入密码");
            return false;
         }
      }
      return true;
   }

   /**
    * Validates the account tab. Trimmed values must be non-empty, and the first empty one shows
    * its toast and stops the check.
    */
   private boolean checkInputPassword() {
      if (TextUtils.isEmpty(edt_user.getText().toString().trim())) {
         ToastUtil.makeText("请输入用户名");
         return false;
      } else if (TextUtils.isEmpty(edt_password.getText().toString().trim())) {
         ToastUtil.makeText("请输入密码");
         return false;
      }
      return true;
   }

   private void getCode() {
      // The body carries the region code, the trimmed number and SmssType "1"; a JSONException is
      // only printed and the request is still sent.
      JSONObject jsonObject = new JSONObject();
      try {
         jsonObject.put("RegionCode", numberHead);
         jsonObject.put("Mobile", edt_phone_number.getText().toString().trim());
         jsonObject.put("SmssType", "1");
      } catch (JSONException e) {
         e.printStackTrace();
      }
      // The callback runs on an OkHttp worker thread, so every toast is posted with runOnUiThread.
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
         public void onResponse(Call call, final Response response) throws IOException {
            try {
               // A missing ResultCode or Message makes getString throw. That lands in the catch
               // and shows the maintenance toast, as does a body that is not JSON.
               String data = response.body().string();
               JSONObject jsonObject = new JSONObject(data);
               String resultCode = jsonObject.getString("ResultCode");
               String Message = jsonObject.getString("Message");
               runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     // "0" shows nothing, "99999" shows a fixed system-error toast, and any other
                     // code shows the server Message.
                     if ("99999".equals(resultCode)) {
                        ToastUtil.makeText("系统错误");
                     } else if (!"0".equals(resultCode)) {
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

   private void countdown() {
      // Sets the label to "60s" in grey; each tick then lowers time and reposts itself after 1000
      // ms.
      isCountdown = true;
      time = 60;
      tv_get_code.setText(time + "s");
      tv_get_code.setTextColor(Color.parseColor("#FF666666"));
      tv_get_code.postDelayed(new Runnable() {
         @Override
         public void run() {
            time--;
            // Example: after the first tick time is 59 and the label reads "59s". After the
            // sixtieth tick time is 0, the flag clears and the original label and red color
            // return.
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
    * isPhoneCode picks SMS login. Otherwise isMobile says whether UserCode is the phone number,
    * sent with RegionCode and the phone password, or the account username; isMobile is ignored
    * when isPhoneCode is true.
    */
   private void login(final boolean isPhoneCode, boolean isMobile) {
      InputMethodUtils.hideKeyboard(this, this);
      JSONObject jsonObject = new JSONObject();
      try {
         if (isPhoneCode) {
            jsonObject.put("RegionCode", numberHead);
            jsonObject.put("Mobile", edt_phone_number.getText().toString().trim());
            jsonObject.put("Code", edt_code.getText().toString().trim());
         } else {
            // IsMobile is put in both password modes and is true only for the phone-password case.
            jsonObject.put("IsMobile", isMobile);
            if (isMobile) {
               jsonObject.put("RegionCode", numberHead);
               jsonObject.put("UserCode", edt_phone_number.getText().toString().trim());
               jsonObject.put("Password", edt_password_phone.getText().toString().trim());
            } else {
               jsonObject.put("UserCode", edt_user.getText().toString().trim());
               jsonObject.put("Password", edt_password.getText().toString().trim());
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
      // The loading dialog is dismissed on failure and at the start of any response, before the
      // body is parsed.
      NetWorkLoadDialog.show(this);
      // isPhoneCode chooses between two endpoints, and one callback parses the reply for all three
      // modes.
      OkHttpUtils.postForJson(isPhoneCode ? "https://api.login.namer.example/api/User/SmssLogin" : "https://api.login.namer.example/api/User/Login", jsonObject.toString(), new Callback() {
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
         public void onResponse(Call call, final Response response) throws IOException {
            runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  NetWorkLoadDialog.dis();
               }
            });
            try {
               String data = response.body().string();
               JSONObject jsonObject = new JSONObject(data);
               String resultCode = jsonObject.getString("ResultCode");
               String Message = jsonObject.getString("Message");
               // Data is required as well. A missing key throws and shows the maintenance toast
               // rather than the server Message.
               String Data = jsonObject.getString("Data");
               runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     // Three codes count as success. Each stores the parsed user through
                     // LoginUtils.loginSuccess before the follow-up step.
                     if ("0".equals(resultCode) || "11111".equals(resultCode) || "22222".equals(resultCode)) {
                        UserInfo userInfo = LoginUtils.parseUser(Data);
                        LoginUtils.loginSuccess(AcPasswordLogin.this, userInfo);

                        // Only "0" shows the generic success toast; "11111" shows the server
                        // Message instead, and "22222" shows no toast.
                        if ("0".equals(resultCode)) {
                           ToastUtil.makeText("登录成功");
                        }

                        // "11111" shows the server Message, opens AcRegisterBirthday and takes
                        // priority. "22222", or any success whose user has an empty Mobile,
                        // returns RESULT_OK with isBindPhone false to the caller. Example: code
                        // "0" with an empty Mobile shows the success toast, sets that result and
                        // finishes.
                        if ("11111".equals(resultCode)) {
                           //去填写生辰八字
                           ToastUtil.makeText("" + Message);
                           startActivity(new Intent(AcPasswordLogin.this, AcRegisterBirthday.class));
                        } else if ("22222".equals(resultCode) || TextUtils.isEmpty(userInfo.Mobile)) {
                           Intent data = new Intent();
                           data.putExtra("isBindPhone", false);//是否已经绑定手机号
                           setResult(RESULT_OK, data);
                        }
                        // Every success branch closes this screen, so the caller sees the result
                        // set just above.
                        finish();
                     } else {
                        // On any other code the screen stays open with the server Message, and the
                        // user can retry.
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

   private void selectNumberHead() {
      // Any open popup is closed before a new one is built, so repeated taps do not stack windows
      // and popupWindow always holds the latest one.
      if (popupWindow != null && popupWindow.isShowing()) {
         popupWindow.dismiss();
      }
      final View view = LayoutInflater.from(this).inflate(R.layout.select_phone_number_head, null, false);
      // Width is fixed at 220 dp converted to pixels and height wraps the list;
      // setOutsideTouchable lets touches outside dismiss it.
      popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 220), ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setOutsideTouchable(true);
      RecyclerView recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);
      recycle_view.setLayoutManager(new LinearLayoutManager(this));
      SelectNumberHeadAdapter adapter = new SelectNumberHeadAdapter(this, getResources().getStringArray(R.array.cities_data));
      adapter.setOnItemClickListener(new SelectNumberHeadAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(String number) {
            // Stores the code as the adapter gives it and shows it with a plus prefix; later
            // validation and request bodies read numberHead.
            numberHead = number;
            tv_number_head.setText("+" + number);
            popupWindow.dismiss();
         }
      });
      recycle_view.setAdapter(adapter);
      popupWindow.showAsDropDown(tv_number_head);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Every result is forwarded to UMShareAPI whatever its request code, before the registration
      // check.
      UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
      // A successful registration closes this screen as well, instead of returning the user to the
      // login form.
      if (requestCode == registerRequestCode && resultCode == RESULT_OK) {
         finish();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Releases the UMShareAPI instance obtained for this activity when the activity is
      // destroyed.
      UMShareAPI.get(this).release();
   }
}
