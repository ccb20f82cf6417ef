/*
 * Splash screen that, after an optional agree/refuse dialog, copies bundled data and runs startup
 * setup on a worker thread, then opens AcMain. onCreate decides whether the ad path is allowed and
 * whether the dialog appears. start then either fetches a splash ad into the container or shows a
 * static image, and in both cases launches Go. Go copies the raw name databases and a model asset,
 * runs init, sleeps mills milliseconds and posts a message; MyHandler enters AcMain on that
 * message only when the ad path is off. On the ad path, entry comes through next, whose canJump
 * flag makes the dismiss or no-ad callback open AcMain only while the activity is resumed.
 */
package predictor.namer.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.ui.ad.AdUtil;
import predictor.namer.ui.dialog.DialogFragmentPermissions;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.new_palm.AcNewPalmStart;
import predictor.namer.ui.setup.AcCheckFirstName;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.util.OnLineUtils;
import predictor.namer.util.PermissionUtils;
import predictor.utilies.Utilities;

public class SplashActivity extends BaseActivity implements SplashADListener {

  private ViewGroup container;
  private TextView skipView;
  private ImageView splash_logo_img;
  private TextView tv_tips;
  /**
   * Starts false; onResume sets it true and onPause clears it, so next opens AcMain only in the
   * foreground and otherwise leaves the entry for onResume.
   */
  public boolean canJump = false;
  private MyHandler handler;
  private static Activity am;
  /**
   * How long Go sleeps before posting its message: start sets it to 100 ms on the ad path and 1000
   * ms otherwise.
   */
  private int mills = 100;

  private static final String SKIP_TEXT = "点击跳过 %d";
  private ImageView imgLogo;

  /**
   * Static, so the value lives beyond one instance; onCreate recomputes both flags before start
   * reads them.
   */
  private static boolean isNetConnect = true;

  private static boolean isOpenTencentAd ;// 控制广告是否显示的开关

