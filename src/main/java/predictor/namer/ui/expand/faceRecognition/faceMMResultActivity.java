/*
 * Shows the result of a face reading in either a marriage or a measure layout, chosen by the from
 * extra, using a MeasureBean and a hasMore flag from the intent. For from below 2 the picture is
 * read from stored files and initData draws the screen at once. For 2 and above a worker thread
 * downloads the picture, and the handler saves it and then calls initData; a refresh layout covers
 * a missing network or a failed download. The buttons open the matching report screen or store the
 * bean as JSON through FaceDao.
 */
package predictor.namer.ui.expand.faceRecognition;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.faceRecognition.age_beauty.db.FaceDao;
import predictor.namer.ui.expand.faceRecognition.age_beauty.db.faceDbBean;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.faceRecognition.myview.MyPositiveButton;
import predictor.namer.ui.expand.faceRecognition.report.faceMarriageReport;
import predictor.namer.ui.expand.faceRecognition.report.faceMeasureReport;
import predictor.namer.ui.expand.faceRecognition.utils.DataUtils;
import predictor.namer.ui.expand.faceRecognition.utils.IDClass;
import predictor.namer.ui.expand.faceRecognition.utils.IDUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ImageUtils;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.widget.LoadingDialog;
import predictor.namer.widget.TitleBarView;

