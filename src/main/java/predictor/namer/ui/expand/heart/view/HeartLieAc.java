/*
 * Measures heart rate through the camera while the user holds a button, records audio during the
 * hold, and compares the averaged rate against a baseline to build a result that is opened only
 * after payment. Camera preview frames reach previewCallback, which reduces each frame to a red
 * average and counts a beat when it drops below the rolling average of the previous four frames.
 * Every window of at least two seconds becomes a beats-per-minute value, averaged over the last
 * three windows and appended to sb. A 100 ms Timer posts to MyHandler, which plots the chart and
 * shows or hides the finger cover from redAverage. Payment results arrive as a broadcast and are
 * handed to MyPayHandler on the main thread.
 */
package predictor.namer.ui.expand.heart.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.heart.control.MediaControlInterface;
import predictor.namer.ui.expand.heart.model.HeartLieInfo;
import predictor.namer.ui.expand.heart.utils.DialogUtil;
import predictor.namer.ui.expand.heart.utils.HeartCameraUtils;
import predictor.namer.ui.expand.heart.utils.ImageProcessing;
import predictor.namer.ui.expand.heart.utils.LineChartManager;
import predictor.namer.ui.expand.heart.utils.RecorderUtil;
import predictor.namer.ui.expand.heart.utils.UIUtils;

/**
 * 测心谎主界面
 */
public class HeartLieAc extends BaseActivity implements OnClickListener{


    private LineChart mChart;
    private TextView title_avg,tips,get_result,normal_heart,current_bpm,heart_replay;
    private FrameLayout result_layout;
    private LinearLayout no_heart_layout;
    /**
     * Static guard so that only one frame is decoded at a time. Every exit path of onPreviewFrame
     * after the compareAndSet must set it back to false, or frame processing stops for good.
     */
    private static final AtomicBoolean processing = new AtomicBoolean(false);
    /**
     * Static, so the same Camera is shared across instances of this screen. openCamera assigns it
     * and closeCamera releases it, and the surface callbacks dereference it directly.
     */
    private static Camera camera = null;
    private SurfaceView preview = null;
    private SurfaceHolder previewHolder = null;
    private static LineChartManager lineChartManager;
    private static MyHandler handler;
    /**
     * Red average of the latest frame, also set for the rejected values 0 and 255. MyHandler reads
     * it to decide whether a finger covers the camera, using 200 as the threshold.
     */
    private int redAverage;
    private static final int averageArraySize = 4;
    private static int averageIndex = 0;
    /**
     * Ring buffer of the last four accepted red averages. A slot of 0 counts as empty and is
     * skipped when averaging, so the first frames average over fewer than four values.
     */
    private static final int[] averageArray = new int[averageArraySize];
    public enum TYPE {GREEN, RED }
    /**
     * Becomes RED once a frame falls below the rolling average and GREEN once a frame rises above
     * it. Only a GREEN to RED change counts as a beat.
     */
    private static TYPE currentType = TYPE.GREEN;
    /**
     * Latest averaged BPM, written by the frame callback. MyHandler plots it plus 80 at chart
     * position 5, then resets it to 80.
     */
    private static int current_heart_value = 79;
    private RelativeLayout heart_question_start,relativeLayoutCheckLieGuide;
    private TextView heart_lie_btn_text;
    private ImageView heart_title_back,heart_voice,heart_attention;
    /**
     * Static cursor into UIUtils' line array, advanced on every timer tick.
     */
    private static int i;
    private TextView heart_title,TextTitleRecord,TextTips,textView;
    private RelativeLayout coverRelat;
    private TimerTask task;
    private Timer timer = new Timer();
    private String ITEM_SKU = "android.test.purchased";
    private boolean closeCamera=true;
	private boolean isPaySuccess=false;
    private List<String> names = new ArrayList<>();
    private List<Integer> colour = new ArrayList<>();
    private boolean isJump=false;
    private static final int RECHARGE_OK= 2;
    private static final int RECHARGE_FAIL= 3;
    private boolean isPressed = false;
    /**
     * Baseline parsed from the launching intent in onCreate. It is compared with the measured
     * average and passed on to the result screen.
     */
    private int normal_heart_value = 0;
    /**
     * Holds "#"-terminated averaged BPM values, for example "74#77#". It is replaced on each
     * press, and if it is empty at release no two-second window has completed.
     */
    private StringBuffer sb = new StringBuffer();
    private HeartLieInfo info;
    private TextView money_tip;
    private Dialog payStylePop;
    private boolean isWavEnd = true;
    private MediaPlayer mediaPlayer;
    /**
     * Random id generated per completed measurement and passed to the result screen with info.
     */
    private String guaId="";

