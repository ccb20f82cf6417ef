/*
 * Runs a temple fortune-drawing screen. The user picks a temple, which sets the god image, and can
 * light incense, which is a flag kept by PreferenceMarkHistory. The user then draws a lot with the
 * sign button or by shaking the phone. A draw plays a frame animation, with sound if enabled, for
 * the animation's total frame time, then shows a random mark for the chosen temple in a PoemView.
 * One MyDialog is reused in turn for the temple chooser, the poem and the cup-throw chooser. The
 * "file_temple" preferences hold the chosen temple, written in onDestroy, and the sound on/off
 * flag.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.List;
import java.util.Random;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyDialog;
import predictor.namer.widget.TitleBarView;

public class AcProphecyMain extends BaseActivity implements View.OnClickListener ,TempleChooseView.OnItemClickListner{
    private ImageView imgGod;
    private ImageButton btnSign,btnShengbei,btnHistoryBook,censer;

    /**
     * Holds the code last passed to setTemple; ShowResult upper-cases it for the mark lookup and
     * WriteTemple saves it.
     */
    private String temple = "";//当前选中的庙宇
    /**
     * Shared dialog whose content view is swapped before each show, so only one of chooser, poem
     * or cup-throw chooser is visible at a time.
     */
    private MyDialog dialog;
    private TempleChooseView templesView;
    private MediaPlayer mediaPlayer;
    private PoemView poemView;

    private ShengbeiChooseView shengbeiChooseView;
    private ShengbeiResultView resultView;
    private MyDialog shengbeiDialog;

    //音量开关
    private ImageView iv_sound;

    /**
     * findView must run before init, because init attaches click listeners to the views it looks
     * up.
     */
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_prophecy_main);
        this.getTitleBar().setTitle(R.drawable.nav_title_divination);
        initTitle();
        findView();
        init();
        // Whenever the incense flag is off at creation, the incense is shown and the flag is saved
        // as on, so the user can draw at once.
        if(!PreferenceMarkHistory.hasSmoke(this) ){
            showSmoke();
            PreferenceMarkHistory.addSmoke(this);
        }
        // The censer is disabled after its listener is attached, so taps on it do not reach the
        // censer case of onClick while it stays disabled.
        censer.setEnabled(false);
    }
    private void initTitle(){
        TitleBarView titleBar = this.getTitleBar();
         // Flips the stored sound flag, then reads it back to pick the horn icon; switching off
         // also stops any sound that is playing.
         iv_sound = titleBar.getImageView(R.drawable.nav_ic_horn_1, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                boolean b = !ReadVolume();
                WriteVolume(b);
                if(ReadVolume())
                {
                    iv_sound.setImageResource(R.drawable.nav_ic_horn_1);
                }
                else
                {
                    iv_sound.setImageResource(R.drawable.nav_ic_horn_0);
                    if(mediaPlayer!=null)
                    {
                        mediaPlayer.stop();
                    }
                }

            }
        });
        // With no stored flag ReadVolume returns true, so the horn starts in the on state.
        iv_sound.setImageResource(ReadVolume() ? R.drawable.nav_ic_horn_1 : R.drawable.nav_ic_horn_0);
        titleBar.addRightButton(iv_sound);

    }
    private void findView(){
        imgGod = (ImageView)this.findViewById(R.id.imgGod);
        btnSign = (ImageButton)this.findViewById(R.id.btnSign);
        btnShengbei = (ImageButton)this.findViewById(R.id.btnShengbei);
        btnHistoryBook = (ImageButton)this.findViewById(R.id.btnHistoryBook);
        censer = (ImageButton)findViewById(R.id.censer);
    }
    private void init(){
        // The shake listener is registered here at creation, registered again in onResume and
        // removed in onPause.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        detector = new ShakeDetector();
        mSensorManager.registerListener(detector,
                sensor, SensorManager.SENSOR_DELAY_GAME);

        dialog = new MyDialog(this);
        // Any dismissal of the shared dialog clears isShowing and puts back the still sign image,
        // which is what lets praySign start another draw.
        dialog.setOndismisListner(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                isShowing = false;
                btnSign.setBackgroundResource(R.drawable.sign_1);
            }
        });
        initShengbeiView();
        templesView = new TempleChooseView(this);
        templesView.setItemClickListner(this);
        imgGod.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        btnShengbei.setOnClickListener(this);
        btnHistoryBook.setOnClickListener(this);
        censer.setOnClickListener(this);
        // ReadTemple gives "none" when nothing was saved; then "yl" is used and the temple chooser
        // opens so the user can pick.
        curGod = ReadTemple();
        if(curGod.equals("none")) {
            setTemple("yl");
            dialog.setContentView(templesView);
            dialog.show();
        } else {
            setTemple(curGod);
        }
        poemView = new PoemView(this);
        // Choosing to interpret the lot opens AcJieqianResult with the mark and the source "sign",
        // then closes the dialog, which also resets the draw guard.
        poemView.setOnClickJeiqianListner(new PoemView.OnclickJieqianListner() {
            @Override
            public void clickJieqian(MyMarkInfo markInfo) {
                Intent intent = new Intent(AcProphecyMain.this,AcJieqianResult.class);
                intent.putExtra("markInfo",markInfo);
                intent.putExtra("from", "sign");
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }
    /**
     * The cup-throw flow uses two dialogs: the chooser sits in the shared dialog, and the result
     * view has its own dialog.
     */
    private void initShengbeiView(){
        shengbeiChooseView = new ShengbeiChooseView(this);
        shengbeiDialog = new MyDialog(this);
        resultView = new ShengbeiResultView(this);
        resultView.setOnclickBtnListner(new ShengbeiResultView.OnclickBtnListner() {
            @Override
            public void OnclickClose() {
                shengbeiDialog.dismiss();
            }
        });
        shengbeiDialog.setContentView(resultView);
        // After the big or small style is set on the result view, the shared dialog holding the
        // chooser is closed before the result dialog opens.
        shengbeiChooseView.setOnChooseBigOrLitterListner(new ShengbeiChooseView.OnChooseBigOrLitterListner() {
            @Override
            public void Onchoose(boolean big) {
                if(big)
                    resultView.ShowBigStyle();
                else
                    resultView.ShowLitterStyle();
                dialog.dismiss();
                shengbeiDialog.show();

            }
        });

    }

    /**
     * A code outside the listed ones leaves the god image as it was, but is still stored in temple
     * and used for lookup.
     */
    private void setTemple(String temple) {
        if (temple.equals("gy")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_gy);
        }else if (temple.equals("gg")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_gg);
        }else if (temple.equals("hdx")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_hdx);
        }else if (temple.equals("mz")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_mz);
        }else if (temple.equals("yl")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_yl);
        }else if (temple.equals("zg")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_zg);
        }else if (temple.equals("lz")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_lz);
        }else if (temple.equals("cg")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_cg);
        }else if (temple.equals("kz")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_kz);
        }else if (temple.equals("cs")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_cs);
        } else if (temple.equals("tdg")) {
            imgGod.setImageResource(R.drawable.qiuqian_god_tdg);
        }
        this.temple = temple;
    }
    @Override
    public void onItemClick(TempleInfo info) {
        setTemple(info.data);
        curGod = info.data;
        dialog.dismiss();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSign:
                if(PreferenceMarkHistory.hasSmoke(this) ){
                    praySign();
                }
                else
                    Toast.makeText(this, R.string.prophecy_add_smoke_first2,
                            Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnShengbei:
                if(PreferenceMarkHistory.hasSmoke(this) ) {
                    dialog.setContentView(shengbeiChooseView);
                    dialog.show();
                }
                else
                    Toast.makeText(this, R.string.prophecy_add_smoke_first2,
                            Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnHistoryBook:
                Intent intent = new Intent(AcProphecyMain.this,AcMarkHistory.class);
                startActivity(intent);
                break;
            case R.id.imgGod:
                dialog.setContentView(templesView);
                dialog.show();
                break;
            case R.id.censer:
                // The censer toggles both the visible smoke and the saved flag, so the state lasts
                // across launches.
                if(PreferenceMarkHistory.hasSmoke(this))
                {
                    hideSmoke();
                    Toast.makeText(this, R.string.prophecy_pause_pray, Toast.LENGTH_SHORT).show();
                    PreferenceMarkHistory.hideSmoke(this);
                }
                else
                {
                    showSmoke();
                    Toast.makeText(this, R.string.prophecy_start_pray, Toast.LENGTH_SHORT).show();
                    PreferenceMarkHistory.addSmoke(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the marks stored for the upper-cased temple code and picks one at random. For example,
     * with 100 marks nextInt(100) gives an index from 0 to 99. An empty list makes nextInt throw,
     * which the catch in praySign's delayed task absorbs.
     */
    private void ShowResult(){
        List<MyMarkInfo> currMarks = MarkDatabaseUtil
                .getMarkInfos(this,temple.toUpperCase());
        Random random = new Random();
        MyMarkInfo info = currMarks.get(random.nextInt(currMarks.size()));
        if(info != null){
            poemView.setData(info);
            dialog.setContentView(poemView);
            dialog.show();
        }

    }
    /**
     * Set while a draw animation or its result dialog is up, so repeated taps or shakes during a
     * draw are ignored.
     */
    private boolean isShowing = false;
    public void praySign(){
        if(isShowing)
            return;
        isShowing = true;
        // Swapping in the animation background makes getBackground return an AnimationDrawable,
        // which the cast on the next line relies on.
        btnSign.setBackgroundResource(R.anim.sign_gif);
        final AnimationDrawable anim = (AnimationDrawable) btnSign
                .getBackground();
        anim.start();
        if(ReadVolume()) {
            // Any earlier player is released before a new one is made, so only one player is held
            // at a time.
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this,
                    R.raw.mark_sound_1);
            // The first sound loops until the delayed task below releases it.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
        // 给定帧动画总时间
        int time = 0;
        // Adds up every frame's duration to get the delay before the result. For example, 8 frames
        // of 125 ms give 1000 ms.
        for (int i = 0; i < anim.getNumberOfFrames(); i++) {
            // 每一帧所设置的时间
            int duration = anim.getDuration(i);
            time += duration;

        }
        // The Handler is bound to the calling thread's looper, so the result step runs on that
        // thread after the animation time.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    anim.stop();
                    // The looping draw sound is released before the one-shot result sound is made.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    if(ReadVolume()) {
                        mediaPlayer = MediaPlayer.create(AcProphecyMain.this,
                                R.raw.mark_sound_2);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.start();
                    }
                    ShowResult();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, time);
    }

    @Override
    protected void onDestroy() {
        // Saves the current temple for the next launch and frees the media player.
        super.onDestroy();
        WriteTemple();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    // 写入
    public void WriteTemple(){
        // commit writes the preference synchronously before returning.
        SharedPreferences notefile =  getSharedPreferences("file_temple", MODE_PRIVATE);
        SharedPreferences.Editor editor = notefile.edit();
        //存入数据
        editor.putString("key_temple", temple);
        //提交修改
        editor.commit();
    }
    // 读取
    public String ReadTemple(){
        SharedPreferences notefile =  getSharedPreferences("file_temple", MODE_PRIVATE);
        // Returns "none" when no temple has been saved, which init treats as first use.
        return notefile.getString("key_temple", "none");
    }
    public boolean ReadVolume(){
        SharedPreferences notefile =  getSharedPreferences("file_temple", MODE_PRIVATE);
        // Any stored value other than "on" counts as off; a missing value counts as on.
        String value = notefile.getString("key_volume", "on");
        return value.equals("on") ? true : false;
    }
    public void WriteVolume(boolean value){
        SharedPreferences notefile =  getSharedPreferences("file_temple", MODE_PRIVATE);
        SharedPreferences.Editor editor = notefile.edit();
        //存入数据
        editor.putString("key_volume", value ? "on" : "off");
        //提交修改
        editor.commit();
    }
    public void onResume(){
        super.onResume();
        // Registers the shake listener again each time the screen comes back to the front.
        mSensorManager.registerListener(detector, sensor,
                SensorManager.SENSOR_DELAY_GAME);
    }

    public void onPause(){
        super.onPause();
        // Removing the listener while paused stops shake draws when the screen is not visible.
        mSensorManager.unregisterListener(detector);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        fireanim();
        smokeAnim();
        if(PreferenceMarkHistory.hasSmoke(this))
            showSmoke();
        else
            hideSmoke();
    }
    /**
     * Looks up the fire, incense and smoke views on each call instead of keeping fields.
     */
    private void showSmoke() {
        ImageView fire_left = (ImageView) findViewById(R.id.fire_left);
        ImageView fire_right = (ImageView) findViewById(R.id.fire_right);
        ImageView imgSmoke1 = (ImageView) findViewById(R.id.imgSmoke1);
        ImageView imgSmoke2 = (ImageView) findViewById(R.id.imgSmoke2);
        ImageView imgSmoke3 = (ImageView) findViewById(R.id.imgSmoke3);
        ImageButton incense = (ImageButton)findViewById(R.id.incense);
        fire_left.setVisibility(View.VISIBLE);
        fire_right.setVisibility(View.VISIBLE);
        incense.setVisibility(View.VISIBLE);
        imgSmoke1.setVisibility(View.VISIBLE);
        imgSmoke2.setVisibility(View.VISIBLE);
        imgSmoke3.setVisibility(View.VISIBLE);
    }
    /**
     * Uses INVISIBLE, so the hidden views still take up their layout space.
     */
    private void hideSmoke() {
        ImageView fire_left = (ImageView) findViewById(R.id.fire_left);
        ImageView fire_right = (ImageView) findViewById(R.id.fire_right);
        ImageView imgSmoke1 = (ImageView) findViewById(R.id.imgSmoke1);
        ImageView imgSmoke2 = (ImageView) findViewById(R.id.imgSmoke2);
        ImageView imgSmoke3 = (ImageView) findViewById(R.id.imgSmoke3);
        ImageButton incense = (ImageButton)findViewById(R.id.incense);
        fire_left.setVisibility(View.INVISIBLE);
        fire_right.setVisibility(View.INVISIBLE);
        incense.setVisibility(View.INVISIBLE);
        imgSmoke1.setVisibility(View.INVISIBLE);
        imgSmoke2.setVisibility(View.INVISIBLE);
        imgSmoke3.setVisibility(View.INVISIBLE);
    }
    private void fireanim() {
        ImageView fire_left = (ImageView) findViewById(R.id.fire_left);
        ImageView fire_right = (ImageView) findViewById(R.id.fire_right);
        fire_left.setBackgroundResource(R.anim.fire_gif);
        fire_right.setBackgroundResource(R.anim.fire_gif);
        AnimationDrawable mAnim_left = (AnimationDrawable) fire_left
                .getBackground();
        AnimationDrawable mAnim_right = (AnimationDrawable) fire_right
                .getBackground();
        mAnim_left.start();
        mAnim_right.start();
    }

    private void smokeAnim() {
        ImageView imgSmoke1 = (ImageView) findViewById(R.id.imgSmoke1);
        ImageView imgSmoke2 = (ImageView) findViewById(R.id.imgSmoke2);
        ImageView imgSmoke3 = (ImageView) findViewById(R.id.imgSmoke3);
        imgSmoke1.setBackgroundResource(R.anim.smoke_anim);
        imgSmoke2.setBackgroundResource(R.anim.smoke_anim);
        imgSmoke3.setBackgroundResource(R.anim.smoke_anim);
        AnimationDrawable mAnim1 = (AnimationDrawable) imgSmoke1
                .getBackground();
        AnimationDrawable mAnim2 = (AnimationDrawable) imgSmoke2
                .getBackground();
        AnimationDrawable mAnim3 = (AnimationDrawable) imgSmoke3
                .getBackground();
        mAnim1.start();
        mAnim2.start();
        mAnim3.start();
    }
    private SensorManager mSensorManager;
    private Sensor sensor;
    private ShakeDetector detector;
    private String curGod="";
    /**
     * Last accepted accelerometer reading; it starts at zero, so the first reading is compared
     * with a zero vector.
     */
    private float last_x = 0;
    private float last_y = 0;
    private float last_z = 0;
    private final int INTERVAL = 100;// 两次检测的时间间隔
    private final int MAX_VALUE = 3000;// 力度阈值，等于这个值，才会进行相应的逻辑处理
    private long lastTime = 0;// 上一次检测时的时间
    /**摇一摇检测：晃动力度达到阈值时求签*/
    public   class  ShakeDetector implements SensorEventListener{
        //当sensor值发生改变时，触发
        public void onSensorChanged(SensorEvent event) {
            // Speed is the size of the change in acceleration times 10000, divided by the elapsed
            // milliseconds. For example, a change of 30 over 100 ms gives 30*10000/100 = 3000,
            // which reaches the threshold; the same change over 200 ms gives only 1500.
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            long nowTime = System.currentTimeMillis();
            long lapTime = nowTime - lastTime;
            //两次检测的时间间隔如果小于检测限度则放弃本次检测
            if (lapTime < INTERVAL) {
                return;
            }
            // Readings that arrive within INTERVAL return before this line, so neither the time
            // nor the last values move for them.
            lastTime = nowTime;
            double speed = Math
                    .sqrt(((x - last_x) * (x - last_x)
                            + (y - last_y) * (y - last_y)
                            + (z - last_z) * (z - last_z))) * 10000
            / lapTime;
            if ((float) speed >= MAX_VALUE) {
                System.out.println("摇到了！");
                // Shakes during a running draw fall through praySign's isShowing guard and do
                // nothing.
                if(PreferenceMarkHistory.hasSmoke(AcProphecyMain.this) )
                    praySign();
                else
                    Toast.makeText(AcProphecyMain.this, R.string.prophecy_add_smoke_first2,
                            Toast.LENGTH_SHORT).show();
            }
            // The baseline is updated after the check, so each comparison uses the previous
            // accepted reading.
            last_x = x;
            last_y = y;
            last_z = z;
        }
        //精度发生变化时
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    }


}