public class faceMMResultActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout marriage_result_item, measure_result_item,
			noNetLayout;
	private TextView tips, result, result_percent, measure_result1,
			measure_result2, measure_result3, measure_result4, measure_result5,
			marr_age_sex, mea_age_sex, refreshBtn;
	private MyPositiveButton measure_result_btn, marriage_result_btn,
			marriage_clllect, measure_clllect;

	private ImageView measure_item_icon, marriage_user;

	/**
	 * Mode from the intent: 0 or 2 chooses the marriage item, 1 or 3 the measure item, and any
	 * value of 2 or more also triggers a download.
	 */
	private int from = 0;

	private MeasureBean measureBean;

	/**
	 * When true, initData reads the Min variants of the stored image names.
	 */
	private boolean hasMore = false;
	private boolean isCollV = true;
	FaceDao faceDao;
	/**
	 * Created only when the refresh button starts a download; the download started from loadData
	 * shows no loading dialog.
	 */
	private Dialog dialog;
	/**
	 * Written by the download thread and read by the handler after the message for it arrives.
	 */
	Bitmap bit = null;

	/**
	 * Runs on the thread that created the handler. Message 0 follows a successful download in
	 * DownloadBitmap. The image is saved under key from + 4 (6 or 7) before initData reads it
	 * back. Message 1 follows a failed one. A screen left in the meantime is not touched.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (isDestroyed()) {
				return;
			}
			if (msg.what == 0) {
				LoadingDialog.closeDialog(dialog);
				ImageUtils.getInstance().BmpToFile(faceMMResultActivity.this,
						bit, from + 4);
				initData();
			} else if (msg.what == 1) {
				LoadingDialog.closeDialog(dialog);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_marriage_measure_view);
		// from, bean and hasMore are read before initTitle, initUI and loadData because each of
		// them branches on these values.
		from = getIntent().getIntExtra("from", 0);
		Serializable object = getIntent().getSerializableExtra("bean");
		if (object != null) {
			measureBean = (MeasureBean) object;
		}
		hasMore = getIntent().getBooleanExtra("hasMore", false);
		faceDao = new FaceDao(this);
		initTitle();
		initUI();
		loadData();
	}

	private void initTitle() {
		TitleBarView titleBarView = getTitleBar();
		// from 0 or 2 picks one title image and any other value the second, matching the item
		// initUI makes visible.
		titleBarView.setTitle(from == 0
				|| from == 2 ? R.drawable.nav_title_sldyy
				: R.drawable.nav_title_slsm);
		// 设置右边的按钮
		titleBarView.addRightButton(titleBarView.getShareButton());
	}

	private void initUI() {
		marr_age_sex = (TextView) findViewById(R.id.marr_age_sex);
		mea_age_sex = (TextView) findViewById(R.id.mea_age_sex);
		result_percent = (TextView) findViewById(R.id.result_percent);
		measure_result1 = (TextView) findViewById(R.id.measure_result1);
		measure_result2 = (TextView) findViewById(R.id.measure_result2);
		measure_result3 = (TextView) findViewById(R.id.measure_result3);
		measure_result4 = (TextView) findViewById(R.id.measure_result4);
		measure_result5 = (TextView) findViewById(R.id.measure_result5);
		tips = (TextView) findViewById(R.id.tips);
		result = (TextView) findViewById(R.id.result);

		measure_result_btn = (MyPositiveButton) findViewById(R.id.measure_result_btn);
		marriage_result_btn = (MyPositiveButton) findViewById(R.id.marriage_result_btn);
		marriage_clllect = (MyPositiveButton) findViewById(R.id.marriage_clllect);
		measure_clllect = (MyPositiveButton) findViewById(R.id.measure_clllect);

		measure_result_item = (RelativeLayout) findViewById(R.id.measure_result_item);
		marriage_result_item = (RelativeLayout) findViewById(R.id.marriage_result_item);

		measure_item_icon = (ImageView) findViewById(R.id.measure_item_icon);
		marriage_user = (ImageView) findViewById(R.id.marriage_user);

		noNetLayout = (RelativeLayout) findViewById(R.id.noNetLayout);
		refreshBtn = (TextView) findViewById(R.id.refreshBtn);

		marriage_clllect.setImg();
		marriage_clllect.setText(TV(R.string.share_collect));
		measure_clllect.setImg();
		measure_clllect.setText(TV(R.string.share_collect));

		measure_result_btn.setText(getResources().getString(
				R.string.face_get_report));
		marriage_result_btn.setText(getResources().getString(
				R.string.face_get_report));
		tips.setText(Html.fromHtml(getResources().getString(
				R.string.face_collect_tv1)));

		// initData instead tests from != 1 && from != 3, which agrees with this split for from 0
		// to 3.
		if (from == 0 || from == 2) {
			marriage_result_item.setVisibility(View.VISIBLE);
		} else {
			measure_result_item.setVisibility(View.VISIBLE);
		}
		refreshBtn.setOnClickListener(this);
		marriage_result_btn.setOnClickListener(this);
		measure_result_btn.setOnClickListener(this);
		measure_clllect.setOnClickListener(this);
		marriage_clllect.setOnClickListener(this);
	}

	private String TV(int id) {
		return getResources().getString(id);
	}

	private void ShowToas(int txt) {
		Toast.makeText(this, TV(txt), Toast.LENGTH_SHORT).show();
	}

	private void loadData() {
		// Values below 2 render straight from the image files already stored; 2 and above need the
		// network.
		if (from < 2)
			initData();
		else {
			if (!NetworkDetectorUtil.isNetworkConnected(this)) {
				noNetLayout.setVisibility(View.VISIBLE);
				ShowToas(R.string.no_net);
			} else {
				// On the download path both collect buttons are hidden, so only results opened
				// with from below 2 can be collected here.
				isCollV = false;
				measure_clllect.setVisibility(View.GONE);
				marriage_clllect.setVisibility(View.GONE);
				DownloadBitmap();
			}
		}
	}

	/**
	 * Loads on a worker thread. If loading fails, the refresh layout is shown again.
	 */
	private void DownloadBitmap() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					bit = ImageUtil.loadImageSync(measureBean
							.getRows_img1());

					// A null bitmap is reported as message 1, the same as an exception, so the
					// handler saves an image only when one was loaded.
					handler.obtainMessage(bit == null ? 1 : 0).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					handler.obtainMessage(1).sendToTarget();
				}
			}
		}).start();
	}

	private void initData() {
		if (from != 1 && from != 3) {

			// The file name is the Min variant when hasMore is set; getBitmapByte reads that file
			// under the IDUtils path and Glide decodes the bytes into the view.
			Glide.with(this)
					.load(ImageUtils
							.getInstance()
							.getBitmapByte(getApplicationContext(),
									hasMore ? IDUtils.getInstance()
											.getFilePath(this)
											+ IDClass.FaceMarriageImgNameMin
											: IDUtils.getInstance().getFilePath(
													this)
													+ IDClass.FaceMarriageImgName))
					.into(marriage_user);

			marr_age_sex.setText(MyUtil.TranslateChar(DataUtils.getInstance(
					this).getSex_Age(measureBean, true, 0), this));

			DataUtils.getInstance(getApplicationContext()).setResult(result,
					measureBean.getFamilyFace());
			
			// The first gender entry picks the format string, 0 the woman text and any other value
			// the man text; the confidence gets a % appended, so 85 is passed in as "85%".
			result_percent.setText(String.format(
					measureBean.getRows().getGender().get(0) == 0 ? TV(R.string.face_marr_per_woman_txt): TV(R.string.face_marr_per_man_txt), measureBean.getConfidence()
							+ "%"));
		} else {

			Glide.with(this)
					.load(ImageUtils
							.getInstance()
							.getBitmapByte(getApplicationContext(),
									hasMore ? IDUtils.getInstance()
											.getFilePath(this)
											+ IDClass.FaceMeasureImgNameMin
											: IDUtils.getInstance().getFilePath(
													this)
													+ IDClass.FaceMeasureImgName))
					.into(measure_item_icon);

			mea_age_sex.setText(MyUtil.TranslateChar(DataUtils.getInstance(
					this).getSex_Age(measureBean, true, 0), this));

			DataUtils.getInstance(getApplicationContext()).setResult(
					measure_result1, measure_result2, measure_result3,
					measure_result4, measure_result5, measureBean);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refreshBtn:
			// The network is checked again because the refresh layout stays up until a connection
			// exists; the layout is hidden and the loading dialog shown before the download
			// restarts.
			if (!NetworkDetectorUtil.isNetworkConnected(this)) {
				ShowToas(R.string.no_net);
			} else {
				noNetLayout.setVisibility(View.GONE);
				dialog = LoadingDialog.createLoadingDialog(this,
						MyUtil.TranslateChar("加载中...", this));
				DownloadBitmap();
			}
			break;
		case R.id.marriage_result_btn:
			Intent intent = new Intent(faceMMResultActivity.this,
					faceMarriageReport.class);
			// Both report screens receive the same bean and hasMore flag.
			intent.putExtra("bean", measureBean);
			intent.putExtra("hasMore", hasMore);
			startActivity(intent);
			break;
		case R.id.measure_result_btn:
			Intent intent2 = new Intent(faceMMResultActivity.this,
					faceMeasureReport.class);
			intent2.putExtra("bean", measureBean);
			intent2.putExtra("hasMore", hasMore);
			startActivity(intent2);
			break;
		case R.id.measure_clllect:
			// A set collect date means the bean was already stored or arrived with one, so another
			// tap only shows a toast.
			if (measureBean.getCollectDate() != null) {
				ShowToas(R.string.collect_has);
				return;
			} else {
				// The date is set before serialising, so the stored JSON carries it; the record
				// key comes from a second clock reading and may differ from it by a few
				// milliseconds.
				measureBean.setCollectDate(new Date().getTime() + "");
				faceDbBean d = new faceDbBean(new Date().getTime() + "", 1,
						JSON.toJSONString(measureBean));
				faceDao.addFace(d);

				ShowToas(R.string.collect_suc);
			}

			break;
		case R.id.marriage_clllect:
			// Same steps on the same bean as the measure collect button, also with type 1, so
			// collecting from either one blocks the other.
			if (measureBean.getCollectDate() != null) {
				ShowToas(R.string.collect_has);
				return;
			} else {
				measureBean.setCollectDate(new Date().getTime() + "");
				faceDbBean d = new faceDbBean(new Date().getTime() + "", 1,
						JSON.toJSONString(measureBean));
				faceDao.addFace(d);
				ShowToas(R.string.collect_suc);
			}

			break;
		}
	}

}
