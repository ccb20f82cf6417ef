/*
 * Crop editor for one stored face photo: getFrom reads the intent extras, then defaultCropSet
 * picks the starting crop ratio from them, and setDefaultRbTag fills the ratio tables that
 * setBtnStates needs later. After layout, the image is loaded from the FaceFileUtils directory
 * plus fileName. Rotate, flip and ratio taps all go through onViewClicked into myCrop. Save takes
 * the cropped bitmap, writes it as JPEG back over the same file name, and reports success through
 * the activity result.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.facemeasure.control.custom.SeniorCropImageView;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.util.DisplayUtil;

public class AcPictureCutClass extends BaseActivity {
	@BindView(R.id.my_crop)
	SeniorCropImageView myCrop;
	/**
	 * Grows by 90 on each rotate tap and is never wrapped, so five taps pass 450 to
	 * setImageRotation.
	 */
	private int mRotation = 0;
	//水平翻转-->默认图片不翻转
	private int mAngle = 1;
	//竖直翻转-->默认图片不翻转
	private int mVerticalAngle = 1;
	@BindView(R.id.rb_916)
	RadioButton rb916;
	@BindView(R.id.rb_34)
	RadioButton rb34;
	@BindView(R.id.rb_11)
	RadioButton rb11;
	@BindView(R.id.rb_43)
	RadioButton rb43;
	@BindView(R.id.rb_169)
	RadioButton rb169;
	@BindView(R.id.rg)
	LinearLayout rg;
	@BindView(R.id.img_oval)
	ImageView img_oval;
	@BindView(R.id.tv_tips)
	TextView tv_tips;
	/**
	 * Set from the intent; it hides the ratio row, shows the oval guide and tips, and forces a
	 * square crop.
	 */
	private boolean isNewFace=false;
	private String fileName;
	private boolean isOffline=false;
	/**
	 * Written only by saveBitmap and read right after it on save to pick RESULT_OK or
	 * RESULT_CANCELED.
	 */
	private boolean isSaved=false;

	/**
	 * Index-aligned with percents, so position i in setBtnStates checks radioButtons[i] and
	 * applies percents[i]; for example index 2 applies 1.00f.
	 */
	private RadioButton[] radioButtons;
	private float[] percents;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_face_cut_picture);
		ButterKnife.bind(this);
		// getFrom must run first, because defaultCropSet reads the flags it sets.
		getFrom();
		defaultCropSet();
		setDefaultRbTag();
		// Posted so the body runs after layout; before that, getHeight and getWidth would still be
		// 0 and the padding would be wrong.
		myCrop.post(new Runnable() {
			@Override
			public void run() {
				myCrop.setImagePath(FaceFileUtils.getInstance(context).getFilePath()+fileName);
				if(isNewFace){
					int height = myCrop.getHeight();
					int width = myCrop.getWidth();
					// Half the spare height left once a square the width of the view is taken out;
					// for example 1600 high and 1080 wide gives 260, so the oval sits in the
					// centred square with 17dp more inset above and below.
					int rectHeight = (height-width) / 2;
					int padding = DisplayUtil.dip2px(AcPictureCutClass.this, 17);
					int paddingLeft = DisplayUtil.dip2px(AcPictureCutClass.this, 50);
					int paddingRight = DisplayUtil.dip2px(AcPictureCutClass.this, 50);
					img_oval.setPadding(paddingLeft, rectHeight+padding,paddingRight, rectHeight+padding);
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick({R.id.button_rotation, R.id.button_horizontal, R.id.button_vertical,
			R.id.face_cut_cancel, R.id.face_cut_save,R.id.rb_11,R.id.rb_169
			,R.id.rb_34,R.id.rb_43,R.id.rb_916})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.button_rotation:
				// No modulo is applied, so the value keeps rising with every tap.
				mRotation = mRotation + 90;
				myCrop.setImageRotation(mRotation);
				break;
			case R.id.button_horizontal:
				// Flags toggle between 1 and 180, so a second tap on the same button restores the
				// start value.
				if (mAngle == 1) {
					mAngle = 180;
				} else {
					mAngle = 1;
				}
				myCrop.setAngle(mAngle);
				break;
			case R.id.button_vertical:
				if (mVerticalAngle == 1) {
					mVerticalAngle = 180;
				} else {
					mVerticalAngle = 1;
				}
				myCrop.setVerticalAngle(mVerticalAngle);
				break;
			case R.id.face_cut_cancel:
				finish(true);
				break;
			case R.id.face_cut_save:
				Bitmap bitmap = myCrop.saveCrop();
				saveBitmap(bitmap);
				// RESULT_OK is set only when saveBitmap wrote the file; otherwise the caller gets
				// RESULT_CANCELED.
				setResult(isSaved ? RESULT_OK : RESULT_CANCELED, new Intent());
				finish();
				break;
			case R.id.rb_916:
				setBtnStates(0);
				break;
			case R.id.rb_34:
				setBtnStates(1);
				break;
			case R.id.rb_11:
				setBtnStates(2);
				break;
			case R.id.rb_43:
				setBtnStates(3);
				break;
			case R.id.rb_169:
				setBtnStates(4);
				break;
		}
	}

	/**
	 * Missing extras default to false and fileName to null; when both flags are set, the isNewFace
	 * branch wins.
	 */
	private void getFrom(){
		isOffline= getIntent().getBooleanExtra("isOffline",false);
		isNewFace= getIntent().getBooleanExtra("isNewFace",false);
		fileName= getIntent().getStringExtra("fileName");
		if(isNewFace){
			rg.setVisibility(View.GONE);
			img_oval.setVisibility(View.VISIBLE);
			tv_tips.setVisibility(View.VISIBLE);
		}else if(isOffline){
			rg.setVisibility(View.GONE);
		}
	}

	/**
	 * Square crop for new-face and offline modes; otherwise 0.75f, the same value as percents[1].
	 */
	private void defaultCropSet(){
		if(isNewFace||isOffline){
			myCrop.setCropRatio(1f);
		}else{
			myCrop.setCropRatio(0.75f);
		}

	}

	private void setDefaultRbTag(){
		radioButtons = new RadioButton[]{rb916,rb34, rb11, rb43, rb169};
		percents = new float[]{0.56f, 0.75f, 1.00f, 1.34f, 1.78f};
	}



	/**
	 * mkdir creates only the last directory level, so the parent path must already exist.
	 */
	public void saveBitmap(Bitmap bm) {

		File appDir = new File(FaceFileUtils.getInstance(this).getFilePath());
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// Cleared first, so a thrown exception or a false return from compress leaves it false.
		isSaved = false;
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 70 on the 0 to 100 JPEG scale; the result records whether encoding
			// succeeded.
			boolean written = bm.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();
			isSaved = written;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}



	}

	/**
	 * The bound of 5 matches the length of both arrays, and only the chosen index changes the crop
	 * ratio.
	 */
	private void setBtnStates(int position){
		for(int i=0;i<5;++i){
			if(i==position){
				radioButtons[i].setChecked(true);
				myCrop.setCropRatio(percents[i]);
			}else{
				radioButtons[i].setChecked(false);
			}
		}
	}
}
