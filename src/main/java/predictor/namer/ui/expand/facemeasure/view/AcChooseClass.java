/*
 * Lets the user take or pick a face photo, prepares it, and opens AcFaceTestClass. onCreate reads
 * the "from" extra, defaulting to "marriage", which selects the UI styling, the price label and
 * the button flow. onResume refreshes the user's money balance on a background thread when a user
 * is logged in. Tapping the post button or the empty area either opens AcWifeClass or shows a
 * camera/gallery choice; for "marriage" a one-time confirmation dialog comes first. The picked or
 * captured image returns through onActivityResult, where it is decoded, rotated and compressed
 * through ProcessingUtils before the test screen starts with from and money.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

import predictor.money.MoneyServer;
import predictor.money.UserHistoryInfo;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.facemeasure.control.OnCamera;
import predictor.namer.ui.expand.facemeasure.utils.FaceDialogUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceUIUtils;
import predictor.namer.ui.expand.facemeasure.utils.ProcessingUtils;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyDecisionUtil;
import predictor.user.UserInfo;
import predictor.user.UserLocal;

public class AcChooseClass extends BaseActivity {
    /**
     * Set as the top image's transition name in onCreate, so that a shared-element transition can
     * match the image by this string.
     */
    public static final String VIEW_NAME_TRANS_IMAGE = "view_name_trans_image";
    @BindView(R.id.ac_face_main_text)
    ImageView acFaceMainText;
    @BindView(R.id.ac_face_main_title_layout)
    RelativeLayout acFaceMainTitleLayout;
    @BindView(R.id.bottomBg)
    ImageView bottomBg;
    @BindView(R.id.choose_media)
    Button chooseMedia;
    @BindView(R.id.face_measure_post)
    Button post;
    @BindView(R.id.face_measure_top_bg)
    RelativeLayout faceMeasureTopBg;
    @BindView(R.id.face_measure_top_img)
    ImageView faceMeasureTopImg;
    @BindView(R.id.face_measure_top_layout)
    FrameLayout faceMeasureTopLayout;
    @BindView(R.id.view_empty)
    View viewEmpty;
    private static String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Flow selector: "wife", "marriage" or any other value, always compared case-insensitively.
     */
    private String from;
    /**
     * Written by the background thread in getMoneyTotal and read when the next intent is built. It
     * stays 0 until a lookup returns a non-null history, and it stays 0 for a user who is not
     * logged in.
     */
    private int money = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_face_choose_layout);
        ButterKnife.bind(this);
        // A missing extra falls back to "marriage". from is assigned only here, so it is never
        // null in the later equalsIgnoreCase calls.
        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "marriage";
        }
        ViewCompat.setTransitionName(faceMeasureTopImg, VIEW_NAME_TRANS_IMAGE);
        setTitleBar();
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after the camera or gallery returns, so the balance is fetched again
        // each time the screen comes back.
        if (UserLocal.IsLogin(this)) {
            getMoneyTotal(UserLocal.ReadUser(this));
        }
    }

    /**
     * Runs the server lookup off the main thread, passing the same Date as both begin and end. If
     * the call returns null, money keeps its previous value.
     */
    private void getMoneyTotal(final UserInfo userInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date begin_date = new Date();
                UserHistoryInfo uinfo = MoneyServer.GetUserHistoryInfo(0,
                        userInfo.User, false, 0, -1,
                        begin_date, begin_date, context);
                if (uinfo != null) {
                    money = uinfo.money;
                }
            }
        }).start();
    }


    private void initUI() {
        // setUIAndGetSKU styles the given views for the current flow and returns a SKU. That SKU's
        // price is cast to int for the label, so a price of 6.9 would show as 6.
        String sku = FaceUIUtils.getInstance(this).setUIAndGetSKU(from, acFaceMainText, chooseMedia, post,
                faceMeasureTopBg, faceMeasureTopImg, bottomBg);
        post.setText(String.format(getString(R.string.face_measure_start), (int) FaceUIUtils.getInstance(this).getMoneyForSku(sku)));
        // Only the marriage flow relabels the choose button.
        if (from.equalsIgnoreCase("marriage")) {
            chooseMedia.setText(getResources().getString(R.string.face_measure_choose_other_photo));
        }
    }

    private void setTitleBar() {
        // With an immersive status bar, the title layout is sized from the status bar height and
        // viewEmpty gets the negative of that height. The top-margin adjustment below applies in
        // both modes.
        if (isImmersive) {
            FaceUIUtils.setLayoutParamsHeight("v", acFaceMainTitleLayout, DisplayUtil.getStatusHeight(this));
            FaceUIUtils.setLayoutParamsHeight("l", viewEmpty, -DisplayUtil.getStatusHeight(this));
        }
        FaceUIUtils.setLayoutParamsTopMargin(this, faceMeasureTopLayout);
    }


    /**
     * The dialog callback passes true for the camera and false for the gallery. Both start
     * activities whose results come back to onActivityResult under SELECT_CAMERA or SELECT_IMAGE.
     */
    private void getCamera() {
        FaceDialogUtils.getInstance().showChooseDialog(this, new OnCamera() {
            @Override
            public void onCamera(boolean b) {
                if (b) {
                    Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                    // The camera writes to a fixed file name, which the SELECT_CAMERA branch of
                    // onActivityResult reads back from the same path.
                    intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FaceFileUtils.getInstance(AcChooseClass.this).CreateFile(FaceFileUtils.getInstance(AcChooseClass.this).getFilePath(), FaceFileUtils.FaceMeasureImgName)));
                    startActivityForResult(intentPhoto, FaceUIUtils.SELECT_CAMERA);
                } else {
                    // Opens the picker over external images; the result intent carries the chosen
                    // image's URI.
                    Intent intentPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intentPhoto, FaceUIUtils.SELECT_IMAGE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or captures do nothing.
        if (resultCode == RESULT_OK) {
            // Only the gallery branch needs data, because the camera branch reads the image from
            // the fixed path it chose.
            if (requestCode == FaceUIUtils.SELECT_IMAGE && data != null) {
                Uri uri = data.getData();
                try {
                    // geturi may swap a file: URI for the matching content: URI. On any exception
                    // the raw URI from the line above is kept.
                    uri = geturi(data);
                } catch (Exception e) {
                }
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                if (actualimagecursor != null) {
                    actualimagecursor.moveToFirst();
                }
                try {
                    // The stream is opened twice. The first stream only feeds getBitmapOptions,
                    // and the second is decoded with those options, because a stream that has been
                    // read cannot be read again.
                    BitmapFactory.Options opts = ProcessingUtils.getInstance(this).getBitmapOptions(getContentResolver().openInputStream(uri), false);
                    Bitmap photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, opts);
                    // Rotation is best-effort. If the real path or its orientation cannot be read,
                    // the unrotated photo is compressed instead.
                    try {
                        int degree = ProcessingUtils.getInstance(this).readPictureDegree(FaceFileUtils.getInstance(this).getRealFilePath(uri));//获取相片拍摄角度
                        photo = ProcessingUtils.getInstance(this).rotaPicture(degree, photo);
                    } catch (Exception e) {
                    }
                    //根据角度，翻转
                    ProcessingUtils.getInstance(this).compressBmpToFile(photo, 0);
                    if (actualimagecursor != null) {
                        actualimagecursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached even when decoding or compression threw, since the catch only logs. The
                // test screen gets the flow and whatever balance is known at this moment.
                Intent intent = new Intent(this, AcFaceTestClass.class);
                intent.putExtra("from", from);
                intent.putExtra("money", money);
                startActivity(intent);
            } else if (requestCode == FaceUIUtils.SELECT_CAMERA) {
                // Must match the file given as EXTRA_OUTPUT in getCamera: the same directory and
                // FaceMeasureImgName.
                String mPath = FaceFileUtils.getInstance(this).getFilePath() + FaceFileUtils.FaceMeasureImgName;
                try {
                    BitmapFactory.Options opts = ProcessingUtils.getInstance(this).getBitmapOptions(new FileInputStream(new File(mPath)), false);
                    Bitmap cameraBitmap = BitmapFactory.decodeStream(new FileInputStream(new File(mPath)), null, opts);
                    //根据路径获取bitmap，压缩尺寸
                    int degree = ProcessingUtils.getInstance(this).readPictureDegree(mPath);
                    Bitmap rotateBitmap = ProcessingUtils.getInstance(this).rotaPicture(degree, cameraBitmap);
                    //根据角度，翻转
                    ProcessingUtils.getInstance(this).compressBmpToFile(rotateBitmap, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this, AcFaceTestClass.class);
                intent.putExtra("from", from);
                intent.putExtra("money", money);
                startActivity(intent);
            }
        }
    }

    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // Decoded because the DATA column stores plain paths, while the encoded path still
                // contains escapes such as %20.
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds a "(DATA=?)" selection. The path goes in as a selection argument rather
                // than being joined into the string, so quotes in file names cannot break the
                // query.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                // If several rows match, the loop keeps the id of the last one.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur
                        .moveToNext()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                // An id of 0 is treated as "no match", which leaves the original URI in place.
                if (index != 0) {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    @OnClick({R.id.ac_face_main_back, R.id.face_measure_post, R.id.view_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ac_face_main_back:
                finish(true);
                break;
            case R.id.view_empty:
            case R.id.face_measure_post:
                Log.e("checkPermission", "checkPermission0");
                // The "wife" flow skips the photo chooser and opens AcWifeClass directly.
                if (from.equalsIgnoreCase("wife")) {
                    startActivity(new Intent(this, AcWifeClass.class));
                } else if (from.equalsIgnoreCase("marriage")) {
                    // The "marriage_tips" flag becomes "1" once the user confirms the dialog, so
                    // the tip shows until the first confirmation. setCancelable(false) leaves the
                    // positive button as the only way past the dialog.
                    if (MyDecisionUtil.getInstance(this).get("marriage_tips", "0").equals("1")) {
                        getCamera();
                    } else {
                        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.marriage_dialog_tips)).setCancelable(false).setPositiveButton(getResources().getString(R.string.positive), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyDecisionUtil.getInstance(AcChooseClass.this).put("marriage_tips", "1");
                                getCamera();
                            }
                        }).show();
                    }
                } else {
                    // Any other flow goes straight to the camera/gallery choice.
                    getCamera();
                }
                break;
        }
    }
}
