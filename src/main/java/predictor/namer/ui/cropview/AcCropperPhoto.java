/*
 * An activity that loads an image, scales it to fit the screen, rotates it by its EXIF angle and
 * shows it in a square crop view. It reads the intent extras uri, tempPath, outputPath, aspectX
 * and aspectY. The uri is used when present; otherwise the file at tempPath is downsampled to
 * 800px. The user can flip, rotate by 90 degrees, restore the source or cancel. Save shrinks the
 * cropped bitmap with Bimp.compressImage, writes it as JPEG to outputPath and finishes with
 * RESULT_OK, or with RESULT_CANCELED on failure.
 */
package predictor.namer.ui.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;


import java.io.FileNotFoundException;
import java.io.IOException;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.facemeasure.utils.ProcessingUtils;

public class AcCropperPhoto extends BaseActivity implements View.OnClickListener {
    private String targetPath;
    private String tempPath;
    private TextView btnSave;
    /**
     * Used as both ratio components, which gives a square crop.
     */
    private final static int DEFAULT_ASPECT_RATIO_VALUES = 10;
    private int aspectX;
    private int aspectY;

    private Uri uri;

    private ImageView button_vertical, button_horizontal, button_rotation;
    private TextView tv_cancel, tv_restore;
    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.ac_cropper_photo);
        // Extras are read before Init because showImage, called from Init, needs uri and tempPath.
        tempPath = getIntent().getStringExtra("tempPath");
        targetPath = getIntent().getStringExtra("outputPath");
        aspectX = getIntent().getIntExtra("aspectX", 1);
        aspectY = getIntent().getIntExtra("aspectY", 1);
        uri = getIntent().getParcelableExtra("uri");

        Init();
    }


    private void Init() {
        button_vertical = findViewById(R.id.button_vertical);
        button_vertical.setOnClickListener(this);
        button_horizontal = findViewById(R.id.button_horizontal);
        button_horizontal.setOnClickListener(this);
        button_rotation = findViewById(R.id.button_rotation);
        button_rotation.setOnClickListener(this);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_restore = findViewById(R.id.tv_restore);
        tv_restore.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        cropView = findViewById(R.id.cropView);
        // The image is set before the aspect and guideline settings are applied.
        showImage();

        btnSave = (TextView) findViewById(R.id.btnSave);
        cropView.setFixedAspectRatio(true);
        cropView.setAspectRatio(aspectX, aspectY);
        // This call comes after the aspectX/aspectY call and passes 10:10.
        cropView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
        cropView.setGuidelines(1);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any failure in crop, compress or save ends the screen with
                    // RESULT_CANCELED.
                    Bitmap bm = cropView.getCroppedImage();
                    // The bitmap is capped at 150px wide, with a maximum of 150 KB for the JPEG
                    // data, before being written to outputPath.
                    ParseUserPhoto.SavePortrait(Bimp.compressImage(bm, 150), targetPath);
                    bm.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
                // RESULT_OK is reached only if the crop, compress and write all completed without
                // an exception.
                try {
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e) {
                }
            }
        });

    }


    /**
     * 显示图片
     */
    private void showImage() {

        try {
            // A uri is decoded at full size, while a tempPath file is first subsampled so both
            // sides are at most 800px.
            if (uri != null) {
                Bitmap source = getBitmapFromUri(this, uri);
                // A null bitmap means the uri could not be read, and the view keeps whatever it
                // showed before.
                if (source != null) {
                    cropView.setImageBitmap(scaleBitmap(source));
                }
            } else {
                cropView.setImageBitmap(scaleBitmap(Bimp.revitionImageSize(tempPath, 800)));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //通过uri获取bitmap图片
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            // 读取uri所在的图片
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            // Returns null on any error; callers must check for it.
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            // The descriptor is closed once decoding is done, because the decoded bitmap holds its
            // own pixels.
            parcelFileDescriptor.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Bitmap scaleBitmap(Bitmap bitmap) {
        float realWidth = 1;
        float realHeight = 1;
        // 得到显示屏宽度
        Display display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // Float division: a 1080px screen and a 500px bitmap give 2.16; wide bitmaps keep
        // scale 1.
        if (bitmap.getWidth() < screenWidth) {
            realWidth = (float) screenWidth / bitmap.getWidth();
            realHeight = (float) screenHeight / bitmap.getHeight();
        }

        // The smaller ratio is used so both sides fit. For example, a 1080x1920 screen and a
        // 500x1000 bitmap give 2.16 and 1.92, so the scale is 1.92 and the result is 960x1920.
        float scaleSize = realWidth > realHeight ? realHeight : realWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleSize, scaleSize);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        int degree = 0;
        // The EXIF angle is read from the uri's stream when no tempPath was given, and from the
        // tempPath file otherwise.
        if (TextUtils.isEmpty(tempPath)&&uri != null){
            try {
                degree = ProcessingUtils.getInstance(this).readPictureDegree(getContentResolver().openInputStream(uri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            degree = ProcessingUtils.getInstance(this).readPictureDegree(tempPath);
        }
        // Turning the scaled bitmap by the EXIF angle makes it display upright.
        Bitmap bitmap2 = ProcessingUtils.getInstance(this).rotaPicture(degree, resizedBitmap);
        return bitmap2;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_vertical:
                // Flips and rotations apply to the shown bitmap, which already carries the
                // source's EXIF rotation.
                cropView.setImageBitmap(ProcessingUtils.getInstance(this).verticalPicture(cropView.getBitmap()));
                break;
            case R.id.button_horizontal:
                cropView.setImageBitmap(ProcessingUtils.getInstance(this).horizontalPicture(cropView.getBitmap()));
                break;
            case R.id.button_rotation:
                // Each tap adds another 90 degrees on top of the earlier flips and turns.
                cropView.setImageBitmap(ProcessingUtils.getInstance(this).rotaPicture(90, cropView.getBitmap()));
                break;
            case R.id.tv_restore:
                // Reloads from the source, which discards all flips and rotations.
                showImage();
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }
}
