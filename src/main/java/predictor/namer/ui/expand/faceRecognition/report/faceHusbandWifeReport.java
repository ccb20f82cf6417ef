/*
 * Shows the couple face-reading result. onCreate reads a serialized MeasureBean and two booleans
 * from the launching Intent. It then sets the title, binds the views and fills them, in that
 * order, because initData writes into views that initUI looks up. The confidence value is
 * formatted into a string resource, and a stamp image scales into place. Each face slot is loaded
 * through Glide, either from a stored compressed image or from a face cropped out of the stored
 * original. The share button hands off to ShareUtils.
 */
package predictor.namer.ui.expand.faceRecognition.report;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.faceRecognition.utils.IDClass;
import predictor.namer.ui.expand.faceRecognition.utils.IDUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ImageUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ShareUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TitleBarView;

/**
 * 夫妻面相结果
 */
public class faceHusbandWifeReport extends BaseActivity implements View.OnClickListener {
private TextView txt,date;
private Button share;
/**
 * yinzhang is the image that gets the scale-in animation; husband_face and wife_face receive the
 * two face pictures.
 */
private ImageView yinzhang,husband_face,wife_face;
//面相结果数据
private MeasureBean measureBean = null;
//是否是男性侦
private boolean isMan = false;
//是否是女性侦
private boolean isWoMan = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_husband_wife_report_view);
		
		
		//获取数据
		Serializable s = getIntent().getSerializableExtra("bean");
		// measureBean stays null when no "bean" extra is present, and initData dereferences it, so
		// the launching Intent is expected to supply it.
		if(s!=null){
			measureBean = (MeasureBean)s;
		}
		// Both flags default to false, which makes initData take the crop-from-original branch for
		// that face.
		isMan = getIntent().getBooleanExtra("isMan", false);
		isWoMan = getIntent().getBooleanExtra("isWoMan", false);
		
		//初始化标题栏
		initTitle();
		//初始化界面UI
		initUI();
		//初始化数据
		initData();
		
		
	}

    /**
     * 初始化数据
     */
	private void initData() {
		// The format argument is the confidence value followed by "%", so a confidence of 87 is
		// shown as "87%".
		txt.setText(String.format(getResources().getString(R.string.face_fuqi_report_result), measureBean.getConfidence()+"%"));
		// Scales from 2x to 1x on both axes about the view's own center (0.5, 0.5 relative to
		// self), so the stamp shrinks into place over 800 ms, speeding up toward the end.
		ScaleAnimation animation = new ScaleAnimation(2f, 1f, 2f, 1f,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
		animation.setDuration(800);
		animation.setInterpolator(new AccelerateInterpolator());
		// setAnimation only attaches the animation; startNow sets its start time to the current
		// moment, so it plays on the view's next draw.
		yinzhang.setAnimation(animation);
		animation.startNow();
		//如果是男侦，加载的是压缩后的图片
		if(isMan){
			// The path is the IDUtils storage directory joined with the compressed husband file
			// name, and the loaded bytes are handed to Glide.
			Glide.with(this).load(ImageUtils.getInstance().getBitmapByte(getApplicationContext(), IDUtils.getInstance().getFilePath(getApplicationContext())+IDClass.FaceHusbandImgNameMin)).into(husband_face);
		}else{//否则从原图中裁剪出人脸
			// Unlike the compressed branch, this one also needs measureBean, which is passed with
			// the full-size husband image path.
			Glide.with(this).load(ImageUtils.getInstance().getCropFace(getApplicationContext(), measureBean,IDUtils.getInstance().getFilePath(getApplicationContext())+IDClass.FaceHusbandImgName)).into(husband_face);
		}
		//如果是女侦，加载的是压缩后的图片
		if(isWoMan){
			Glide.with(this).load(ImageUtils.getInstance().getBitmapByte(getApplicationContext(), IDUtils.getInstance().getFilePath(getApplicationContext())+IDClass.FaceWifeImgNameMin)).into(wife_face);
		}else{//否则从原图中裁剪出人脸
			// Uses the wife-specific crop helper with the same bean and the full-size wife image.
			Glide.with(this).load(ImageUtils.getInstance().getCropFaceForWife(getApplicationContext(), measureBean,IDUtils.getInstance().getFilePath(getApplicationContext())+IDClass.FaceWifeImgName)).into(wife_face);
		}
		
		// Today's date is formatted with the year/month/day pattern in the default locale, then
		// passed through MyUtil.TranslateChar before display.
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		Date today = new Date();
		date.setText(MyUtil.TranslateChar( df.format(today),this));
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		TitleBarView titlebarView = getTitleBar();
		titlebarView.setTitle(R.drawable.nav_title_fqxcs);
	}

	
	/**
	 * 界面UI控件的初始化
	 */
	private void initUI() {
		 husband_face = (ImageView) findViewById(R.id.husband_face);
		 wife_face = (ImageView) findViewById(R.id.wife_face);
		 yinzhang = (ImageView) findViewById(R.id.yinzhang);
		txt = (TextView)findViewById(R.id.txt);
		date = (TextView)findViewById(R.id.date);
		share = (Button)findViewById(R.id.share);
		// The activity itself handles the click and dispatches on the view id in onClick.
		share.setOnClickListener(this);
	}
	/**
	 * 按钮监听器
	 */
	@Override
	public void onClick(View v) {
		// This screen passes share type 2; the marriage and measure reports pass 0 and 1.
		if(v.getId()==R.id.share){
			//得到分享工具类的对象，并开始做分享
			ShareUtils.getInstance(this).getShareButton(this, v,2);
		}
	}
}