    public static TYPE getCurrent() {
        return currentType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole measurement, because the timer and camera run only
        // while the activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.heart_lie_view);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(pay_broadcast_lie);
        // On API 33 and above the receiver is registered as not exported, so only broadcasts from
        // inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        mHandler=new MyPayHandler(this);
        initTitle();
        initUI();
        Intent intent = getIntent();
        String value = intent.getStringExtra("value");
        // Only the text before the first "次" is parsed, so a value starting with "72" followed by
        // that character gives 72. A missing extra or a non-numeric prefix throws here and the
        // screen fails to open.
        String heart_value = value.split("次")[0];
        normal_heart_value = Integer.parseInt(heart_value);
        normal_heart.setText(value);
        // initData must run before initHeartConfig, because the timer's handler calls
        // lineChartManager as soon as the first tick arrives.
        initData();
        initHeartConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the record and result buttons, which are locked after they start another
        // screen, once the user comes back.
        IsClickable=true;
        // Only opens the camera and resets startTime. The preview display and frame callback are
        // attached later, in surfaceCreated and surfaceChanged.
        openCamera();
        isRuning = true;
        // After the result screen has been shown, the payment tip stays hidden on return.
        if (isJump){
			money_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any recording and frees the camera while the screen is in the background. A
        // playing replay is stopped, its listeners are cleared and it is released, with the replay
        // UI set back to idle.
        RecorderUtil.getInstance().stopRecording();
        closeCamera();
        if (mediaPlayer != null){
            UIUtils.getInstance().ReplayStates(heart_replay, heart_lie_btn_text,heart_voice, false);
            mediaPlayer.stop();
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops any further tick messages to MyHandler. The receiver is
        // unregistered to match its registration in onCreate.
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
        unregisterReceiver(receiver);
        isRuning = false;
        super.onDestroy();
    }
    private void initHeartConfig(){
        // Posts to the handler every 100 ms, starting after 1 ms, from the Timer's background
        // thread, and MyHandler runs the message on the main thread. Ticks are sent only while
        // FirstCheck is true, so a successful measurement freezes the chart until the next press.
        handler = new MyHandler(this);
        task = new TimerTask(){
            public void run() {
                if(FirstCheck){
                    Message message = handler.obtainMessage(4232);
                    message.sendToTarget();
                }
            }
        };
        timer.schedule(task, 1, 100);
    }

    private void initTitle(){
        heart_title_back = (ImageView) findViewById(R.id.heart_title_back);
        heart_title = (TextView)findViewById(R.id.heart_title);
        heart_title.setText(R.string.heart_title_language);
        heart_title_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });
    }

