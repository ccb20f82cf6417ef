/*
 * Collects a father photo and a mother photo, an optional baby photo and a gender choice, then
 * starts a parsing screen with a BaByResultModel. Each photo comes from the camera or a document
 * picker. It is decoded, rotated by its orientation degree and recompressed into a file named from
 * the order string and the slot, then sent to a crop screen whose result fills that slot. The type
 * field tells every callback which slot is being filled, so it is set on each tap before the
 * chooser opens. In example mode the inputs are disabled and the confirm button opens a bundled
 * sample result instead.
 */
package predictor.namer.ui.baby_calculate;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.ui.expand.facemeasure.utils.ProcessingUtils;
import predictor.namer.ui.expand.facemeasure.view.AcPictureCutClass;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.IOUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.util.PermissionUtils;
import predictor.namer.util.ToastUtil;

public class AcBabyCalculateMain extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the crop screen; camera and picker results use the literal codes 4354 and
     * 4355, so all three must stay distinct for onActivityResult to tell them apart.
     */
    public static final int CUT_IMAGE = 110;
    public static final int CHECK_IMAGE = 120;
    private NestedScrollView scroll_view;
    private RelativeLayout rl_title;
    private ImageView img_back;
    private TextView tv_history;
    private TextView tv_ok;
    private TextView tv_unborn, tv_already_born;
    private ImageView img_mother;
    private ImageView img_father;
    private TextView tv_example;
    private TextView tv_male;
    private TextView tv_female;
    private ImageView img_baby;
    private TextView tv_father;
    private TextView tv_mother;
    private TextView tv_baby;
    private LinearLayout ll_baby;
    private View view_baby;
    /**
     * Assigned only when a crop finishes for type 1 or 0; tv_ok refuses to continue while either
     * is null. The baby photo (type 2) is never stored in a field.
     */
    private File maleImage, femaleImage;
    /**
     * Slot being filled: 0 mother, 1 father, 2 baby. It is read again in onActivityResult to
     * choose the file name and target view, so it must not change between starting a pick and
     * receiving its result.
     */
    private int type;
    /**
     * Prefix of every image file name and copied into the model; if the extra is absent, string
     * concatenation makes the names start with "null".
     */
    private String order;
    private boolean isExample;
    /**
     * Requested only on the camera path; the gallery path needs no permission here.
     */
    private static String[] permissions = new String[]{Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_baby_calculate_main);
        setWindowStatusBarColor(Color.parseColor("#FF0083FB"));
        order = getIntent().getStringExtra("order");
        isExample = getIntent().getBooleanExtra("isExample", false);
        // initView must run first: it binds the views the example branch disables, and its
        // performClick calls preselect "already born" and male.
        initView();

        // Example mode shows bundled photos, disables every input and both mode toggles, hides the
        // example link and pulses the confirm button, whose click then skips all validation.
        if (isExample) {
            img_father.setImageResource(R.drawable.baby_father);
            img_father.setEnabled(false);
            tv_father.setVisibility(View.GONE);

            img_mother.setImageResource(R.drawable.baby_mother);
            img_mother.setEnabled(false);
            tv_mother.setVisibility(View.GONE);

            img_baby.setImageResource(R.drawable.baby_baby);
            img_baby.setEnabled(false);
            tv_baby.setVisibility(View.GONE);
            tv_male.setEnabled(false);
            tv_female.setEnabled(false);
            tv_ok.setText("查看示例结果");
            tv_example.setVisibility(View.GONE);
            tv_already_born.setEnabled(false);
            tv_unborn.setEnabled(false);
            giveAnimation();
        }

    }


    private void initView() {
        tv_baby = findViewById(R.id.tv_baby);
        img_baby = findViewById(R.id.img_baby);
        img_baby.setOnClickListener(this);
        tv_male = findViewById(R.id.tv_male);
        tv_male.setOnClickListener(this);
        tv_female = findViewById(R.id.tv_female);
        tv_female.setOnClickListener(this);
        ll_baby = findViewById(R.id.ll_baby);
        view_baby = findViewById(R.id.view_baby);

        tv_unborn = findViewById(R.id.tv_unborn);
        tv_unborn.setOnClickListener(this);
        tv_already_born = findViewById(R.id.tv_already_born);
        tv_already_born.setOnClickListener(this);
        // performClick goes through onClick, so the baby row starts visible with "already born"
        // selected; ll_baby and view_baby are bound just above, which this needs.
        tv_already_born.performClick();

        tv_father = findViewById(R.id.tv_father);
        tv_mother = findViewById(R.id.tv_mother);
        scroll_view = findViewById(R.id.scroll_view);
        // Scroll distance, 100 dp in pixels, over which the title bar fades from transparent to
        // fully opaque.
        final int ScrollH = DisplayUtil.dip2px(this, 100);
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int origin = Color.parseColor("#FF0083FB");
                // Alpha grows linearly with scroll: with ScrollH at 300 px, scrollY 150 gives
                // 127.5, cast to 127; anything past 300 px is clamped to 255.
                float alpha = scrollY / (float) ScrollH * 255;
                if (alpha > 255) alpha = 255.0f;
                // Keeps the status-bar blue and varies only alpha. rl_title is bound further down,
                // which works because scroll callbacks arrive after initView has returned.
                rl_title.setBackgroundColor(Color.argb((int) alpha, Color.red(origin), Color.green(origin), Color.blue(origin)));
            }
        });
        rl_title = findViewById(R.id.rl_title);
        img_mother = findViewById(R.id.img_mother);
        img_mother.setOnClickListener(this);
        img_father = findViewById(R.id.img_father);
        img_father.setOnClickListener(this);
        tv_example = findViewById(R.id.tv_example);
        tv_example.setOnClickListener(this);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_history = findViewById(R.id.tv_history);
        tv_history.setOnClickListener(this);
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        // Default gender is male; this must come after tv_female is bound, since the click handler
        // deselects it.
        tv_male.performClick();
    }

    /**
     * 按钮呼吸动画
     */
    private void giveAnimation() {
        // Scales from 80% to 100% about the view's centre. Each half cycle lasts 500 ms and the
        // animation repeats forever in reverse, giving a pulse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        tv_ok.startAnimation(scaleAnimation);
        tv_ok.startAnimation(scaleAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_mother:
                type = 0;
                showSelectImage();
                break;
            case R.id.img_father:
                type = 1;
                showSelectImage();
                break;
            case R.id.tv_example:
                // The sample result is a raw JSON resource parsed by Gson into the model;
                // isExample lets the result screen treat it as a sample.
                String data = IOUtils.inputStreamToString(getResources().openRawResource(R.raw.baby_example));
                BaByResultModel baByResultModel = new Gson().fromJson(data, BaByResultModel.class);
                Intent intent = new Intent(this, AcBabyResult.class);
                intent.putExtra("baByResultModel", baByResultModel);
                intent.putExtra("isExample", true);
                startActivity(intent);
                break;
            case R.id.tv_male:
                tv_male.setSelected(true);
                tv_female.setSelected(false);
                break;
            case R.id.tv_female:
                tv_female.setSelected(true);
                tv_male.setSelected(false);
                break;
            case R.id.tv_unborn:
                tv_unborn.setSelected(true);
                tv_already_born.setSelected(false);
                ll_baby.setVisibility(View.GONE);
                view_baby.setVisibility(View.GONE);
                break;
            case R.id.tv_already_born:
                tv_unborn.setSelected(false);
                tv_already_born.setSelected(true);
                ll_baby.setVisibility(View.VISIBLE);
                view_baby.setVisibility(View.VISIBLE);
                break;
            case R.id.img_baby:
                type = 2;
                showSelectImage();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_history:
                startActivity(new Intent(this, AcBabyMy.class));
                break;
            case R.id.tv_ok:
                // In example mode this repeats the tv_example path and returns before any checks.
                if (isExample) {
                    data = IOUtils.inputStreamToString(getResources().openRawResource(R.raw.baby_example));
                    baByResultModel = new Gson().fromJson(data, BaByResultModel.class);
                    intent = new Intent(this, AcBabyResult.class);
                    intent.putExtra("baByResultModel", baByResultModel);
                    intent.putExtra("isExample", true);
                    startActivity(intent);
                    return;
                }
                // First tap may only show the tip: tipsSelectImage clears the flag, so the next
                // tap goes on to the photo checks.
                if (BabyUtils.isNeedTipsSelectImage()) {
                    tipsSelectImage();
                    return;
                }
                if (maleImage == null) {
                    ToastUtil.makeText("请上传爸爸照片");
                    return;
                }
                if (femaleImage == null) {
                    ToastUtil.makeText("请上传妈妈照片");
                    return;
                }
                // Only file names go into the model. getFileName(1) and getFileName(0) rebuild the
                // names used when saving, so they match the cropped files for the same order.
                // Gender is 1 for male and 0 for female.
                baByResultModel = new BaByResultModel();
                baByResultModel.order = order;
                baByResultModel.Gender = tv_male.isSelected() ? 1 : 0;
                baByResultModel.malePath = getFileName(1);
                baByResultModel.femalePath = getFileName(0);

                intent = new Intent(this, AcBabyParse.class);
                intent.putExtra("baByResultModel", baByResultModel);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showSelectImage() {
        DialogSelectImage dialogSelectImage = DialogSelectImage.getInstance();
        dialogSelectImage.setOnClickListener(new DialogSelectImage.OnClickListener() {
            @Override
            public void onClick(boolean isCamera) {
                // The camera path stops without opening anything when
                // PermissionUtils.IsShowPermissions returns false for any listed permission.
                if (isCamera) {     //如果获取权限失败则退出
                    for (String permission : permissions) {
                        if (!PermissionUtils.IsShowPermissions(AcBabyCalculateMain.this, permission)) {
                            return;
                        }
                    }
                    PermissionUtils.requestPermissions(AcBabyCalculateMain.this, permissions, false, new PermissionUtils.onPermissionInterface() {
                        @Override
                        public void onCompleted(boolean isAllGranted) {
                            // The camera writes straight into the slot's file through
                            // EXTRA_OUTPUT. From Android N a FileProvider content Uri is needed,
                            // because file Uris may not be exposed to other apps.
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
                            File file = FaceFileUtils.getInstance(AcBabyCalculateMain.this).CreateFile(FaceFileUtils.getInstance(AcBabyCalculateMain.this).getFilePath(), getFileName(type));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri fileUri = FileProvider.getUriForFile(AcBabyCalculateMain.this, getPackageName() + ".fileprovider", file);//通过FileProvider创建一个content类型的Uri
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            } else {
                                Uri fileUri = Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            }
                            startActivityForResult(intent, 4354);// 拍照
                        }
                    });
                } else {
                    // Picker limited to openable JPEG documents; its result returns with code
                    // 4355.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/jpeg");
                    startActivityForResult(intent, 4355);// 相册
                }
            }
        });
        dialogSelectImage.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The name is resolved from the current type before checking which request returned, and
        // all three branches reuse it.
        String fileName = getFileName(type);
        android.util.Log.e("onActivityResult", fileName);
        // Cancelled results do nothing, so earlier previews and File fields stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4355 && intent != null) { // 相册
                Uri mUri = intent.getData();    //照片原始路径
                Cursor mCursor = getContentResolver().query(mUri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (mCursor != null)
                    mCursor.moveToFirst();
                try {
                    // The Uri is opened three times because each read consumes its stream: once
                    // for decode options, once to decode and once for the orientation degree. If
                    // rotation fails, the unrotated bitmap is saved.
                    BitmapFactory.Options options = ProcessingUtils.getInstance(this).getBitmapOptions(getContentResolver().openInputStream(mUri), false);
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(mUri), null, options);
                    try {
                        int degree = ProcessingUtils.getInstance(this).readPictureDegree(getContentResolver().openInputStream(mUri));
                        bitmap = ProcessingUtils.getInstance(this).rotaPicture(degree, bitmap);
                    } catch (Exception e) {
                        // ignore
                    }
                    // Writes the processed bitmap under the slot's name in the FaceFileUtils
                    // directory, where the crop screen looks it up by fileName.
                    ProcessingUtils.getInstance(this).compressBmpToFile(bitmap, FaceFileUtils.getInstance(context).CreateFile(FaceFileUtils.getInstance(context).getFilePath(), fileName));
                    if (mCursor != null)
                        mCursor.close();
                } catch (Exception e) {
                    android.util.Log.e("Exception", android.util.Log.getStackTraceString(e));
                    e.printStackTrace();
                }
                // Runs whether or not the copy above succeeded.
                Intent i = new Intent(this, AcPictureCutClass.class);
                i.putExtra("fileName", fileName);
                i.putExtra("isNewFace", true);
                startActivityForResult(i, CUT_IMAGE);
            } else if (requestCode == 4354) { // 拍照
                // The camera already wrote here through EXTRA_OUTPUT, so this branch needs no data
                // Intent and does not check intent for null.
                String path = FaceFileUtils.getInstance(this).getFilePath() + fileName;// 获取上次拍照的照片路径
                try {
                    BitmapFactory.Options options = ProcessingUtils.getInstance(this).getBitmapOptions(new FileInputStream(new File(path)), false);
                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(path)), null, options);
                    // Orientation is read from the path here, while the picker branch reads it
                    // from a stream.
                    int degree = ProcessingUtils.getInstance(this).readPictureDegree(path);
                    bitmap = ProcessingUtils.getInstance(this).rotaPicture(degree, bitmap);
                    // 重新保存到 filedir 中
                    ProcessingUtils.getInstance(this).compressBmpToFile(bitmap, FaceFileUtils.getInstance(context).CreateFile(FaceFileUtils.getInstance(context).getFilePath(), fileName));
                } catch (Exception e) {
                    android.util.Log.e("Exception", android.util.Log.getStackTraceString(e));
                    e.printStackTrace();
                }

                Intent i = new Intent(this, AcPictureCutClass.class);
                i.putExtra("isNewFace", true);
                i.putExtra("fileName", fileName);
                startActivityForResult(i, CUT_IMAGE);
            } else if (requestCode == CUT_IMAGE) {//裁剪完成后保存路径
                String path = FaceFileUtils.getInstance(this).getFilePath() + fileName;
                if (type == 1) {
                    maleImage = new File(path);
                } else if (type == 0) {
                    femaleImage = new File(path);
                }
                Bitmap newBitmap = FaceFileUtils.getInstance(context).getLocalBitmap(path);
                if (type == 1) {
                    img_father.setImageBitmap(newBitmap);
                    tv_father.setVisibility(View.GONE);
                } else if (type == 0) {
                    img_mother.setImageBitmap(newBitmap);
                    tv_mother.setVisibility(View.GONE);
                } else if (type == 2) {
                    img_baby.setImageBitmap(newBitmap);
                    tv_baby.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows a one-time tip asking for frontal face photos; its button only dismisses it.
     */
    private void tipsSelectImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(MyUtil.TranslateChar("温馨提示", this)); //设置标题
        builder.setMessage("为了更好的预测宝宝未来长相，请务必上传正面人脸照片");
        builder.setPositiveButton(MyUtil.TranslateChar("我知道了", this), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
        // The flag is cleared as soon as the dialog is shown, not when it is dismissed, so the tip
        // appears once.
        BabyUtils.setNeedTipsSelectImage(false);
    }

    /**
     * Maps a slot to a file name under order: with order "A1", type 0 gives "A1_female.jpg", type
     * 1 "A1_male.jpg" and type 2 "A1_baby.jpg". Any other type returns null.
     */
    private String getFileName(int type) {
        if (type == 0) {
            return order + "_female.jpg";
        } else if (type == 1) {
            return order + "_male.jpg";
        } else if (type == 2) {
            return order + "_baby.jpg";
        }
        return null;
    }


}
