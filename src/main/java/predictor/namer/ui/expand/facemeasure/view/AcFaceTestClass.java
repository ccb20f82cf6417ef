/*
 * Android screen that runs a face test on a stored photo: it shows the photo, lets the user pick a
 * lunar date and sex in "marriage" mode, and, when the post button is pressed, uploads the image
 * on a background thread. A Timer raises a progress bar at the same time. Both the HTTP callback
 * (message 4353) and the timer ticks (message 4357) reach MyHandler on the main thread, which
 * stores the parsed MeasureBean and, once progress completes, shows the result, a multi-face view
 * or a warning dialog. The result button either shows a pay dialog or, after paySucces, opens the
 * result screen with the bean, the image flag and the mode.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import predictor.money.MoneyServer;
import predictor.money.UserHistoryInfo;
import predictor.namer.R;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.faceRecognition.utils.DataUtils;
import predictor.namer.ui.expand.facemeasure.control.OnAnimInterface;
import predictor.namer.ui.expand.facemeasure.control.OnDateCheckInterface;
import predictor.namer.ui.expand.facemeasure.control.OnReqDataInterface;
import predictor.namer.ui.expand.facemeasure.control.OnSexCheckInterface;
import predictor.namer.ui.expand.facemeasure.control.OnTouchInterface;
import predictor.namer.ui.expand.facemeasure.control.OnWarnInterface;
import predictor.namer.ui.expand.facemeasure.control.custom.CustomHorizontalProgres;
import predictor.namer.ui.expand.facemeasure.model.bean.MeasureBean;
import predictor.namer.ui.expand.facemeasure.utils.FaceDialogUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceHttpUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceUIUtils;
import predictor.namer.ui.expand.facemeasure.utils.ProcessingUtils;
import predictor.namer.ui.silkbag.util.ObAnimtor;
import predictor.namer.util.DateUtils;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyDecisionUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.user.UserInfo;
import predictor.user.UserLocal;

/**
 * 长屏界面
 */
public class AcFaceTestClass extends BaseActivity {

  @BindView(R.id.ac_face_main_title_layout)
  RelativeLayout acFaceMainTitleLayout;
  @BindView(R.id.ac_face_main_text)
  ImageView acFaceMainText;
  @BindView(R.id.ac_face_progress)
  CustomHorizontalProgres acFaceProgress;
  @BindView(R.id.ac_face_progress_tv)
  TextView acFaceProgressTv;
  @BindView(R.id.face_img)
  ImageView faceImg;
  @BindView(R.id.face_button_circle)
  ImageView faceButtonCircle;
  @BindView(R.id.face_age)
  TextView faceAge;
  @BindView(R.id.face_sex)
  TextView faceSex;
  @BindView(R.id.face_shape_layout)
  RelativeLayout faceShapeLayout;
  @BindView(R.id.gif_view)
  ImageView gifView;
  @BindView(R.id.screat)
  TextView screat;
  @BindView(R.id.screat_scrollView)
  ScrollView screatScrollView;
  @BindView(R.id.ac_face_result_layout)
  LinearLayout resultLayout;
  @BindView(R.id.post_anim_layout)
  FrameLayout postAnimLayout;
  @BindView(R.id.finish_anim_layout)
  FrameLayout finishAnimLayout;
  @BindView(R.id.inputDateLayout)
  FrameLayout inputDateLayout;
  @BindView(R.id.face_marriage_date)
  TextView faceMarriageDate;
  @BindView(R.id.face_marriage_sex)
  TextView faceMarriageSex;
  @BindView(R.id.face_get_result_btn)
  Button faceGetResultBtn;
  @BindView(R.id.face_measure_post)
  Button post;

  /**
   * Index 0 is "女" and 1 is "男". The sex picker, initUI's default of 0 and the gender value in the
   * bean all index this array, so its order must stay fixed.
   */
  private String[] genders = {"女", "男"};
  /**
   * Mode string from the launching intent, defaulting to "marriage". It selects the request key in
   * initHttpData, the sku and labels, which layouts show, and which result screen intentResult
   * opens.
   */
  private String from;
  private Date currentDate = null;
  /**
   * setHttp clears this to null before each request and message 4353 fills it. If it is still null
   * when progress completes, the handler treats the request as failed.
   */
  private MeasureBean bean = null;
  /**
   * Toggled by face touches. It picks which of the two stored image files is uploaded and drawn
   * on, and it is passed to the result screen as "pic".
   */
  private boolean isBigPic = false;
  private String sku;
  /**
   * Set only by paySucces. Once true, the result button skips the pay dialog.
   */
  private boolean isPaySuccess = false;