    private void initUI() {
        // 显示数据的控件
        preview = (SurfaceView) findViewById(R.id.surfaceview);
        previewHolder = preview.getHolder();
        previewHolder.addCallback(surfaceCallback);
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        title_avg = (TextView)findViewById(R.id.title_avg);
        tips = (TextView)findViewById(R.id.tips);
        get_result = (TextView)findViewById(R.id.get_result);
        result_layout = (FrameLayout)findViewById(R.id.result_layout);
        money_tip = (TextView)findViewById(R.id.money_tip);
        heart_question_start= (RelativeLayout) findViewById(R.id.heart_question_start);
        heart_lie_btn_text= (TextView) findViewById(R.id.heart_lie_btn_text);
        normal_heart = (TextView)findViewById(R.id.normal_heart);
        current_bpm = (TextView)findViewById(R.id.current_bpm);
        no_heart_layout = (LinearLayout)findViewById(R.id.no_heart_layout);
        heart_replay = (TextView) findViewById(R.id.heart_replay);
        mChart = (LineChart)findViewById(R.id.heart_chart);
        heart_voice = (ImageView)findViewById(R.id.heart_voice);
        heart_attention = (ImageView)findViewById(R.id.heart_attention);
        // A touch listener rather than a click listener, because pressing starts the measurement
        // and releasing it ends the measurement.
        heart_question_start.setOnTouchListener(touchLisener);
        heart_attention.setOnClickListener(this);
        heart_replay.setOnClickListener(this);
        get_result.setOnClickListener(this);
        TextTitleRecord = (TextView) findViewById(R.id.heart_title_record);
        TextTitleRecord.setVisibility(View.VISIBLE);
        TextTitleRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag blocks a second launch from repeated taps. onResume clears it again.
                if(IsClickable){
                    startActivity(new Intent(HeartLieAc.this,HeartLieRecordAc.class));
                    IsClickable = false;
                }
            }
        });
        TextTips = (TextView) findViewById(R.id.check_lie_tips_text);
        coverRelat = (RelativeLayout) findViewById(R.id.check_lie_pop_rela_cover_part);
        coverRelat.setVisibility(View.VISIBLE);
        relativeLayoutCheckLieGuide = (RelativeLayout) findViewById(R.id.check_lie_guide_rela_group);
        textView = (TextView) findViewById(R.id.down_tips_str);
        SpannableString tips_str=new SpannableString(getResources().getString(R.string.heart_tips));
        // Characters 4 to 7 of heart_tips are coloured, so that string must have at least 8
        // characters or setSpan throws.
        tips_str.setSpan(new ForegroundColorSpan(Color.parseColor("#0b78e3")),4,8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(tips_str);
    }

    private void showDown(){
        // Shows the pressing guide and hides both the tip text and the previous result.
        relativeLayoutCheckLieGuide.setVisibility(View.VISIBLE);
        TextTips.setVisibility(View.INVISIBLE);
        result_layout.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // 显示区域设置
        lineChartManager = new LineChartManager(mChart,"Heart", getResources().getColor(R.color.heart_chart_color));
        // The touch listener rebuilds the chart on each press with the same settings, so the two
        // places must change together.
        lineChartManager.setYAxis(250, 0, 20);

        // Default playback listener that only resets the replay UI. Starting a replay from onClick
        // replaces it with one that also releases the player.
        RecorderUtil.getInstance().setOnMediaListener(new MediaControlInterface() {
            @Override
            public void playCompleted() {
                UIUtils.getInstance().ReplayStates(heart_replay, heart_lie_btn_text,heart_voice, false);
            }

            @Override
            public void playError() {
                Toast.makeText(HeartLieAc.this, getResources().getString(R.string.heart_no_read_permission),Toast.LENGTH_SHORT).show();
                UIUtils.getInstance().ReplayStates(heart_replay,heart_lie_btn_text,heart_voice, false);
            }
        });
    }

    private PreviewCallback previewCallback = new PreviewCallback() {
        // Camera.open is called on the main thread, so frames are delivered there, which is why
        // current_bpm can be updated directly in this callback.
        public void onPreviewFrame(byte[] data, Camera cam) {
            if(data == null) throw new NullPointerException();
            Camera.Size size = cam.getParameters().getPreviewSize();
            if(size == null) throw new NullPointerException();

            // 判断线程是否需要处理
            if(!processing.compareAndSet(false, true)) return;
            // A frame that arrives while another is being decoded is dropped instead of queued.
            int width = size.width;
            int height = size.height;
            // 求取平均红色值
            int imgAvg = ImageProcessing.decodeYUV420SPtoRedAvg(data.clone(), height, width);
            redAverage = imgAvg;
            // A red average of exactly 0 or 255 is treated as unusable. The frame is skipped
            // without touching the buffers, but redAverage still records it.
            if (imgAvg == 0 || imgAvg == 255) {
                processing.set(false);
                return;
            }

            // 设置前四次平均阈值
            int averageArrayAvg = 0;
            // With an empty buffer the rolling average is 0, so any real frame reads as above it
            // and the state stays GREEN.
            int averageArrayCnt = 0;
            for (int i = 0; i < averageArray.length; i++) {
                if (averageArray[i] > 0) {
                    averageArrayAvg += averageArray[i];
                    averageArrayCnt++;
                }
            }
            int rollingAverage = (averageArrayCnt > 0) ? (averageArrayAvg/averageArrayCnt) : 0;
            TYPE newType = currentType;
            // Example: a buffer of 210, 212, 214 and 212 averages to 212. A frame at 208 turns the
            // state RED and, if it was GREEN before, adds one beat and sets flag to 0 so MyHandler
            // restarts its waveform. A frame equal to the average keeps the current state.
            if (imgAvg < rollingAverage) {
                newType = TYPE.RED;
                if (newType != currentType) {
                    beats++;
                    flag=0;
                }
            } else if (imgAvg > rollingAverage) {
                newType = TYPE.GREEN;
            }

            // The new value is stored only after the comparison, so each frame is measured against
            // the four frames before it.
            if(averageIndex == averageArraySize) averageIndex = 0;
            averageArray[averageIndex] = imgAvg;
            averageIndex++;

            if (newType != currentType) {
                currentType = newType;
            }
            double endTime = System.currentTimeMillis();
            // Elapsed time is converted from milliseconds to seconds. Example: 5 beats in 2.5 s
            // give 2 beats per second, which is 120 per minute.
            double totalTimeInSecs = endTime - startTime;
            totalTimeInSecs = (totalTimeInSecs / 1000);
            if (totalTimeInSecs >= 2) {
                double bps = (beats / totalTimeInSecs);
                int dpm = (int) (bps * 60d);
                // A rate outside 30 to 180, or a frame with a red average below 200, discards the
                // whole window and starts a new one without storing anything.
                if (dpm < 30 || dpm > 180 || imgAvg < 200) {
                    startTime = System.currentTimeMillis();
                    beats = 0;
                    processing.set(false);
                    return;
                }

                // Ring buffer of the last three accepted rates. The count below is always at least
                // 1, because a rate of at least 30 was just stored.
                if(beatsIndex == beatsArraySize) beatsIndex = 0;
                beatsArray[beatsIndex] = dpm;
                beatsIndex++;

                int beatsArrayAvg = 0;
                int beatsArrayCnt = 0;
                for (int i = 0; i < beatsArray.length; i++) {
                    if (beatsArray[i] > 0) {
                        beatsArrayAvg += beatsArray[i];
                        beatsArrayCnt++;
                    }
                }
                // Integer average, so 72, 78 and 81 give 231 / 3 = 77.
                int beatsAvg = (beatsArrayAvg / beatsArrayCnt);
                // Values are appended whether or not the button is held. The press resets sb, so a
                // release sees only the windows completed since that press.
                sb.append(beatsAvg+"#");
                current_heart_value = beatsAvg;
                if (isPressed){
                    current_bpm.setText(String.valueOf(beatsAvg)+getResources().getString(R.string.heart_unit));
                }
                // The next window starts here with a zero beat count, both after a stored reading
                // and after a rejected one.
                startTime = System.currentTimeMillis();
                beats = 0;
            }
            processing.set(false);
        }
    };
    static class MyHandler extends Handler {
        /**
         * A weak reference, so ticks still queued after the activity is gone are ignored instead
         * of keeping it alive.
         */
        private WeakReference<HeartLieAc> mOuter;
        private MyHandler(HeartLieAc activity) {
            mOuter = new WeakReference<HeartLieAc>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HeartLieAc activity = mOuter.get();
            if (activity != null) {
                switch (msg.what) {
                    case 4232:
                        // Position 5 of the shared line array always carries the current rate plus
                        // 80. Traced through the code, i plots index 0 once and then cycles 1 to
                        // 14, so the array needs at least 15 entries.
                        int[] lineArray = UIUtils.getInstance().getLineArray();
                        lineArray[5] = current_heart_value + 80;
                        lineChartManager.addEntry(lineArray[i]);
                        if (i == 5)
                            current_heart_value = 80;
                        if (i == 14)
                            i = 0;
                        i++;
                        // flag is 0 only after the frame callback has counted a beat. That tick
                        // therefore runs the finger check and restarts the waveform, while every
                        // other tick just sets addY to 10.
                        if (activity.flag==1){

                             activity.addY=10;
                        }else {
                            activity.flag=1;
                            // Below 200 means no finger over the lens. waveform[20] serves as a
                            // counter: after a good signal it is 10, so the first bad beat shows
                            // the warning and leaves it at 1, the next bad beat raises it to 2,
                            // and the one after shows the warning again.
                            if (activity.redAverage < 200) {

                                    if (activity.waveform[20] > 1) {
                                        activity.no_heart_layout.setVisibility(View.VISIBLE);
                                        activity.tips.setText(activity.getResources().getString(R.string.heart_dialog_tip));
                                        activity.waveform[20] = 0;
                                        activity.coverRelat.setVisibility(View.VISIBLE);
                                        activity.IsShowCover = true;
                                        activity.relativeLayoutCheckLieGuide.setVisibility(View.GONE);
                                        activity.TextTips.setVisibility(View.VISIBLE);
                                    }
                                    activity.waveform[20]++;

                            } else {
                                activity.no_heart_layout.setVisibility(View.GONE);
                                // A good signal hides the warning and cover and sets the counter
                                // to 10, so the next bad beat warns at once.
                                activity.waveform[20] = 10;
                                activity.coverRelat.setVisibility(View.GONE);
                                activity.IsShowCover = false;
                                // IsShowCover was cleared just above, so the guide is shown
                                // whenever the button is not held.
                                if (!activity.isPressed && !activity.IsShowCover){
                                    activity.showDown();
                                }
                            }
                            activity.j=0;
                        }
                        // Steps addY through waveform[0] to waveform[19], one value per tick, and
                        // starts again from the beginning on each beat.
                        if (activity.j<20){
                            activity.addY=activity.waveform[activity.j];
                            activity.j++;
                        }

                        break;
                }
            }
        }
    }
    private int j;
    /**
     * Holds only 0 or 1, written by the frame callback on a beat and by MyHandler once it has
     * handled that beat.
     */
    private double flag = 1;
    private long startTime = 0;
    private int beatsIndex = 0;
    private static final int beatsArraySize = 3;
    private final int[] beatsArray = new int[beatsArraySize];
    /**
     * Beat count of the current window, cleared whenever a window is stored or rejected.
     */
    private double beats = 0;
    private String FileName="";
    private boolean isRuning=false;
    private boolean hasINVISABLECover = false;

    @Override
    public void onClick(View v) {
        switch ((v.getId())) {
            // The result is shown only once the current measurement is paid for. An unpaid tap
            // opens the payment dialog and leaves the outcome to the payment broadcast.
            // IsClickable guards against launching twice.
            case R.id.get_result:
                if (IsClickable){
                if (!isPaySuccess) {
                    closeCamera=false;
                    NamePayUtil util = new NamePayUtil();
                    util.showGoodNameDialog(this,"心率测谎仪",(float)2.0);
                } else {
                    isJump=true;
                    Intent intent = new Intent(this, HeartResultAc.class);
                    intent.putExtra("normalvalue",normal_heart_value);
                    intent.putExtra("avgvalue",avgvalue);
                    intent.putExtra("guaid",guaId);
                    intent.putExtra("info",info);
                    intent.putExtra("NeedSave",NeedSave);
                    startActivity(intent);
                    IsClickable=false;
                }}
                break;
            case R.id.heart_attention:
                DialogUtil.getInstance().showTouchErrorDiaog(this,false);
                break;
            case R.id.heart_replay:

                // The replay label decides the action: in its repeat state a new player starts, in
                // its finish state the running player is stopped. Either way the player is
                // released and nulled, so a later replay always creates a fresh one.
                if (UIUtils.getInstance().isTvRepeat(this, heart_replay)) {
                    UIUtils.getInstance().ReplayStates(heart_replay, heart_lie_btn_text,heart_voice, true);
                    try {
                        mediaPlayer = new MediaPlayer();
                        RecorderUtil.getInstance().startPlay(mediaPlayer);
                        RecorderUtil.getInstance().setOnMediaListener(new MediaControlInterface() {
                            @Override
                            public void playCompleted() {
                                UIUtils.getInstance().ReplayStates(heart_replay, heart_lie_btn_text,heart_voice, false);
                                mediaPlayer.stop();
                                mediaPlayer.setOnCompletionListener(null);
                                mediaPlayer.setOnErrorListener(null);
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                mediaPlayer = null;

                            }

                            @Override
                            public void playError() {
                                UIUtils.getInstance().ReplayStates(heart_replay, heart_lie_btn_text,heart_voice, false);
                                heart_replay.setEnabled(true);
                                Toast.makeText(HeartLieAc.this, getResources().getString(R.string.heart_no_read_permission), Toast.LENGTH_SHORT).show();
                                mediaPlayer.stop();
                                mediaPlayer.setOnCompletionListener(null);
                                mediaPlayer.setOnErrorListener(null);
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        });
                    } catch (Exception e) {
                        UIUtils.getInstance().ReplayStates(heart_replay, heart_lie_btn_text,heart_voice, false);
                        heart_replay.setEnabled(true);
                        Toast.makeText(HeartLieAc.this, getResources().getString(R.string.heart_no_read_permission), Toast.LENGTH_SHORT).show();
                    }

                } else if (UIUtils.getInstance().isTvFinish(this, heart_replay)) {
                    UIUtils.getInstance().ReplayStates(heart_replay, heart_lie_btn_text,heart_voice, false);
                    mediaPlayer.stop();
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer.setOnErrorListener(null);
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                break;
            default:
                break;
        }
    }

    //点击心谎测谎
    private View.OnTouchListener touchLisener = new View.OnTouchListener() {
        // Press time, compared with the release time in ACTION_UP.
        private long touchTimes = 0;
        @Override
        public boolean onTouch(View v,MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // While a replay is running, the press is ignored and nothing is recorded.
                    if (UIUtils.getInstance().isTvRebacking(HeartLieAc.this,heart_lie_btn_text))
                        break;
                    MoneyTimeResult = true;
                    // The first 4 characters of the tip get 16sp and the rest 14sp, so the tip
                    // text must have at least 4 characters.
                    SpannableString span = new SpannableString(TextTips.getText().toString());
                    span.setSpan(new AbsoluteSizeSpan(sp2px(16)),0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new AbsoluteSizeSpan(sp2px(14)),4,TextTips.getText().toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextTips.setText(span);
                    TextTips.setVisibility(View.VISIBLE);
                    touchTimes = Calendar.getInstance().getTimeInMillis();
                    heart_question_start.setPressed(true);
                    isPressed = true;
                    // The old chart is cleared and replaced with a fresh manager, so each press
                    // draws from an empty chart.
                    lineChartManager.Clear();
                    lineChartManager = new LineChartManager(mChart,"Heart", getResources().getColor(R.color.heart_chart_color));
                    lineChartManager.setYAxis(250, 0, 20);
                    result_layout.setVisibility(View.GONE);
                    title_avg.setText(getR(R.string.heart_heart_current));
                    sb = new StringBuffer();
                    FileName="NoPay_heartAudio.aac";
                    // Restarts the timer ticks in case a previous successful measurement stopped
                    // them.
                    FirstCheck=true;
                    RecorderUtil.getInstance().startRecording(FileName,HeartLieAc.this);
                    relativeLayoutCheckLieGuide.setVisibility(View.GONE);
                    TextTips.setVisibility(View.VISIBLE);
                    UIUtils.getInstance().setTvText(heart_lie_btn_text,R.string.heart_button_up);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // performClick is called so that click-based accessibility handling still sees
                    // the touch.
                    v.performClick();
                    if (UIUtils.getInstance().isTvRebacking(HeartLieAc.this,heart_lie_btn_text))
                        break;
                    isPressed = false;
                    heart_question_start.setPressed(false);
                    // If getSpaceTime rejects the hold, replay is disabled and a tip is shown,
                    // with no result computed.
                    if (!UIUtils.getInstance().getSpaceTime(touchTimes)) {
                        UIUtils.getInstance().setRepeatTvUnable(HeartLieAc.this, heart_replay);
                        showT(R.string.heart_time_tips);
                        if (!IsShowCover){
                            showDown();
                        }
                    }else {
                        // An empty sb means no two-second window completed during the hold. The
                        // cover is shown again and ticks keep running so the user can retry.
                        if (sb.length()<1){
                            UIUtils.getInstance().setRepeatTvUnable(HeartLieAc.this, heart_replay);
                            showT(R.string.heart_value_tips);
                            FirstCheck=true;
                            coverRelat.setVisibility(View.VISIBLE);
                            IsShowCover=true;
                            relativeLayoutCheckLieGuide.setVisibility(View.GONE);
                            TextTips.setVisibility(View.VISIBLE);
                        }else {
                            // Stopping ticks freezes the chart on this measurement until the next
                            // press.
                            FirstCheck = false;
                            coverRelat.setVisibility(View.GONE);
                            IsShowCover=false;
                            relativeLayoutCheckLieGuide.setVisibility(View.GONE);
                            TextTips.setVisibility(View.VISIBLE);
                            UIUtils.getInstance().setRepeatTvEnable(HeartLieAc.this, heart_replay);
                            if (!TextUtils.isEmpty(current_bpm.getText().toString()) && MoneyTimeResult){
                                result_layout.setVisibility(View.VISIBLE);
                                relativeLayoutCheckLieGuide.setVisibility(View.INVISIBLE);
                            }else {
                                relativeLayoutCheckLieGuide.setVisibility(View.VISIBLE);
                                TextTips.setVisibility(View.INVISIBLE);
                            }
                            title_avg.setText(getR(R.string.heart_heart_current_avg));
                            // Each successful measurement gets a new id and clears the paid state,
                            // so every new result has to be paid for separately.
                            guaId = UIUtils.getInstance().getRandomValue();
							isPaySuccess=false;
							isJump=false;
							money_tip.setVisibility(View.VISIBLE);
                            avgvalue = UIUtils.getInstance().getHeartAvgValue(sb);
                            current_bpm.setText(avgvalue+getR(R.string.heart_unit));
                            info = new HeartLieInfo();
                            info.setCheckHeartCount(avgvalue);
                            info.setHeartLieID(guaId);
                            // The recording path is the app's external files directory plus the
                            // fixed FileName set on press.
                            info.setFilePath(GetNameApp.getInstance().getExternalFilesDir("").getAbsolutePath()+"/"+FileName);
                            // A true answer from getLieResult for this baseline and average marks
                            // the answer as not truthful.
                            if(UIUtils.getInstance().getLieResult(normal_heart_value,avgvalue)){
                                info.setTrueth(false);
                            }else {
                                info.setTrueth(true);
                            }
                        }
                    }
                    // Recording stops on every release path that gets past the replay check,
                    // whether or not a value was obtained.
                    RecorderUtil.getInstance().stopRecording();
                    UIUtils.getInstance().setTvText(heart_lie_btn_text,R.string.heart_button_press);
                    break;
            }
            return true;
        }
    };
    private String getR(int id){
        return getResources().getString(id);
    }

    private void showT(int resId){
        Toast.makeText(this,resId,Toast.LENGTH_SHORT).show();
    }
    /**
     * Entries 0 to 19 are fed one per tick into addY by MyHandler. Entry 20 is not part of that
     * sequence, since MyHandler uses it as the no-finger counter.
     */
    int[] waveform = {9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 7, 8, 9, 10, 11, 10, 10};
    private double addY=0;
    /*
     * 开启摄像头
     */
    private void openCamera() {
        // The camera is opened only if none is held. On failure camera stays null and only a toast
        // is shown; surfaceCreated then throws, and its catch just logs.
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (Exception e) {
                Toast.makeText(getBaseContext(),"Camera被占用，请先关闭", Toast.LENGTH_SHORT).show();
            }
        }
        // Resetting the start time keeps time spent paused out of the first rate window.
        startTime = System.currentTimeMillis();
    }

    /*
     * 关闭摄像头
     */
    private void closeCamera() {
        if (camera != null) {
            // The frame callback is detached before stopping and releasing, so no frame is
            // delivered for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public int sp2px(float spValue) {
        // Converts sp to pixels using the display's scaled density. For example, 16sp at a scaled
        // density of 2 gives 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, this.getResources().getDisplayMetrics());
    }

    public void paySucces() {
        if (IsClickable) {
            isPaySuccess = true;
            isJump = true;
            Intent intent = new Intent(this, HeartResultAc.class);
            // Unlike the other two launch paths, this one recomputes the average from sb instead
            // of using the stored avgvalue.
            int heartAvgValue = UIUtils.getInstance().getHeartAvgValue(sb);
            intent.putExtra("normalvalue", normal_heart_value);
            intent.putExtra("avgvalue", heartAvgValue);
            intent.putExtra("guaid", guaId);
            intent.putExtra("info", info);
            intent.putExtra("NeedSave", NeedSave);
            startActivity(intent);
            IsClickable = false;
        }
    }

    //是否需要保存录音文件
    public static boolean NeedSave = true;
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        // Attaches the preview surface and the frame callback. Any failure, including a null
        // camera, is only logged.
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d("Camera_Test","进入surfaceCreated");
            try {
                camera.setPreviewDisplay(previewHolder);
                camera.setPreviewCallback(previewCallback);
            } catch (Throwable t) {
                Log.e("PreviewDemo-surfaceCallback", "Exception in setPreviewDisplay()", t);
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d("Camera_Test","进入surfaceChanged");
            try {
                Camera.Parameters parameters = camera.getParameters();
                // Torch mode keeps the flash lit so a finger over the lens can be read. Choosing
                // the smallest preview size from HeartCameraUtils keeps each decoded frame small.
                // Errors here are swallowed and the preview simply does not start.
                parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
                Camera.Size size = HeartCameraUtils.getInstance().getSmallestPreviewSize(width, height, parameters);
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                }
                camera.setParameters(parameters);
                camera.startPreview();
            } catch (Throwable t) {
            }
        }

        // Nothing to do here, because the camera is released in onPause.
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    /**
     * Action the payment broadcast must use to reach this receiver.
     */
    public static final String pay_broadcast_lie = "pay_broadcast_lie";
    private boolean IsClickable = true;
	private MyPayHandler mHandler;
	private boolean FirstCheck=true;
    private int avgvalue=0;
    private boolean IsShowCover = true;
    /**
     * 支付成功广播接收者
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A code of 1 counts as success. Any other value, including a missing extra (read as
            // -1), is treated as a failure.
            int code = intent.getIntExtra("code", -1);
            if (code == 1) {
                Message message=Message.obtain();
                message.what=RECHARGE_OK;
                message.obj="";
                mHandler.sendMessage(message);
            } else {
                Message message=Message.obtain();
                message.what=RECHARGE_FAIL;
                message.obj="";
                mHandler.sendMessage(message);
            }
        }
    };
    /**
     * 支付Handler
     */
    static class MyPayHandler extends Handler{
        /**
         * A weak reference, so a payment message arriving after the activity is gone does nothing.
         */
        private WeakReference<HeartLieAc> mOuter;

        public MyPayHandler(HeartLieAc activity){
            mOuter =new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HeartLieAc activity = mOuter.get();
            if (activity != null) {
                switch (msg.what) {
                    case RECHARGE_OK:
                        // On success the result screen opens with the values stored at release,
                        // but only if IsClickable allows it. On failure only closeCamera is
                        // restored.
                        if (activity.IsClickable){
                        activity.isPaySuccess = true;
                        activity.isJump=true;
                        Intent intent = new Intent(activity, HeartResultAc.class);
                        intent.putExtra("normalvalue", activity.normal_heart_value);
                        intent.putExtra("avgvalue", activity.avgvalue);
                        intent.putExtra("guaid", activity.guaId);
                        intent.putExtra("info", activity.info);
                        intent.putExtra("NeedSave", NeedSave);
                        activity.startActivity(intent);
                        activity.IsClickable = false;
                        activity.closeCamera=true;
                        }
                        break;
                    case RECHARGE_FAIL:
                        activity.closeCamera=true;
                        break;
                }
            }
        }
    }
	/**
	 * Set on every press and read at release before the result panel is shown.
	 */
	private boolean MoneyTimeResult = true;
}
