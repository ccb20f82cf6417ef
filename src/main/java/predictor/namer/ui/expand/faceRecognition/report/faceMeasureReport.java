/*
 * Shows the general face-reading result. onCreate takes a serialized MeasureBean and a hasMore
 * flag from the Intent, then sets the title, binds the views and fills them, in that order. The
 * text view gets the bean's character text, and the photo loads from the compressed or the
 * full-size stored file depending on hasMore. The layout's share button forwards to ShareUtils
 * with type 1, and the title bar also gets its own share button.
 */
package predictor.namer.ui.expand.faceRecognition.report;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.Serializable;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.faceRecognition.utils.IDClass;
import predictor.namer.ui.expand.faceRecognition.utils.IDUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ImageUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ShareUtils;
import predictor.namer.widget.TitleBarView;

public class faceMeasureReport extends BaseActivity implements View.OnClickListener {

	//面相结果布局上的控件
	private TextView txt;
	private Button share;
	private ImageView share_measure_user;
	//面相结果数据
	private MeasureBean measureBean = null;
	//是否压缩
	private boolean hasMore = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_measure_report_view);
		
		//获取数据
		Serializable s = getIntent().getSerializableExtra("bean");
		// measureBean stays null without a "bean" extra, but initData dereferences it, so the
		// launching Intent must include it.
		if(s!=null){
			measureBean = (MeasureBean)s;
		}
		hasMore = getIntent().getBooleanExtra("hasMore", false);
		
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
		// The leading newline and four tabs push the text down one line and indent its first line.
		txt.setText("\n\t\t\t\t"+measureBean.getCharacter());
		//如果是压缩状态，加载压缩后的图片
		if(hasMore){
			Glide.with(this).load(ImageUtils.getInstance().getBitmapByte(getApplicationContext(), IDUtils.getInstance().getFilePath(getApplicationContext())+IDClass.FaceMeasureImgNameMin)).into(share_measure_user);
		}else{//如果是未压缩状态，加载原图
			Glide.with(this).load(ImageUtils.getInstance().getBitmapByte(getApplicationContext(), IDUtils.getInstance().getFilePath(getApplicationContext())+IDClass.FaceMeasureImgName)).into(share_measure_user);
		}
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		TitleBarView titlebarView = getTitleBar();
		titlebarView.setTitle(R.drawable.nav_title_slsm);
		// Adds TitleBarView's share button on the right; onClick here handles only the layout's
		// share button, by its id.
		titlebarView.addRightButton(titlebarView.getShareButton());
	}

	
	/**
	 * 界面UI控件的初始化
	 */	
	private void initUI() {
		share_measure_user = (ImageView)findViewById(R.id.share_measure_user);
		txt = (TextView)findViewById(R.id.txt);
		share = (Button)findViewById(R.id.share);
		share.setOnClickListener(this);
	}
	/**
	 * 按钮监听器
	 */
	@Override
	public void onClick(View v) {
		// Share type 1 distinguishes this screen from the husband-wife (2) and marriage (0)
		// reports.
		if(v.getId()==R.id.share){
			//得到分享工具类的对象，并开始做分享
			ShareUtils.getInstance(this).getShareButton(this, v,1);
		}
	}

}