  /**
   * onResume's background lookup may overwrite this with the balance returned by the server.
   */
  private int money = 0;//前一个界面带过来的数据
  private boolean isMoreMoney = false;
  private MyHandler mHandler;

  /**
   * Order matters: views must be bound before getFrom loads the photo into faceImg, and getFrom
   * must set from before initUI reads it. The handler is created here on the main thread, so its
   * messages are handled on the main looper.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_face_test_layout);
    ButterKnife.bind(this);
    mHandler = new MyHandler(this);
    getFrom();
    setTitleBar();
    initUI();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume by a logged-in user starts a new balance lookup thread.
    if (UserLocal.IsLogin(this)) {
      getMoneyTotal(UserLocal.ReadUser(this));
    }
  }

  /**
   * 设置长屏开始
   */
  public void setLongScreat() {
    ObAnimtor.getInstance(context).MoreAnimator(gifView, 200, 0, "alpha", 0, 1);
    ObAnimtor.getInstance(context).MoreAnimator(screatScrollView, 200, 0, "alpha", 0, 1);
    File file = new File(FaceFileUtils.getInstance(this).getFilePath() + "/facegif.gif");
    // If the gif file is missing or Glide throws, the gif view is hidden and the scrolling text
    // still runs.
    if (file.exists()) {
      try {
        Glide.with(getApplicationContext()).load(file).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifView);
      } catch (Exception e) {
        gifView.setVisibility(View.GONE);
      }
    } else {
      gifView.setVisibility(View.GONE);
    }
    // Posting waits until the text view is laid out. The self-relative Y target of -1 then moves
    // the text up by its own full height, linearly over 32 s, and setFillAfter keeps it at the end
    // position instead of snapping back.
    screatScrollView.post(new Runnable() {
      @Override
      public void run() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(32000);
        animation.setFillAfter(true);
        screat.startAnimation(animation);
      }
    });
    // The text is set synchronously, before the posted runnable runs, so the animation starts on
    // the filled text.
    screat.setText(FaceUIUtils.getInstance(this).getScreat(200));
  }

  /**
   * 从前一界面获取数据
   */
  private void getFrom() {
    from = getIntent().getStringExtra("from");
    if (from == null) {
      from = "marriage";
    }
    money = getIntent().getIntExtra("money", 0);

    // Loads the normal-size stored image, not the big one, as the initial picture.
    byte[] bytes = ProcessingUtils.getInstance(this).getBitmapByte(this, FaceFileUtils.getInstance(context).getFilePath() + FaceFileUtils.FaceMeasureImgName);
    Glide.with(this).load(bytes).into(faceImg);
  }

  /**
   * 数据初始化
   */
  private void initUI() {
    // The saved date is read only here and defaults to now. Later picks change only currentDate.
    long date = (Long) MyDecisionUtil.getInstance(this).get("ac_face_marriage_date", new Date().getTime());
    currentDate = new Date(date);
    faceMarriageDate.setText(String.format("%s(农历)", DateUtils.getDesLunarDate(getApplicationContext(), currentDate)));
    // A missing value defaults to 0, which displays "女".
    int sex = (int) MyDecisionUtil.getInstance(this).get("ac_face_marriage_sex", 0);
    faceMarriageSex.setText(sex == 0 ? "女" : "男");

    // This label is replaced by the price label on the next line; the price is truncated to an int
    // for display.
    post.setText(getString(R.string.face_jiance));
    sku = FaceUIUtils.getInstance(this).getSku(from);
    post.setText(String.format(getString(R.string.face_measure_start), (int) FaceUIUtils.getInstance(this).getMoneyForSku(sku)));
    // Only marriage mode shows the date and sex inputs. Every other mode instead shifts
    // faceShapeLayout down 174 dp over 10 ms.
    if (from.equalsIgnoreCase("marriage")) {
      inputDateLayout.setAlpha(1.0F);
    }
    FaceUIUtils.getInstance(this).setComment(acFaceMainText, acFaceProgress, post, faceGetResultBtn, from);
    if (!from.equalsIgnoreCase("marriage"))
      ObAnimtor.getInstance(this).MoreAnimator(faceShapeLayout, 10, 0, "translationY", 0, DisplayUtil.dip2px(this, 174));

  }

  /**
   * 顶部虚拟键背景色处理
   */
  private void setTitleBar() {
    // In immersive mode the title layout is given the status bar height so its background sits
    // behind the status bar.
    if (isImmersive) {
      FaceUIUtils.setLayoutParamsHeight("v", acFaceMainTitleLayout, DisplayUtil.getStatusHeight(this));
    }
  }

  /**
   * 按钮点击处理
   */
  @OnClick({R.id.face_get_result_btn, R.id.face_marriage_date, R.id.face_marriage_sex, R.id.ac_face_main_back
      , R.id.face_measure_post
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ac_face_main_back:
        finish(true);
        break;
      case R.id.face_get_result_btn:
        // Before payment succeeds, every tap opens the pay dialog with the mode's name and the sku
        // price.
        if (isPaySuccess) {
          intentResult();
        } else {
          NamePayUtil payUtil = new NamePayUtil();
          payUtil.showGoodNameDialog(this, FaceUIUtils.getInstance(this).getNameForFrom(from), FaceUIUtils.getInstance(this).getMoneyForSku(sku));
        }
        break;
      case R.id.face_marriage_date:
        // The chosen date replaces currentDate, which initHttpData formats into the marriage
        // request.
        FaceDialogUtils.getInstance().showDateDialog(this, faceMarriageDate, currentDate, new OnDateCheckInterface() {
          @Override
          public void OnDate(Date date) {
            currentDate = date;
            faceMarriageDate.setText(String.format("%s(农历)", DateUtils.getDesLunarDate(activity, date)));
          }
        });
        break;
      case R.id.face_marriage_sex:
        FaceDialogUtils.getInstance().showGenderDialog(this, null, genders, new OnSexCheckInterface() {
          @Override
          public void OnSex(int which) {
            // The displayed text, after TranslateChar, is exactly what initHttpData sends as the
            // sex, so the request carries this string, not the index.
            faceMarriageSex.setText(MyUtil.TranslateChar(genders[which].trim(), activity));
          }
        });
        break;
      case R.id.face_measure_post:
        // With no network the method returns before disabling the button, so the user can press it
        // again.
        if (NetworkDetectorUtil.getNetworkType(this) == 0) {
          FaceUIUtils.getInstance(this).showToast(getResources().getString(R.string.warn_no_face_net));
          return;
        }
        post.setEnabled(false);
        post.setText("");
        // Progress only starts when the button animation ends, but the request thread is started
        // right after this call. The response can therefore arrive, and set bean, before the timer
        // begins.
        FaceUIUtils.getInstance(this).startAnim(from, post, faceButtonCircle, faceShapeLayout, postAnimLayout, inputDateLayout, acFaceProgress, acFaceProgressTv, new OnAnimInterface() {
          @Override
          public void buttonFinish() {
            setLongScreat();
            startProgress();
          }
        });
        new sendHttp(this).start();
        break;
    }
  }

  /**
   * 显示分析结果
   */
  private void setFinishUI() {
    // The face touch listener is attached before the result animations run.
    onTouchListener();
    try {
      ObAnimtor.getInstance(this).MoreAnimator(finishAnimLayout, 400, 800, "translationY", 0, DisplayUtil.dip2px(this, 294));
      // Age and gender are read from the first entry of each list, and gender indexes genders. A
      // missing bean entry or an index outside 0–1 throws, which the catch turns into a toast.
      faceAge.setText(String.format(getResources().getString(R.string.face_measure_age), "" + String.valueOf(bean.getRows().getAge().get(0))));
      faceSex.setText(String.format(getResources().getString(R.string.face_measure_sex), genders[bean.getRows().getGender().get(0)]));
      // The result button becomes visible only when this 800 ms-delayed slide ends. It then scales
      // in from 0 together with the fading result layout.
      ObAnimtor.getInstance(this).MoreAnimator(faceShapeLayout, 400, 800, "translationY", 0, DisplayUtil.dip2px(this, 266)).addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          faceGetResultBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      // Age and beauty modes hide both the age and sex lines.
      if (from.equalsIgnoreCase("age") || from.equalsIgnoreCase("beauty")) {
        faceSex.setVisibility(View.GONE);
        faceAge.setVisibility(View.GONE);
      }
      ObAnimtor.getInstance(this).MoreAnimator(resultLayout, 400, 1200, "alpha", 0, 1);
      ObAnimtor.getInstance(this).MoreAnimator(faceGetResultBtn, 400, 1200, "scaleX", 0, 1);
      ObAnimtor.getInstance(this).MoreAnimator(faceGetResultBtn, 400, 1200, "scaleY", 0, 1);
    } catch (Exception e) {
      FaceUIUtils.getInstance(this).showToast("数据异常！");
    }
  }

  /**
   * 显示报错列表
   *
   */
  private void showWarn(int index) {
    // The index chooses the dialog's message. When the dialog finishes, the callback reverses the
    // post animation so the screen returns to its pre-post state and the test can be run again.
    FaceDialogUtils.getInstance().getWarrnDialog(this, index, new OnWarnInterface() {
      @Override
      public void finish() {
        post.setEnabled(true);
        acFaceProgressTv.setText("");
        acFaceProgress.setProgress(0);
        ObAnimtor.getInstance(AcFaceTestClass.this).MoreAnimator(finishAnimLayout, 250, 120, "scaleX", 1, 0);
        ObAnimtor.getInstance(AcFaceTestClass.this).MoreAnimator(finishAnimLayout, 250, 120, "scaleY", 1, 0);
        ObAnimtor.getInstance(context).MoreAnimator(gifView, 150, 0, "alpha", 1, 0);
        ObAnimtor.getInstance(context).MoreAnimator(screatScrollView, 150, 0, "alpha", 1, 0);

        ObAnimtor.getInstance(context).MoreAnimator(acFaceProgress, 150, 0, "alpha", 1, 0);
        ObAnimtor.getInstance(context).MoreAnimator(acFaceProgressTv, 150, 0, "alpha", 1, 0);
        ObAnimtor.getInstance(AcFaceTestClass.this).MoreAnimator(postAnimLayout, 120, 0, "alpha", 0, 1);
        ObAnimtor.getInstance(context).MoreAnimator(postAnimLayout, 200, 0, "translationY", -DisplayUtil.dip2px(context, 226), 0);
        // This restores the same mode-dependent layout that initUI set up.
        if (from.equalsIgnoreCase("marriage")) {
          ObAnimtor.getInstance(context).MoreAnimator(inputDateLayout, 200, 0, "alpha", 0, 1);
        }
        if (!from.equalsIgnoreCase("marriage")) {
          ObAnimtor.getInstance(context).MoreAnimator(faceShapeLayout, 400, 0, "translationY", 0, DisplayUtil.dip2px(context, 174));
        }
        ObAnimtor.getInstance(AcFaceTestClass.this).MoreAnimator(faceButtonCircle, 10, 0, "alpha", 1, 0);
        post.setText(String.format(getString(R.string.face_measure_start), (int) FaceUIUtils.getInstance(AcFaceTestClass.this).getMoneyForSku(sku)));
        int width = post.getWidth();
        int height = post.getHeight();
        // The post background must be a GradientDrawable. Its corner radius animates from 24 dp to
        // the button height over 300 ms, in parallel with vaWidth.
        final GradientDrawable backDrawable = (GradientDrawable) post.getBackground();
        ValueAnimator vaWidth = ValueAnimator.ofInt(width, height);
        vaWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            backDrawable.setBounds(0, 0, width, height);
          }
        });

        ObjectAnimator animtor = ObjectAnimator.ofFloat(backDrawable, "cornerRadius", DisplayUtil.dip2px(context, 24), height);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300).setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(vaWidth, animtor);
        animatorSet.start();
      }
    });
  }

  /**
   * 启动分析并显示进度
   */
  private void startProgress() {
    // A one-element array so the TimerTask can update the value. It starts at 0.
    final float[] progress = {0};
    final Timer timer = new Timer();
    // The first tick runs after 40 ms, then every 50 ms on the Timer thread.
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Each tick adds 1 until progress passes 40. After that, while bean is still null, it adds
        // only 0.1. With a quick response, 100 is reached after about 100 ticks (about 5 s). With
        // no response, 41 to 100 takes 590 more ticks (about 29.5 s).
        progress[0] += progress[0] > 40 && bean == null ? 0.1f : 1;
        acFaceProgress.setProgress((int) progress[0]);
        if (acFaceProgress.getProgress() >= 100)
          timer.cancel();
        // Every tick, including the one that reaches 100, sends the progress to the main-thread
        // handler as message 4357.
        mHandler.obtainMessage(4357, acFaceProgress.getProgress()).sendToTarget();
      }
    }, 40, 50);
  }

  /**
   * 初始化参数
   */
  private String initHttpData() {
    String url = null;
    // Each branch returns "<key>#<query>". setHttp splits this on '#' into the request name and
    // its extra query.
    if (from.equalsIgnoreCase("marriage")) {
      // isBigPic selects which stored image wh is computed from. It is the same flag that picks
      // the file uploaded in setHttp.
      int wh = ProcessingUtils.getInstance(this).getBitmapInt(0, isBigPic, false);
      // Format arguments in order: the image size value, the displayed sex text, the date as
      // yyyyMMdd and the hour of currentDate.
      url = "DXYC#" + String.format(FaceHttpUtils.MarriageUrlMore, wh, faceMarriageSex.getText().toString().trim(), FaceUIUtils.yyyyMMdd.format(currentDate), currentDate.getHours());
    } else if (from.equalsIgnoreCase("measure")) {
      url = "MLYC#&wh=50";
    } else if (from.equalsIgnoreCase("age")) {
      url = "AGEYC#";
    } else if (from.equalsIgnoreCase("beauty")) {
      url = "SCOREYC#";
    } else if (from.equalsIgnoreCase("career")) {
      url = "CareerFaceTest#";
    } else if (from.equalsIgnoreCase("flower")) {
      url = "MLLH#";
    } else if (from.equalsIgnoreCase("money")) {
      url = "MoneyFaceTest#";
    }
    // Returns null for any mode other than the seven listed.
    return url;
  }

  /**
   * 获取数据
   */
  private void setHttp() {
    bean = null;
    // split drops trailing empty strings. "AGEYC#" gives one element, so the query becomes "".
    // "MLYC#&wh=50" gives the key "MLYC" and the query "&wh=50".
    String[] url = initHttpData().split("#");
    // The same isBigPic flag that sized the marriage request picks the uploaded file.
    String filePath = FaceFileUtils.getInstance(this).getFilePath() + (isBigPic ? FaceFileUtils.FaceMeasureImgBigName : FaceFileUtils.FaceMeasureImgName);
    FaceHttpUtils.getInstance().SetHttpBody(FaceHttpUtils.getInstance().faceMeasureUrl(url[0], url.length > 1 ? url[1] : ""), filePath, null, new OnReqDataInterface() {
      @Override
      public void finish(String source) {
        // The raw response is posted as message 4353. A null source leaves bean null, which the
        // progress handler reports as a failure.
        mHandler.obtainMessage(4353, source).sendToTarget();
      }
    });
  }

  /**
   * Runs setHttp off the main thread. It holds the activity only weakly, so a pending request does
   * not keep a finished activity alive.
   */
  private static class sendHttp extends Thread {
    WeakReference<AcFaceTestClass> mThreadActivityRef;

    sendHttp(AcFaceTestClass activity) {
      mThreadActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
      super.run();
      if (mThreadActivityRef == null) {
        return;
      }
      // get() returns null once the activity has been collected, and then nothing is sent.
      if (mThreadActivityRef.get() != null) {
        mThreadActivityRef.get().setHttp();
      }
    }
  }

  /**
   * 五官触摸
   */
  private void onTouchListener() {
    // Both branches draw from the normal-size file. Only the drawing call decides whether the
    // picture is full or enlarged.
    final String filePath = FaceFileUtils.getInstance(this).getFilePath() + FaceFileUtils.FaceMeasureImgName;
    ProcessingUtils.getInstance(this).OnTouch(faceImg, bean, new OnTouchInterface() {
      @Override
      public void onTouch(int index) {
        // Each touch flips between views. From the enlarged view it returns to the full image with
        // points; otherwise it enlarges around the touched feature index and sets isBigPic.
        if (isBigPic) {
          FaceUIUtils.getInstance(getApplicationContext()).startMedia();
          isBigPic = false;
          Glide.with(AcFaceTestClass.this).load(ProcessingUtils.getInstance(AcFaceTestClass.this).drawPointBitmapToBytes(bean, filePath, false)).into(faceImg);
        } else {
          DataUtils.getInstance(getApplicationContext()).startMedia();
          isBigPic = true;
          byte[] bytes = ProcessingUtils.getInstance(context).drawPointBigToBytes(bean, filePath, index, true, false);
          Glide.with(AcFaceTestClass.this).load(bytes).into(faceImg);
        }
      }
    });
  }

  /**
   * 查询金额
   */
  private void getMoneyTotal(final UserInfo user) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        Date date = new Date();
        // Requests the user's history with the current time as both range bounds.
        UserHistoryInfo history = MoneyServer.GetUserHistoryInfo(0, user.User, false, 0, -1, date, date, context);
        // A null history leaves money unchanged.
        if (history != null) {
          money = history.money;
        }
      }
    }).start();
  }

  private void intentResult() {
    Intent intent = new Intent();
    // Age and beauty modes open AcAgeBeautyClass; every other mode opens AcCheckResultClass.
    if (from.equalsIgnoreCase("age") || from.equalsIgnoreCase("beauty")) {
      intent.setClass(this, AcAgeBeautyClass.class);
    } else {
      intent.setClass(this, AcCheckResultClass.class);
    }
    intent.putExtra("bean", bean);
    intent.putExtra("pic", isBigPic);
    intent.putExtra("from", from);
    intent.putExtra("local", true);
    startActivity(intent);
  }


  /**
   * Public entry point that marks payment done and opens the result screen at once. Later result
   * button taps also go straight through.
   */
  public void paySucces() {
    isPaySuccess = true;
    intentResult();
  }

  /**
   * Holds the activity weakly. Messages that arrive after the activity is collected are dropped.
   */
  static class MyHandler extends Handler {

    private WeakReference<AcFaceTestClass> mOuter;

    public MyHandler(AcFaceTestClass outer) {
      mOuter = new WeakReference<>(outer);
    }

    @Override
    public void handleMessage(Message msg) {
      AcFaceTestClass outer = mOuter.get();
      if (null == outer) return;
      switch (msg.what) {
        case 4357:
          // The raw progress is converted by getPercent into a step index, which selects a string
          // resource.
          int index = FaceUIUtils.getPercent((Integer) msg.obj);
          // The name is "face_pro0" plus the index, with "_success" added only at index 40. For
          // example, 5 gives "face_pro05" and 40 gives "face_pro040_success".
          int proName = outer.getResources().getIdentifier("face_pro0" + index + (index == 40 ? "_success" : ""), "string", outer.getPackageName());
          if (index <= 99) {
            outer.acFaceProgressTv.setText(proName);
          } else {
            // Above 99 the run is complete: the post layout fades out and the finish layout scales
            // in before the bean is examined.
            ObAnimtor.getInstance(outer).MoreAnimator(outer.postAnimLayout, 120, 1, "alpha", 1, 0);
            ObAnimtor.getInstance(outer).MoreAnimator(outer.finishAnimLayout, 250, 120, "scaleX", 0, 1);
            ObAnimtor.getInstance(outer).MoreAnimator(outer.finishAnimLayout, 250, 120, "scaleY", 0, 1);
            try {
              if (outer.bean != null) {
                outer.acFaceProgressTv.setText(proName);
                // A face count below 1 shows warning -1.
                if (outer.bean.getRows().getFace_num() < 1) {//没有脸
                  outer.showWarn(-1);
                } else if (outer.bean.getRows().getFace_num() == 1 || outer.from.equalsIgnoreCase("age") || outer.from.equalsIgnoreCase("beauty")) {//一个脸
                  Glide.with(outer).load(ProcessingUtils.getInstance(outer).drawPointBitmapToBytes(outer.bean, FaceFileUtils.getInstance(outer).getFilePath() + (outer.isBigPic ? FaceFileUtils.FaceMeasureImgBigName : FaceFileUtils.FaceMeasureImgName), false)).into(outer.faceImg);
                  outer.setFinishUI();
                } else {//一个以上的脸
                  // More than one face draws on the normal image, enables touch selection and
                  // shows warning 3 instead of results.
                  Glide.with(outer).load(ProcessingUtils.getInstance(outer).drawPointBitmapToBytes(outer.bean, FaceFileUtils.getInstance(outer).getFilePath() + FaceFileUtils.FaceMeasureImgName, false)).into(outer.faceImg);
                  outer.onTouchListener();
                  outer.showWarn(3);
                }
              } else {
                //请求失败,显示失败信息
                outer.showWarn(2);
              }
            } catch (Exception e) {

            }
          }
          break;
        case 4353:
          // Only a non-null response is parsed. The bean type is then set from the mode.
          if (msg.obj != null) {
            outer.bean = FaceUIUtils.getInstance(outer).getBeanFromJson((String) msg.obj);
            outer.bean.setType(FaceUIUtils.getInstance(outer).updateBeanType(outer.from));
          }
          break;
      }
    }
  }
}
