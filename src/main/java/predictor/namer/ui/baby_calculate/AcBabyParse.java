/*
 * Runs a progress screen while a pair of parent face images is sent to a remote detection service,
 * then passes the service's result on to the result screen. The incoming model names two image
 * files under the face-file directory. They are shown as two cross-fading heads and uploaded
 * together with the gender and order id. Five step icons spin one after another for two seconds
 * each, and the last keeps spinning until the asynchronous reply has filled baByResult; the result
 * is then saved and passed on, and this screen closes. Network or service failures bring up a
 * dialog whose button closes the screen, and checkFinish, set once any reply arrives, lets back
 * leave without the cancel prompt.
 */
package predictor.namer.ui.baby_calculate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.ui.expand.heart.model.CircleImageView;
import predictor.namer.util.OkHttpUtils;

public class AcBabyParse extends BaseActivity implements View.OnClickListener {

    private ImageView img_upload, img_discern, img_parse, img_change, img_create;
    private CircleImageView img_head_father, img_head_mother;
    /**
     * Input passed in by the caller; it supplies the image names, gender and order id, and is only
     * assigned in onCreate.
     */
    private BaByResultModel baByResultModel;
    /**
     * False until the upload callback runs on the UI thread; while it is false, back asks for
     * confirmation instead of leaving.
     */
    private boolean checkFinish;
    /**
     * Set in loadData and uploaded by getResult, so loadData must run first.
     */
    private File maleImage, femaleImage;
    /**
     * Server result, null until a reply with ResultCode "0" is parsed; the last step animation
     * polls it on each repeat.
     */
    private BaByResultModel baByResult;
    private ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_baby_parse);
        setWindowStatusBarColor(Color.parseColor("#FF0091FF"));
        // The extra under this key is required, because loadData and getResult dereference it
        // without a null check.
        baByResultModel = (BaByResultModel) getIntent().getSerializableExtra("baByResultModel");
        // initView must come first because loadData writes bitmaps into the views, and loadData
        // must run before getResult because the upload reads maleImage and femaleImage.
        initView();
        loadData();
        getResult();
    }

    private void loadData() {
        // The model's path fields are joined to the FaceFileUtils directory by plain string
        // concatenation, with no separator added here.
        maleImage = new File(FaceFileUtils.getInstance(this).getFilePath() + baByResultModel.malePath);
        femaleImage = new File(FaceFileUtils.getInstance(this).getFilePath() + baByResultModel.femalePath);
        Bitmap bitmap = FaceFileUtils.getInstance(context).getLocalBitmap(maleImage.getAbsolutePath());
        img_head_father.setImageBitmap(bitmap);
        Bitmap bitmap1 = FaceFileUtils.getInstance(context).getLocalBitmap(femaleImage.getAbsolutePath());
        img_head_mother.setImageBitmap(bitmap1);
        startFatherAnimation();
        startUploadAnimation();
    }

    //父母头像变换动画
    private void startFatherAnimation() {
        // Both views use the same 2000 ms linear reverse-repeat with opposite ranges, so the
        // father's alpha is always one minus the mother's: at 500 ms the father is at 0.25 and the
        // mother at 0.75, and a full swap there and back takes 4000 ms.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        img_head_father.startAnimation(animation);
        AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
        animation2.setDuration(2000);
        animation2.setRepeatCount(Animation.INFINITE);
        animation2.setRepeatMode(Animation.REVERSE);
        animation2.setInterpolator(new LinearInterpolator());
        img_head_mother.startAnimation(animation2);
    }

    /**
     * First link of a chain in which each step spins once for 2000 ms and its onAnimationEnd
     * starts the next, so upload, discern, parse and change finish at roughly 2, 4, 6 and 8
     * seconds.
     */
    private void startUploadAnimation() {
        img_upload.setImageResource(R.drawable.face_parse_run);
        // The pivot is at half the view's own width and height, so the icon spins about its
        // centre.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 设置动画执行的时间
        animation.setDuration(2000);
        // 设置旋转的动作类型为：线性
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The finished rotation is dropped before the icon is swapped to the success
                // image.
                img_upload.clearAnimation();
                img_upload.setImageResource(R.drawable.face_parse_success);
                startDiscernAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 开始动画
        img_upload.startAnimation(animation);
    }

    /**
     * Second step, started only from the upload step's end callback; it is the same single 2000 ms
     * spin.
     */
    private void startDiscernAnimation() {
        img_discern.setImageResource(R.drawable.face_parse_run);
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 设置动画执行的时间
        animation.setDuration(2000);
        // 设置旋转的动作类型为：线性
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_discern.clearAnimation();
                img_discern.setImageResource(R.drawable.face_parse_success);
                startParseAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 开始动画
        img_discern.startAnimation(animation);
    }

    /**
     * Third step, chained from the end of the discern step.
     */
    private void startParseAnimation() {
        img_parse.setImageResource(R.drawable.face_parse_run);
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 设置动画执行的时间
        animation.setDuration(2000);
        // 设置旋转的动作类型为：线性
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_parse.clearAnimation();
                img_parse.setImageResource(R.drawable.face_parse_success);
                startChangeAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 开始动画
        img_parse.startAnimation(animation);
    }

    /**
     * Fourth step, chained from the end of the parse step; its end starts the final, open-ended
     * step.
     */
    private void startChangeAnimation() {
        img_change.setImageResource(R.drawable.face_parse_run);
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 设置动画执行的时间
        animation.setDuration(2000);
        // 设置旋转的动作类型为：线性
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_change.clearAnimation();
                img_change.setImageResource(R.drawable.face_parse_success);
                startCreateAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 开始动画
        img_change.startAnimation(animation);
    }

    /**
     * Unlike the other steps, this one repeats forever, and its repeat callback acts as a 2000 ms
     * poll for the server result instead of the animation ending on its own.
     */
    private void startCreateAnimation() {
        img_create.setImageResource(R.drawable.face_parse_run);
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 设置动画执行的时间
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        // 设置旋转的动作类型为：线性
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Checked only at repeat boundaries, so the hand-off waits for the next full turn:
                // with this step starting at 8 s, a reply at 5 s leads to navigation at 10 s, and
                // a reply at 11 s leads to navigation at 12 s.
                if (baByResult != null) {
                    // The result goes to BabyUtils.saveResult with its order id before navigation,
                    // and finish removes this screen so that back from the result screen does not
                    // return here.
                    BabyUtils.saveResult(baByResult.order, baByResult);
                    img_create.clearAnimation();
                    img_create.setImageResource(R.drawable.face_parse_success);
                    Intent intent = new Intent(AcBabyParse.this, AcBabyResult.class);
                    intent.putExtra("baByResultModel", baByResult);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // 开始动画
        img_create.startAnimation(animation);
    }

    /**
     * Shows the failure dialog; msg is the text shown and canRetry is forwarded to DialogNoFace
     * unchanged.
     */
    private void imageError(String msg, boolean canRetry) {
        // A screen the user has cancelled shows nothing more.
        if (isFinishing()) {
            return;
        }
        // Only the upload icon is reset to its ready image here.
        img_upload.clearAnimation();
        img_upload.setImageResource(R.drawable.face_parse_ready);

        DialogNoFace dialogNoFace = DialogNoFace.getInstance(msg, canRetry);
        // Whatever the dialog offers, its click listener closes this screen.
        dialogNoFace.setOnClickListener(new DialogNoFace.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        dialogNoFace.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        // Before any reply arrives, back does not leave directly; it asks the user to confirm
        // cancelling detection.
        if (checkFinish) {
            super.onBackPressed();
        } else {
            showBackTips();
        }
    }

    private void showBackTips() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AcBabyParse.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("提示");
        builder.setMessage("正在检测人脸，是否要取消检测？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming reports RESULT_CANCELED to a caller that started this screen for a
                // result and closes it; a later upload failure then meets the isFinishing check in
                // imageError.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // A null listener on the negative button only dismisses the dialog and keeps detection
        // running.
        builder.setNegativeButton("取消", null);
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 初始化view
     */
    private void initView() {
        img_upload = findViewById(R.id.img_upload);
        img_discern = findViewById(R.id.img_discern);
        img_parse = findViewById(R.id.img_parse);
        img_change = findViewById(R.id.img_change);
        img_create = findViewById(R.id.img_create);
        img_head_father = findViewById(R.id.img_head_father);
        img_head_mother = findViewById(R.id.img_head_mother);
        img_back = findViewById(R.id.img_back);
        // Only the back arrow gets a click listener, so onClick handles that single id.
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Routed through onBackPressed so the arrow follows the same confirmation rule as
                // the system back key.
                onBackPressed();
                break;
        }
    }

    private void getResult() {
        Map<String, Object> mapParams = new HashMap<>();
        // Gender is sent in its string form; the two files passed below are the ones built in
        // loadData.
        mapParams.put("gender", baByResultModel.Gender + "");
        mapParams.put("OrderId", baByResultModel.order);
        // The call is asynchronous, and both callbacks switch to the UI thread with runOnUiThread
        // before touching views or fields.
        OkHttpUtils.postForBaby(BabyAPI.Detect, mapParams, maleImage, femaleImage, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any reply, even a failed one, ends the back-key confirmation phase.
                        checkFinish = true;
                        // A network failure is the only case flagged as retryable.
                        imageError("网络连接异常", true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read inside the callback before the hop, so this blocking read does
                // not run on the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            checkFinish = true;
                            JSONObject jsonObject = new JSONObject(result);
                            // getString throws if ResultCode is absent and lands in the catch
                            // below; optString makes Message and Data fall back to empty strings.
                            String ResultCode = jsonObject.getString("ResultCode");
                            String Message = jsonObject.optString("Message");
                            String Data = jsonObject.optString("Data");
                            // Only the string "0" counts as success; any other code shows the
                            // server's Message, with no retry.
                            if ("0".equals(ResultCode)) {
                                Gson gson = new Gson();
                                // If Data is missing or malformed, either fromJson or the field
                                // writes below fail, and the catch handles it.
                                baByResult = gson.fromJson(Data, new TypeToken<BaByResultModel>() {
                                }.getType());
                                // The timestamp, image names and order id are set from the input
                                // model in the same UI-thread runnable, so the repeat callback
                                // never sees the object half filled.
                                baByResult.orderTime = System.currentTimeMillis();
                                baByResult.malePath = baByResultModel.malePath;
                                baByResult.femalePath = baByResultModel.femalePath;
                                baByResult.order = baByResultModel.order;
                            } else {
                                imageError(Message + "", false);
                            }
                        } catch (Exception e) {
                            // JSON errors, a missing ResultCode and a failed parse of Data all end
                            // here alike, and none is offered as retryable.
                            imageError("服务器正在维护", false);
                        }
                    }
                });
            }
        });
    }
}
