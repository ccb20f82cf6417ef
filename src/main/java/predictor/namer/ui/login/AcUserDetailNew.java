/*
 * Shows the signed-in user's profile for editing, saves the edits to the login service and keeps
 * the local copy in step. On start it takes the locally stored user, fetches the latest profile on
 * a background thread and fills the views on the UI thread, then stores a snapshot of the editable
 * fields. Pickers for gender, marriage, birthday and portrait update the views and userInfo. On
 * save or back, the fields are compared with that snapshot. A picked portrait is first checked on
 * a worker thread, whose result reaches the UI thread through MyHandler. The upload then runs in
 * an AsyncTask that writes the user locally and closes the screen only when the server returns 1.
 */
package predictor.namer.ui.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import internal.org.apache.http.entity.mime.MultipartEntity;
import internal.org.apache.http.entity.mime.content.FileBody;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

import predictor.calendar.XDate;
import predictor.namer.R;
import predictor.namer.ui.dialog.DialogFragmentPermissions;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.dailyluck.AcGetImage;
import predictor.namer.util.DateUtils;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.ToastUtil;
import predictor.namer.widget.DateSelectorTime;
import predictor.namer.widget.ListViewDialog;
import predictor.user.UserInfo;
import predictor.user.UserLocal;
import predictor.user.UserUtils;
import predictor.utilies.Internet;

/**
 *用户详细资料
 */
public class AcUserDetailNew extends BaseActivity implements View.OnClickListener {
  /**
   * Request code handled in onActivityResult: on RESULT_OK the user is re-read from local storage
   * and the phone field is refreshed.
   */
  private final static int       Modify_Phone    = 4116;
  /**
   * Snapshot from getDataString, taken after the fetched profile fills the views. It stays null
   * until that fetch succeeds, so equals in onBack and onSubmit is false until then and the form
   * counts as changed.
   */
  private              String    oldUserInfo;
  /**
   * Starts as LoginUtils.getUser and is replaced by the server copy once loaded. The birthday
   * picker and onSubmit write into it, and ExcuteAsynv uploads and stores it.
   */
  private              UserInfo  userInfo;
  private              ImageView img_back;
  private              TextView  tv_titleBar_right;
  private              TextView  tv_portrait;
  private              TextView  tv_cancellation;
  private              ImageView iv_portrait;
  private              TextView  tv_username;
  private              EditText  et_nickname;
  private              EditText  et_truename;
  private              TextView  tv_birthday;
  private              TextView  tv_gender;
  private              TextView  tv_marriage;
  private              EditText  et_address;
  private              TextView  tv_phone;