  private SplashAD splashAD;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.splash_gdt_layout);



    am = this;

    handler = new MyHandler();
    splash_logo_img = findViewById(R.id.splash_logo_img);
    container = findViewById(R.id.splash_container);
    tv_tips = findViewById(R.id.tv_tips);
    skipView = findViewById(R.id.skip_view);

    imgLogo = (ImageView) findViewById(R.id.img_logo);

    if (getPackageName().equals("predictor.namer")) {//取名
      imgLogo.setImageResource(R.drawable.app_splash_tencent);
    } else if (getPackageName().equals("predictor.good.fate")) {//吉命测算
      imgLogo.setImageResource(R.drawable.app_splash_tencent2);
    }

    // The ad would be allowed only when the app version code is below the online CheckVersion
    // value.
    isOpenTencentAd = GetNameApp.getVerCode() < OnLineUtils.getInstance(this).getValueByKey("CheckVersion");
    // Overrides the value just computed with false, so start takes the no-ad branch.
    isOpenTencentAd = false;// 是否开启广告的绝对开关
    isNetConnect = NetworkDetectorUtil.isNetworkConnected(this);

    // When the dialog is due, it is made non-cancelable so a choice is required: agreeing runs
    // start, and refusing finishes the activity without opening AcMain.
    boolean main = DialogFragmentPermissions.getIsShow(this, "main");
    if (main){
      DialogFragmentPermissions instance = DialogFragmentPermissions.getInstance ("main");
      instance.setCancelable(false);
      instance.setOnClickLisenter (new DialogFragmentPermissions.OnClickLisenter() {
        @Override public void onClick(boolean isAgree) {
        if(isAgree){
          start ();
        }else {
          finish ();
        }
        }
      });
      instance.show (getSupportFragmentManager (),"");

    }else {
      start ();
    }
  }

  private boolean isGetPermission(Context context, String permission){

    return ContextCompat.checkSelfPermission (context,permission) == PackageManager.PERMISSION_GRANTED;
  }

  private static String[] permissions={Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

  private void requestPermission() {
    PermissionUtils.requestPermissions(this, permissions, true, new PermissionUtils.onPermissionInterface() {
      @Override public void onCompleted(boolean isAllowedAll) {
        start();
      }
    });

  }

  private void start() {
    GetNameApp.getInstance().needAgreeInit();
    if (isOpenTencentAd && isNetConnect) {// 可显示广告

      mills = 100;
      // Go still runs alongside the ad, but MyHandler ignores its message on this path; AcMain
      // opens from the ad callbacks through next instead.
      new Thread(new Go()).start();

      boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
      if (!needLogo) findViewById(R.id.app_logo).setVisibility(View.GONE);
      getPackageName();
      skipView.setVisibility(View.VISIBLE);
      // A fetch delay of 0 is passed, and this activity receives every ad callback.
      fetchSplashAD(this, container, skipView, getPosId(), this, 0);
    } else {//不可显示广告

      splash_logo_img.setImageResource(R.drawable.index_img2);
      mills = 1000;
      new Thread(new Go()).start();
    }
  }

  private String getPosId() {
    String pos_id = getIntent().getStringExtra("pos_id");
    String defaultPosId = getPackageName().equals("predictor.namer")?"2060333546627883":"8010844706056519";
    // An empty or missing pos_id extra falls back to the per-package default.
    return TextUtils.isEmpty(pos_id) ? defaultPosId : pos_id;
  }

  class Go implements Runnable{
    @Override
    public void run() {
      // Runs off the main thread. The message is still sent when the sleep is interrupted, because
      // the catch only logs.
      try {
        Utilities.CopyDB(new int[]{
                R.raw.one_name_super1,R.raw.one_name_super2,R.raw.one_name_super3,R.raw.one_name_super4,R.raw.one_name_super5,
                R.raw.one_name_super6,R.raw.one_name_super7,R.raw.one_name_super8,R.raw.one_name_super9,R.raw.one_name_super10,
                R.raw.one_name_super11,R.raw.one_name_super12,R.raw.one_name_super13,R.raw.one_name_super14,R.raw.one_name_super15,
                R.raw.one_name_super16,R.raw.one_name_super17,R.raw.one_name_super18,R.raw.one_name_super19,R.raw.one_name_super20
            },
                SplashActivity.this
        );

        init();

        // Keeps the splash up at least mills ms beyond the copy and init work.
        Thread.sleep(mills);

        copyDbFile(SplashActivity.this,AcNewPalmStart.TF_OD_API_MODEL_FILE);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }


      // The message carries no data, since MyHandler only reacts to its arrival; the handler was
      // created on the main thread in onCreate, so enter runs there.
      SplashActivity.this.handler.sendMessage(new Message());
    }
  }

  private void fetchSplashAD(Activity am, ViewGroup container, View skipView, String posId, SplashADListener adListener, int fetchDelay) {
    splashAD = new SplashAD(am, skipView, posId, adListener, fetchDelay);
    splashAD.fetchAndShowIn(container);
  }

  @Override
  public void onADPresent() {
    Log.i("AD_DEMO", "SplashADPresent");
  }

  @Override
  public void onADClicked() {
    Log.i("AD_DEMO", "SplashADClicked");
  }

  /**
   * 倒计时回调，返回广告还将被展示的剩余时间
   *
   * @param millisUntilFinished 剩余毫秒数
   */
  @Override
  public void onADTick(long millisUntilFinished) {

    Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
    // Rounds the remaining milliseconds to whole seconds: 2600 ms shows 3 and 2400 ms shows 2.
    skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
  }

  /**
   * 广告加载成功的回调
   *
   * @param expireTimestamp 广告的失效时间
   */
  @Override
  public void onADLoaded(long expireTimestamp) {
    tv_tips.setVisibility(View.VISIBLE);
  }

  /**
   * 广告关闭后的回调
   */
  @Override
  public void onADDismissed() {
    Log.i("AD_DEMO", "SplashADDismissed");
    // Dismissal and load failure both go through next, so opening AcMain waits for the activity to
    // be in the foreground.
    next();
  }

  /**
   * splash ad为空.
   */
  @Override
  public void onNoAD(AdError error) {
    Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg()));
    next();
  }

  /**
   * 广告曝光的回调
   */
  @Override
  public void onADExposure() {
  }

  /**
   * Trace: if the ad closes while paused, canJump is false, so this call only sets it true;
   * onResume then sees true, calls next again, and this time enters.
   */
  private void next() {
    if (canJump) {
      enter();
    } else {
      canJump = true;
    }
  }

  class MyHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Opens AcMain only on the no-ad path; on the ad path the message is dropped.
      if (!isOpenTencentAd || !isNetConnect){
        enter();
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.canJump = false;
  }

  @Override
  protected void onResume() {
    super.onResume();

    MobclickAgent.onEvent (this,"SplashActivity");

    // A next call made while paused left canJump true, so resuming finishes that pending entry; on
    // a plain resume canJump is false here and simply becomes true for later callbacks.
    if (canJump) {
      next();
    }
    this.canJump = true;
  }

  private void init() {
    //初始化
    AcCheckFirstName.initId(this);


    pushStart ();

    AdUtil.run(this);
    // The online data fetch gets its own thread, so Go does not wait for it before sleeping and
    // posting its message.
    new Thread(new Runnable() {
      @Override
      public void run() {
        OnLineUtils.getInstance(SplashActivity.this).getOnLineData();
      }
    }).start();
  }

  /**
   * Returns an empty string when the package info lookup throws.
   */
  public String getVersion() {
    try {
      PackageManager manager = this.getPackageManager();
      PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
      String version = info.versionName;
      return version;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * 进入主界面
   */
  private void enter() {
    SharedPreferences mPref = getSharedPreferences("open_introduce",
        MODE_PRIVATE);
    mPref.getBoolean(getVersion() + "isFirst", true);
    Intent intent = new Intent(SplashActivity.this, AcMain.class);
    startActivity(intent);

    // finish takes the splash off the back stack, so Back from AcMain does not come back here.
    finish();
  }

  // 在启动的界面禁止掉返回键
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Returning true consumes the key, so the default handling that would close the activity does
    // not run.
    if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 将assets里的文件复制到/data/data/packageName/下面
   */
  private void copyDbFile(Context context, String dbName) {
    InputStream input = null;
    OutputStream output = null;

    File dbFile;
    String dbPath;
    String dbFileRealPath;

    // The target directory is the fixed data path plus the package name, and it is created when
    // missing.
    dbPath = "/data/data/" + context.getPackageName() + "/";
    dbFileRealPath = dbPath + dbName;
    dbFile = new File(dbFileRealPath);
    File file = new File(dbPath);
    if (!file.exists()) {
      file.mkdirs();
    }
    //如果文件已经存在则不拷贝
    if (dbFile.exists()) {

      return;
    }

    try {
      input = context.getAssets().open(dbName);
      output = new FileOutputStream(dbFile);
      // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
      byte[] buffer = new byte[1024];
      int length = 0;
      while ((length = input.read(buffer)) != -1) {
        output.write(buffer, 0, length);
      }

      output.flush();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Closes whichever streams were opened; close errors are only logged.
      try {
        if (input != null) {
          input.close();
        }

        if (output != null) {
          output.close();
        }
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
    }
  }

  private void pushStart() {
  }
}
