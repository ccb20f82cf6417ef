/*
 * Shows a two-option menu for getting a picture, either a camera capture or a JPEG chosen from a
 * document picker, then hands the resulting file path to AcCropperPhoto and returns the cropped
 * image path to the caller. Each step is launched with startActivityForResult, and
 * onActivityResult routes on the request code: capture and pick results are turned into a file
 * path, and the crop result ends the flow. tempUri is shared between launching the camera and
 * reading its result. tempPo is shared between the crop request and the final result, so both
 * fields must stay fixed for the activity's lifetime.
 */
package predictor.namer.util;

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

import java.io.File;

import predictor.namer.R;
import predictor.namer.ui.cropview.AcCropperPhoto;
import predictor.namer.ui.cropview.PhotoPath;
import predictor.namer.ui.expand.BaseActivity;
import predictor.ui.Config;

public class AcGetImage extends BaseActivity {

	// 选项文字
	private static final String[] portraits = { "拍照", "从相册获取" };

	private final int SELECT_CAMERA = 3;// 拍照
	private final int CROP_IMAGE = 4;// 剪切
	private final int SELECT_IMAGE = 2;// 从相册

	/**
	 * The camera writes its full image here, and the SELECT_CAMERA branch reads the same Uri back.
	 */
	private Uri tempUri = Uri.fromFile(new File(Config.PORTAIT_FILE_NAME + "g"));// 拍照保存的图片地址
	/**
	 * The cropper is asked to write here, and this same path is returned to the caller as the
	 * "path" extra.
	 */
	private String tempPo = Environment.getExternalStorageDirectory().getPath()
			+ "/Predictor/temp.jpg";// 剪切后的图片路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_get_image);

		// Tapping the area outside the menu closes the activity without setting a result.
		findViewById(R.id.ll_background).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});

		final LinearLayout ll_main = (LinearLayout) findViewById(R.id.ll_main);
		TextView tv_1 = (TextView) findViewById(R.id.text1);
		TextView tv_2 = (TextView) findViewById(R.id.text2);

		ll_main.setVisibility(View.VISIBLE);
		
		tv_1.setText(MyUtil.TranslateChar(portraits[0], this));
		tv_2.setText(MyUtil.TranslateChar(portraits[1], this));

		tv_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The menu is hidden before launching, so it is no longer shown when this activity
				// is visible again.
				ll_main.setVisibility(View.GONE);
				Intent intentFromCapture = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE, null);
				// Because EXTRA_OUTPUT is set, the result intent carries no image, and the file at
				// tempUri is used instead.
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
				startActivityForResult(intentFromCapture, SELECT_CAMERA);
			}
		});

		tv_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_main.setVisibility(View.GONE);

				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/jpeg");
				startActivityForResult(intent, SELECT_IMAGE);
			}
		});

		// mkdir creates only the last folder level; any failure here is printed and ignored.
		try {
			File temDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/Predictor");
			if (!temDir.exists()) {
				temDir.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the DATA column of the first row for the Uri, giving null when there is no row or any
	 * exception occurs.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		String filePath = null;
		try {
			String[] proj = {
				android.provider.MediaStore.MediaColumns.DATA
			};
			Cursor cursor = getContentResolver().query(contentUri, proj, null,
					null, null);
			if (cursor.moveToFirst()) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
				filePath = cursor.getString(column_index);
			}
			cursor.close();
		} catch (Exception e) {
		}
		return filePath;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {

			Uri uri = data.getData();
			try {

				String filePath = null;
				// From KitKat on, only PhotoPath resolves the Uri; older versions try the media
				// store first and fall back to PhotoPath when that gives null or "".
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					filePath = PhotoPath.getPath(AcGetImage.this, uri);
				} else {
					try {
						filePath = "";
						filePath = getRealPathFromURI(uri);
						if (filePath == null || "".equals(filePath)) {
							filePath = PhotoPath
									.getPath(AcGetImage.this, uri);
						}
					} catch (Exception e) {
					}
				}

				// With no usable path, this returns without starting the cropper and without
				// finishing.
				if (filePath == null || "".equals(filePath)) {
					return;
				}

				System.out.println("图片的路径和名字–>" + filePath);

				Intent intent = new Intent(AcGetImage.this,
						AcCropperPhoto.class);
				intent.putExtra("tempPath", filePath);
				intent.putExtra("crop", "true");
				// Passes a 1:1 aspect, a 150x150 output and return-data false, together with
				// outputPath, to the cropper.
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 150);
				intent.putExtra("outputY", 150);
				intent.putExtra("return-data", false);
				intent.putExtra("outputPath", tempPo);
				startActivityForResult(intent, CROP_IMAGE);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == SELECT_CAMERA && resultCode == RESULT_OK) {
			Intent intent1 = new Intent(AcGetImage.this, AcCropperPhoto.class);
			intent1.setDataAndType(tempUri, "image/*");
			String filePath = "";
			// The camera file is resolved the same way as a picked image, but from tempUri.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				filePath = PhotoPath.getPath(AcGetImage.this, tempUri);
			} else {
				try {
					filePath = getRealPathFromURI(tempUri);
					if (filePath == null || "".equals(filePath)) {
						filePath = PhotoPath.getPath(AcGetImage.this, tempUri);
					}
				} catch (Exception e) {
				}
			}
			if (filePath == null || "".equals(filePath)) {
				return;
			}

			intent1.putExtra("tempPath", filePath);
			intent1.putExtra("crop", "true");
			intent1.putExtra("aspectX", 1);
			intent1.putExtra("aspectY", 1);
			intent1.putExtra("outputX", 150);
			intent1.putExtra("outputY", 150);
			intent1.putExtra("return-data", false);
			intent1.putExtra("outputPath", tempPo);
			startActivityForResult(intent1, CROP_IMAGE);
		} else if (requestCode == CROP_IMAGE && resultCode == RESULT_OK) {
			System.out.println("=======" + tempPo);
			// The extra is added to the intent that started this activity, so the caller receives
			// it back in the same intent.
			getIntent().putExtra("path", tempPo);
			setResult(RESULT_OK, getIntent());
			finish();
		} else if ((requestCode == CROP_IMAGE || requestCode == SELECT_CAMERA || requestCode == SELECT_IMAGE)
				&& resultCode != -1) {
			// Reached when any of the three requests returns a code other than -1 (RESULT_OK),
			// such as a cancel, so backing out of any step closes this activity.
			finish();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// No transition animation is used, so the menu appears in place.
		overridePendingTransition(0, 0);
	}

	@Override
	public void finish() {
		super.finish();
		// The zero animation here also covers every finish() call above.
		overridePendingTransition(0, 0);
	}

}