  private TextView tv_out;
  private Button   btn_save;
  /**
   * Set only in onActivityResult after a picked portrait decoded and was shown. It decides whether
   * ModifyUser gets the image path.
   */
  private boolean  isImageChange;
  /**
   * Path of the last picked portrait. When non-null, onSubmit runs the image check before the
   * upload.
   */
  private String   tempPath;
  /**
   * Built on the UI thread in onCreate, so the messages that worker threads post to it are handled
   * on the UI thread.
   */
  private MyHandler mImgHandler;
  /**
   * Message code whose obj is a String shown as a toast.
   */
  private static final int ID_IMG_CHECK = 4114;
  /**
   * Message code that starts ExcuteAsynv after the portrait passed the check.
   */
  private static final int ID_IMG_EXCUTE = 4115;
  /**
   * Shared by the gender and marriage pickers; any open one is dismissed before a new one replaces
   * it.
   */
  private ListViewDialog dialog;
  /**
   * Click routing for the picker fields; tv_phone is also registered here.
   */
  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.tv_gender:
          showGenderDialog();
          break;
        case R.id.tv_marriage:
          showMarriageDialog();
          break;
        case R.id.tv_birthday:
          showBirthdayDialog();
          break;
        case R.id.iv_portrait:
        case R.id.tv_portrait:
          tipsGetPermissions();
          break;

      }
    }
  };
  /**
   * Request code for AcGetImage, matched in onActivityResult.
   */
  private static final int requestCode_portrait = 100;
  /**
   * Index is the stored Gender code: 0 gives the first entry, 1 the second. onSubmit maps back by
   * comparing the shown text with the translated entry 1.
   */
  private static final String[] genders  = {"女", "男"};
  /**
   * Index is the stored Marriage code, mapped the same way as genders.
   */
  private static final String[] marriages = {"非单身", "单身"};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // initView must run before refreshUserInfo, because the fetch callback writes into the views
    // it finds.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_user_detail_new);
    img_back = (ImageView) findViewById(R.id.img_back);
    tv_titleBar_right = (TextView) findViewById(R.id.tv_titleBar_right);
    img_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBack();
      }
    });
    tv_titleBar_right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clears the login flag and closes at once, with no save prompt.
        logout();
        finish();
      }
    });

    initView();
    refreshUserInfo();
    mImgHandler = new MyHandler();
  }

  @Override
  public void onClick(View v) {
    // The cancellation dialog only gives information; a null positive listener just dismisses it.
    switch (v.getId()) {
      case R.id.tv_cancellation:
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(MyUtil.TranslateChar("提示", this));
        builder.setMessage(MyUtil.TranslateChar(
                "账号注销将是永久性删除，并且无法找回，请慎重操作。如果您的确是要永久注销账号，请联系我们的客服并提供相应资料帮您注销。客服电话：" +
                        "13000000000或13000000001。我们将在7个工作日为您办理完成。", this));
        builder.setPositiveButton(MyUtil.TranslateChar("确定", this), null);
        builder.create().show();
        break;
    }
  }

  /**
   * Leaves without asking only when the field text still equals the snapshot and no new portrait
   * was picked. Otherwise it asks, and "保存" goes through onSubmit.
   */
  private void onBack() {
    if (getDataString().equals(oldUserInfo) && !isImageChange) {
      finish();
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("提示");
      builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          onSubmit();
        }
      });
      builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          finish();
        }
      });
      builder.setMessage(MyUtil.TranslateChar("是否保存修改的资料？", this));
      builder.create().show();
    }
  }

  /**
   * Joins the trimmed nickname, real name, birthday, gender, marriage and address texts into one
   * string, used only for change detection against oldUserInfo.
   */
  private String getDataString() {
    return et_nickname.getEditableText().toString().trim() +
            et_truename.getEditableText().toString().trim() + tv_birthday.getText().toString
            ().trim()
            + tv_gender.getText()
            + tv_marriage.getText() +
            et_address.getEditableText().toString().trim();
  }

  /**
   * Returns early with finish when nothing changed. It copies the view values into userInfo;
   * birthday fields were already set by the date picker.
   */
  private void onSubmit() {
    if (getDataString().equals(oldUserInfo) && !isImageChange) {
      finish();
      return;
    }
    userInfo.NickName = et_nickname.getEditableText().toString().trim();
    userInfo.RealName = et_truename.getEditableText().toString().trim();
    userInfo.Birthday = userInfo.Birthday;
    userInfo.solarBirthday = userInfo.solarBirthday;
    // Any shown text other than the translated entry 1 maps to 0, so an empty field is stored as
    // 0.
    userInfo.Gender = tv_gender.getText().equals(MyUtil.TranslateChar(genders[1], this)) ? 1 : 0;
    userInfo.Marriage = tv_marriage.getText().equals(MyUtil.TranslateChar(marriages[1], this))
                        ? 1 : 0;
    userInfo.Address = et_address.getEditableText().toString().trim();
    userInfo.Mobile = tv_phone.getEditableText().toString().trim();
    // isInputOK shows its own toast on failure, and the screen stays open for correction.
    if (!isInputOK(this, userInfo)) {
      return;
    }
    /**校验头像*/
    if (tempPath != null) {
      final ProgressDialog imgDialog = new ProgressDialog(this);
      imgDialog.setMessage("正在校验图片……");
      imgDialog.setCancelable(false);
      imgDialog.show();
      new Thread(new Runnable() {
        @Override
        public void run() {
          // A result of "0" means the server rejected the image and nothing is uploaded. Any other
          // result goes on to the upload.
          if (ImgCheckUtil.getInstence().postUserImg(tempPath, "").equals("0")) {
            imgDialog.dismiss();
            // Toasts and the AsyncTask must start on the UI thread, so this thread hands its
            // result to mImgHandler.
            mImgHandler.obtainMessage(ID_IMG_CHECK, "头像似乎不太和谐，请替换新的头像吧").sendToTarget();
            return;
          } else {
            imgDialog.dismiss();
            mImgHandler.obtainMessage(ID_IMG_EXCUTE).sendToTarget();
          }
        }
      }).start();
    } else {
      ExcuteAsynv();
    }

  }

  @Override
  public void invalidateOptionsMenu() {
    super.invalidateOptionsMenu();
  }


  /**
   * Uploads userInfo and, on success, stores it locally and closes with RESULT_OK. The progress
   * dialog is shown in onPreExecute and dismissed in onPostExecute.
   */
  private void ExcuteAsynv() {
    AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
      private ProgressDialog dialog;

      @Override
      protected void onPreExecute() {
        dialog = new ProgressDialog(AcUserDetailNew.this);
        dialog.setMessage("正在修改……");
        dialog.setCancelable(false);
        dialog.show();
      }

      @Override
      protected Integer doInBackground(Void... params) {
        // Stays 0 if ModifyUser throws, which onPostExecute treats as failure.
        int result = 0;
        try {
          // The image path goes only when a new portrait was picked; otherwise null is passed.
          result = UserUtils.ModifyUser(
                  isImageChange ? tempPath : null,
                  userInfo,
                  AcUserDetailNew.this);
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (result == 1) {
          try {
            // Re-fetches the profile to learn the portrait URL the server now holds. The local
            // name hides the field, so the outer instance is named in full.
            UserInfo userInfo = UserUtils.GetUserInfo(
                    AcUserDetailNew.this.userInfo.User,
                    AcUserDetailNew.this.userInfo.Password,
                    AcUserDetailNew.this).userInfo;
            AcUserDetailNew.this.userInfo.PortraitUrl = userInfo.PortraitUrl;
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            // Drops the cached head image so the new portrait is loaded, not the old file.
            if (isImageChange) ImageUtil.removeCacheHead();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        return result;
      }

      @Override
      protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (dialog != null) dialog.dismiss();
        if (result == 1) {
          // Rewrites the old host:port prefix of the portrait URL to the login service host before
          // the user is written locally.
          userInfo.PortraitUrl = userInfo.PortraitUrl.replace("www.old-host.example:2048", "login.service.example");
          UserLocal.WriteUser(userInfo, AcUserDetailNew.this);
          setResult(RESULT_OK);
          // The success toast is queued on the handler and still shows after finish.
          mImgHandler.obtainMessage(ID_IMG_CHECK, "用户资料修改成功").sendToTarget();
          finish();
        } else {
          setResult(RESULT_CANCELED);
          ToastUtil.makeText("用户资料修改失败");
        }
      }
    };

    // From Honeycomb on, plain execute runs tasks one at a time on a shared serial executor, so a
    // new cached pool runs this task independently.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      task.executeOnExecutor(Executors.newCachedThreadPool());
    } else {
      task.execute();
    }
  }

  /**
   * Sends the profile once as given and, when the result is not 1, once more with the URL passed
   * through Internet.getIpAddress. Network or parse failures come back as 100, so 100 also
   * triggers the retry.
   */
  public static int ModifyUser(String photo, UserInfo userInfo, Context context) {
    int result = ModifyUser(photo, userInfo, false, context);
    if (result != 1) {
      result = ModifyUser(photo, userInfo, true, context);
    }
    return result;
  }

  /**
   * Returns the server's integer reply, or 100 when the request fails, the body is missing or the
   * body is not an integer. flag true routes the URL through Internet.getIpAddress.
   */
  public static int ModifyUser(String photo, UserInfo userInfo, boolean flag, Context context) {

    // 创建HttpClient对象
    DefaultHttpClient httpClient = new DefaultHttpClient();
    httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

    // Sends the solar birthday down to the hour; a time of 14:20 formats its hour part as "14" and
    // the minutes are dropped. solarBirthday must be non-null here.
    String strTime = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).format(userInfo
                                                                                     .solarBirthday);
    String strGender = String.valueOf(userInfo.Gender);
    // HasPortrait is "true" exactly when a photo path is given, telling the server to expect the
    // multipart part.
    String src = (photo == null ? "false" : "true");
    // All fields travel in the query string. Email, Phone and QQ are inserted unencoded, and a
    // null value is written as the text "null" by String.format.
    String url = String.format("http://login.service.example/WebXmlSources/ModifyUserInfo.aspx?" +
                                       "User=%s&Password=%s&NickName=%s&" +
                                       "Name=%s&Email=%s&Address=%s&Birthday" +
                                       "=%s&Gender=%s&Phone=%s&QQ=%s&" +
                                       "Marriage=%s&HasPortrait=%s", URLEncoder.encode(userInfo.User),
                               userInfo.Password == null ? null : URLEncoder.encode(userInfo.Password),
                               userInfo.NickName == null ? null : URLEncoder.encode(userInfo.NickName),
                               URLEncoder.encode(userInfo
                                .RealName),
                               userInfo.Email, URLEncoder.encode(userInfo.Address), URLEncoder.encode
                                (strTime), strGender,
                               userInfo.Mobile, userInfo.QQ, String.valueOf(userInfo.Marriage),
                               src);
    if (flag) {
      url = Internet.getIpAddress(url,context);
    }
    HttpPost httpPost = new HttpPost(url);
    // The image goes as a multipart part named "portrait" with a generic image type.
    if (photo != null) {
      File file = new File(photo);

      MultipartEntity multiEntity = new MultipartEntity();
      multiEntity.addPart("portrait", new FileBody(file, "image/*"));
      httpPost.setEntity(multiEntity);

      file = new File(photo);
      multiEntity = new MultipartEntity();
      multiEntity.addPart("portrait", new FileBody(file, "image/*"));
      httpPost.setEntity(multiEntity);
    }
    //向服务器请求
    HttpResponse response;
    // On any transport exception the connection manager is shut down and 100 is returned, which
    // lets the wrapper retry.
    try {
      response = httpClient.execute(httpPost);
    } catch (Exception e) {
      e.printStackTrace();
      httpClient.getConnectionManager().shutdown();
      return 100;
    }
    HttpEntity httpEntity = response.getEntity();
    // The HTTP status is only logged. Success depends solely on the body parsing as an integer,
    // for example a body of "1".
    System.out.println(response.getStatusLine());
    int resultCode;
    if (httpEntity != null) {
      try {
        String result = EntityUtils.toString(httpEntity, "utf-8");
        resultCode = Integer.parseInt(result);
        System.out.println("返回结果：" + result);
        //关闭
        httpEntity.consumeContent();
      } catch (Exception e) {
        e.printStackTrace();
        httpClient.getConnectionManager().shutdown();
        return 100;
      }
    } else {
      // A response with no entity counts as failure code 100.
      return 100;
    }
    return resultCode;
  }

  /**
   * Only a non-empty Email is checked; null or empty passes, and the other fields are not checked
   * here.
   */
  private static boolean isInputOK(Context context, UserInfo userInfo) {
    if (userInfo.Email != null && !"".equals(userInfo.Email)) {
      if (!checkEmaile(userInfo.Email)) {
        Toast.makeText(context, "邮箱格式错误", Toast.LENGTH_SHORT).show();
        return false;
      }
    }
    return true;
  }

  private static boolean checkEmaile(String emaile) {
    // Needs word characters, optionally joined by "-" or ".", then "@", a domain with at least one
    // dot and an alphanumeric last label. For example "a.b-c@x-y.com" matches, but "a@b" fails for
    // lack of a dot after "@".
    String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
    //正则表达式规则
    Pattern p = Pattern.compile(RULE_EMAIL);
    //把正则表达式规则编译成模板
    Matcher m = p.matcher(emaile);
    //把需要判断的文字对象和模板连接起来得到一个匹配对象
    return m.matches();
    //返回匹配结果，成功返回true，否则返回false。
  }

  /**
   * Shows the local user at once as userInfo, then fetches the server copy off the UI thread and
   * applies it inside runOnUiThread. A null result or a null user closes the screen with a
   * message.
   */
  private void refreshUserInfo() {
    final UserInfo user = LoginUtils.getUser();
    userInfo = user;
    new Thread(new Runnable() {
      @Override
      public void run() {
        final UserUtils.LoginUserInfo loginUserInfo = UserUtils.GetUserInfo(
                user.User, user.Password, AcUserDetailNew.this);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (loginUserInfo == null) {
              ToastUtil.makeText("服务器正在维护");
              finish();
              return;
            }
            if (loginUserInfo.userInfo == null) {
              // Turns the login result code into a readable reason before closing.
              Toast.makeText(AcUserDetailNew.this, UserLoginResultCodeUtils.GetDes
                      (loginUserInfo.resultCode, AcUserDetailNew.this), Toast
                      .LENGTH_SHORT).show();//提示登录失败原因
              finish();
              return;
            }
            userInfo = loginUserInfo.userInfo;//保存获取到的最新用户信息
            // Keeps the local store in step with the server copy before the views are filled.
            LoginUtils.saveUser(loginUserInfo.userInfo);//保存到本地
            ImageUtil.loadImageHeadAsync(loginUserInfo.userInfo.PortraitUrl, iv_portrait);
            tv_username.setText(loginUserInfo.userInfo.User);
            et_nickname.setText(loginUserInfo.userInfo.NickName);
            et_truename.setText(loginUserInfo.userInfo.RealName);
            // The birthday is shown as a lunar description of the solar date plus a "(农历)" suffix.
            tv_birthday.setText(DateUtils.getDesLunarDate(AcUserDetailNew.this,
                                                          loginUserInfo.userInfo.solarBirthday)+"(农历)");
            // Gender and Marriage must be 0 or 1, since they index the two-entry arrays directly.
            tv_gender.setText(MyUtil.TranslateChar(genders[loginUserInfo.userInfo.Gender],
                                                   AcUserDetailNew.this));
            tv_marriage.setText(MyUtil.TranslateChar(marriages[loginUserInfo.userInfo.Marriage],
                                                     AcUserDetailNew.this));
            // Empty or null address leaves the field as laid out.
            if (loginUserInfo.userInfo.Address != null && !"".equals(loginUserInfo.userInfo
                                                                                 .Address)) {
              et_address.setText(loginUserInfo.userInfo.Address);
            }
            // The literal text "null" is treated like a missing phone number.
            if (loginUserInfo.userInfo.Mobile != null && !"".equals(loginUserInfo.userInfo
                                                                               .Mobile) && !"null"
                    .equals(loginUserInfo.userInfo.Mobile)) {
              tv_phone.setText(loginUserInfo.userInfo.Mobile);
            }
            // Taken last, after every field is filled, so an unchanged form equals the snapshot.
            oldUserInfo = getDataString();
          }
        });
      }
    }).start();
  }

  /**
   * Looks up the views and wires the pickers, the save button and copy-on-tap for the user name.
   */
  private void initView() {
    tv_portrait = (TextView) findViewById(R.id.tv_portrait);
    tv_cancellation = (TextView) findViewById(R.id.tv_cancellation);
    tv_cancellation.setOnClickListener(this);

    iv_portrait = (ImageView) findViewById(R.id.iv_portrait);
    tv_username = (TextView) findViewById(R.id.tv_username);
    et_nickname = (EditText) findViewById(R.id.et_nickname);
    et_truename = (EditText) findViewById(R.id.et_truename);
    tv_birthday = (TextView) findViewById(R.id.tv_birthday);
    tv_gender = (TextView) findViewById(R.id.tv_gender);
    tv_marriage = (TextView) findViewById(R.id.tv_marriage);
    et_address = (EditText) findViewById(R.id.et_address);
    tv_phone = (TextView) findViewById(R.id.tv_phone);
    btn_save = (Button) findViewById(R.id.btn_save);

    iv_portrait.setOnClickListener(onClickListener);
    tv_portrait.setOnClickListener(onClickListener);
    tv_gender.setOnClickListener(onClickListener);
    tv_birthday.setOnClickListener(onClickListener);
    tv_marriage.setOnClickListener(onClickListener);
    tv_phone.setOnClickListener(onClickListener);
    btn_save.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSubmit();
      }
    });
    tv_username.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        copy(tv_username.getText().toString(), AcUserDetailNew.this);
      }

      @SuppressWarnings("deprecation")
      private void copy(String text, Context context) {
        try {
          ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context
                                                                                           .CLIPBOARD_SERVICE);
          // ClipData is used from Honeycomb on; older systems take the deprecated setText.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipData clip = ClipData.newPlainText(text, text);
            clipboard.setPrimaryClip(clip);
          } else {
            clipboard.setText(text);//2.X 以前的版本
          }
          Toast.makeText(AcUserDetailNew.this, "复制成功！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(AcUserDetailNew.this, "复制失败！\n" + e.getMessage(), Toast
                  .LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * When DialogFragmentPermissions says its "user" notice should show, the picker opens only after
   * the notice reports isCancel true. Otherwise the picker opens at once.
   */
  private void tipsGetPermissions() {
    if (DialogFragmentPermissions.getIsShow(this, "user")) {
      DialogFragmentPermissions ins = DialogFragmentPermissions.getInstance("user");
      ins.setOnClickLisenter(new DialogFragmentPermissions.OnClickLisenter() {
        @Override
        public void onClick(boolean isCancel) {
          if (isCancel) {
            showPortraitDialog();
          }
        }
      });
      ins.show(getSupportFragmentManager(), "");
    } else {
      showPortraitDialog();
    }
  }

  /**
   * AcGetImage is expected to return the chosen file under the "path" extra.
   */
  private void showPortraitDialog() {
    Intent it = new Intent(this, AcGetImage.class);
    startActivityForResult(it, requestCode_portrait);
  }


  private void logout() {
    LoginUtils.setLogin(false);
  }

  /**
   * A picked portrait is shown and marked for upload only after it decodes and displays without
   * throwing. Any exception, such as null result data, shows a failure toast instead.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == requestCode_portrait && resultCode == RESULT_OK) {
      try {
        String path = data.getStringExtra("path");
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        iv_portrait.setImageBitmap(bitmap);
        isImageChange = true;
        tempPath = path;
      } catch (Exception e) {
        Toast.makeText(AcUserDetailNew.this, "上传头像失败", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
      }
    } else if (requestCode == Modify_Phone && resultCode == RESULT_OK) {
      // The phone is re-read from local storage, and the whole userInfo is replaced with that
      // copy.
      userInfo = UserLocal.ReadUser(this);
      if (userInfo.Mobile != null && !"".equals(userInfo.Mobile) && !"null".equals(userInfo
                                                                                           .Mobile)) {
        tv_phone.setText(userInfo.Mobile);
      }
    }
  }

  /**
   * Opens the date picker at the solar birthday. If only the lunar Birthday is known, it converts
   * that with XDate.getSolarDate, adding 1 because Calendar months start at 0.
   */
  private void showBirthdayDialog() {
    /**userInfo.solarBirthday 可能为 null，此时由 Birthday 推算*/
    Date currDate;
    if (userInfo.solarBirthday == null) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(userInfo.Birthday);
      currDate = XDate.getSolarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get
              (Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR), false);
    } else {
      currDate = userInfo.solarBirthday;
    }
    DateSelectorTime calenderDialog = new DateSelectorTime(this);
    calenderDialog.show(tv_birthday.getId(), currDate, true);
    calenderDialog.setTitle(MyUtil.TranslateChar("选择出生日期", this));
    calenderDialog.setOnCalenderListener(new DateSelectorTime.OnCalenderListener() {
      @Override
      public void onCalender(int tag, Date date) {
        // The picked date is solar. Its lunar year, month, day and hour come from XDate and are
        // put back into a Calendar with month minus 1 and minute 0 to form Birthday.
        userInfo.solarBirthday = date;//公历
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        XDate xDate = new XDate(c.getTime());
        c.set(xDate.getYear(), xDate.getMonth() - 1,
              xDate.getDay(), xDate.getHour(), 0);
        userInfo.Birthday = c.getTime();//农历

        tv_birthday.setText(DateUtils.getDesLunarDate(AcUserDetailNew.this, userInfo
                .solarBirthday)+"(农历)");

      }
    });
  }

  /**
   * The clicked position indexes marriages directly, so list order must match the stored codes.
   */
  private void showMarriageDialog() {
    if (dialog!=null)
      dialog.dismiss();
    dialog = new ListViewDialog(this);
    dialog.setData(Arrays.asList(marriages));
    dialog.show();
    dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        tv_marriage.setText(MyUtil.TranslateChar(marriages[position].trim(),
                                                 AcUserDetailNew.this));
      }
    });
  }

  /**
   * Same as showMarriageDialog, for genders.
   */
  private void showGenderDialog() {
    if (dialog!=null)
      dialog.dismiss();
    dialog = new ListViewDialog(this);
    dialog.setData(Arrays.asList(genders));
    dialog.show();
    dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        tv_gender.setText(MyUtil.TranslateChar(genders[position].trim(),
                                               AcUserDetailNew.this));
      }
    });
  }

  /**
   * Back goes through the same unsaved-changes check as the title bar back button, and the event
   * is consumed.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      onBack();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Runs on the UI thread. ID_IMG_CHECK shows msg.obj as a toast, and ID_IMG_EXCUTE starts the
   * upload after a passed image check.
   */
  class MyHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == ID_IMG_CHECK){
        Toast.makeText(AcUserDetailNew.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
      }else if(msg.what == ID_IMG_EXCUTE){
        ExcuteAsynv();
      }
    }
  }
}
