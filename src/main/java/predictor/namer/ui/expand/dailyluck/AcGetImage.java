/*
 * Lets the user pick a portrait either by taking a photo or by choosing a JPEG through the system
 * content picker, then chains to AcCropperPhoto for a 1:1, 150x150 crop and hands the cropped file
 * path back to the caller. onCreate builds the camera output URI and wires the two option labels.
 * Each choice starts an activity for result, and onActivityResult moves the flow from SELECT_IMAGE
 * or SELECT_CAMERA to CROP_IMAGE, then to finishing with a "path" extra. A non-OK result at any of
 * those steps closes the screen, and tapping the background closes it too.
 */
package predictor.namer.ui.expand.dailyluck;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.ui.cropview.AcCropperPhoto;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.util.PermissionUtils;

public class AcGetImage extends BaseActivity {

    private static final String[] portraits = {"拍照", "从相册获取"};
    private static String[] permissions = {Manifest.permission.CAMERA};
    private Uri tempUri;
    /**
     * Output file the cropper writes to and the path returned to the caller; it is kept apart from
     * the camera capture file built in onCreate, and it is computed when the instance is
     * constructed.
     */
    private String tempPo = GetNameApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/temp.jpg";
    private final int SELECT_CAMERA = 3;
    private final int CROP_IMAGE = 4;
    private final int SELECT_IMAGE = 2;
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_get_image);
        cameraPath = GetNameApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/portait.jpg";
        File file = new File(cameraPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tempUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            tempUri = Uri.fromFile(file);
        }
        findViewById(R.id.ll_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcGetImage.this.finish();
            }
        });
        final LinearLayout ll_main = (LinearLayout) findViewById(R.id.ll_main);
        TextView text1 = (TextView) findViewById(R.id.text1);
        TextView text2 = (TextView) findViewById(R.id.text2);
        ll_main.setVisibility(View.VISIBLE);
        text1.setText(MyUtil.TranslateChar(portraits[0],this));
        text2.setText(MyUtil.TranslateChar(portraits[1],this));
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera is only launched from the permission callback, so the capture intent
                // follows the CAMERA permission request.
                PermissionUtils.requestPermissions(AcGetImage.this, permissions, false, new PermissionUtils.onPermissionInterface() {
                    @Override
                    public void onCompleted(boolean success) {
                        ll_main.setVisibility(View.GONE);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                        // The camera app writes the full image into cameraPath through tempUri,
                        // which is why the SELECT_CAMERA branch reads the file and not the
                        // returned Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(intent, SELECT_CAMERA);
                    }
                });
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_main.setVisibility(View.GONE);
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Only JPEG content is offered by the picker; CATEGORY_OPENABLE limits results to
                // items that can be opened as a stream.
                intent.setType("image/jpeg");
                startActivityForResult(intent, SELECT_IMAGE);
            }
        });
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column; it returns null
     * when the query finds no row or when anything throws, including a null cursor.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                result = cursor.getString(column_index);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the picked URI is passed as the "uri" extra, and the crop extras ask for
        // a square 150x150 output written to tempPo.
        if (requestCode == SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            try {
                Intent intent = new Intent(this, AcCropperPhoto.class);
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 150);
                intent.putExtra("outputY", 150);
                intent.putExtra("return-data", false);
                intent.putExtra("outputPath", tempPo);
                intent.putExtra("uri", uri);
                startActivityForResult(intent, CROP_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == SELECT_CAMERA && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, AcCropperPhoto.class);
            intent.setDataAndType(tempUri, "image/*");
            intent.putExtra("tempPath", cameraPath);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra("return-data", false);
            intent.putExtra("outputPath", tempPo);
            startActivityForResult(intent, CROP_IMAGE);
        } else if (requestCode == CROP_IMAGE && resultCode == Activity.RESULT_OK) {
            System.out.println("=======" + tempPo);
            // The Intent that launched this activity is reused as the result, so the caller gets
            // back its own extras plus "path".
            getIntent().putExtra("path", tempPo);
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if ((requestCode == CROP_IMAGE || requestCode == SELECT_CAMERA || requestCode == SELECT_IMAGE) && resultCode != Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Zero animations on entry and exit let the chooser appear and vanish as an overlay
        // instead of a full screen transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
