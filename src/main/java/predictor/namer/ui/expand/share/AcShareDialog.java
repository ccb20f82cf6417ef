/*
 * Shows a grid of share targets without open or close animations and hands the chosen one to the
 * share SDK. Callers put the image in the static srcBitmap before starting it, and pass an action
 * (image, web link or money-page link) plus url, text and title extras. onCreate copies the
 * bitmap, trims the platform list and wires the grid. A tap checks its preconditions, then builds
 * a ShareAction whose listener shows a progress dialog and finishes with RESULT_OK or
 * RESULT_CANCELED. onResume, onDestroy and the listener share the dialog field, and onDestroy
 * clears srcBitmap.
 */
package predictor.namer.ui.expand.share;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;

public class AcShareDialog extends BaseActivity {
	private View background;
	private GridView gv_grid;
	private ProgressDialog dialog;

	private ImageView img_share_img;
	private ImageView img_share_big;
	private Bitmap bitmap;
	public static final String action_image = "action_image";// 分享图片
	public static final String action_web = "action_web";// 分享超链接（单个界面）
	public static final String action_money = "action_money";// 分享超链接（金钱界面）
	public static final String intent_text = "intent_text";// 文本信息（app没传的就用这个默认的文本信息。传了的平台就用平台对应的文本）
	public static final String intent_url = "intent_url";// 分享的超链接
	public static final String intent_title = "intent_title";// 分享的标题
	public static final String hide_platform = "hide_platform";// 隐藏的平台
	/**
	 * Must be assigned before the activity starts. onCreate reads it once into bitmap and
	 * onDestroy sets it back to null, so a launch that does not set it again gets a null bitmap
	 * and every tap ends with the failure toast.
	 */
	public static Bitmap srcBitmap;// 原图(这样做是为了避免将bitmap转为byte[]再传到此Activity而导致oom)
	/**
	 * Order matters: onCreate removes index 4 twice for share_grid, which relies on the last two
	 * entries staying last. A null packageName skips the installed-app check on tap.
	 */
	private List<ShareData> data = new ArrayList<ShareData>() {
		private static final long serialVersionUID = 1L;
		{
			add(new ShareData(R.drawable.share_ic_weixin, "微信", SHARE_MEDIA.WEIXIN, "com.tencent.mm"));
			add(new ShareData(R.drawable.share_ic_moments, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE, "com.tencent.mm"));
			add(new ShareData(R.drawable.share_ic_qq, "QQ", SHARE_MEDIA.QQ, "com.tencent.mobileqq"));
			add(new ShareData(R.drawable.share_ic_qqzone, "QQ空间", SHARE_MEDIA.QZONE, "com.tencent.mobileqq"));
			add(new ShareData(R.drawable.share_ic_weibo, "微博", SHARE_MEDIA.SINA, null));
			add(new ShareData(R.drawable.share_ic_more, "更多", SHARE_MEDIA.MORE, null));
		}
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UMShareAPI.get(AcShareDialog.this).onSaveInstanceState(outState);// 设置App在被回收时的缓存
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_share_dialog);
		background = findViewById(R.id.background);
		img_share_img = (ImageView) findViewById(R.id.img_share_img);
		img_share_big = (ImageView) findViewById(R.id.img_share_big);

		// Copied before any view setup so the preview and the click handler use this instance even
		// after onDestroy clears the static field.
		bitmap = srcBitmap;
		// 取消动画
		overridePendingTransition(0, 0);
		Intent intent = getIntent();
		// 传了share_grid时去掉微博和更多
		if (intent.getStringExtra("share_grid") != null) {
			// After the first removal the former index 5 shifts down to 4, so the second call
			// removes the last entry; six entries become four.
			data.remove(4);
			data.remove(4);
		}
		boolean new_face = intent.getBooleanExtra("new_face", false);
		// Switches to the small preview with margins instead of the large image and darkens the
		// backdrop with a mostly opaque black.
		if (new_face) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_share_img.getLayoutParams();
			layoutParams.topMargin = DisplayUtil.dip2px(AcShareDialog.this, 34);
			layoutParams.leftMargin = DisplayUtil.dip2px(AcShareDialog.this, 30);
			layoutParams.rightMargin = DisplayUtil.dip2px(AcShareDialog.this, 30);
			img_share_img.setLayoutParams(layoutParams);
			img_share_img.setVisibility(View.VISIBLE);
			img_share_big.setVisibility(View.GONE);
			img_share_img.setImageBitmap(bitmap);
			background.setBackgroundColor(Color.parseColor("#cc000000"));
		}
		// 移除隐藏的平台
		String[] platform = intent.getStringArrayExtra(hide_platform);
		if (platform != null) {
			// Each entry's enum constant name, for example "QZONE", is compared with the hidden
			// names; after a removal i is decremented so the entry that shifted into slot i is
			// also checked.
			for (int i = 0; i < data.size(); i++) {
				String name = data.get(i).platform.name();
				for (String string : platform) {
					if (name.equals(string)) {
						data.remove(i--);
						break;
					}
				}
			}
		}
		// Tapping outside the grid closes the dialog without setting a result.
		findViewById(R.id.background).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		gv_grid = (GridView) findViewById(R.id.gv_grid);
		gv_grid.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are recycled through the ViewHolder kept in the view tag, so only the label
				// and icon are rebound for each position.
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(AcShareDialog.this).inflate(R.layout.share_dialog_item, parent, false);
					holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
					holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				ShareData shareData = data.get(position);
				String name = shareData.name;
				name = MyUtil.TranslateChar(name, AcShareDialog.this);
				holder.tv_text.setText(name);
				holder.iv_image.setImageResource(shareData.icon);
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return data.get(position);
			}

			@Override
			public int getCount() {
				return data.size();
			}

			class ViewHolder {
				public TextView tv_text;
				public ImageView iv_image;
			}
		});
		gv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private SHARE_MEDIA platform;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Checks run in order: network, target app installed, bitmap present; only the
				// missing-bitmap case also closes the dialog.
				boolean networkConnected = NetworkDetectorUtil.isNetworkConnected(AcShareDialog.this);
				if (!networkConnected) {
					Toast.makeText(AcShareDialog.this, MyUtil.TranslateChar("网络连接异常", AcShareDialog.this), Toast.LENGTH_LONG).show();
					return;
				}
				ShareData shareData = data.get(position);
				String packageName = shareData.packageName;
				if (packageName != null && !"".equals(packageName))
					if (!MyUtil.checkPackage(AcShareDialog.this, packageName)) {
						Toast.makeText(AcShareDialog.this, MyUtil.TranslateChar("当前设备未安装该应用", AcShareDialog.this), Toast.LENGTH_LONG).show();
						return;
					}
				if (bitmap == null) {
					Toast.makeText(AcShareDialog.this, MyUtil.TranslateChar("数据获取异常,分享失败！", AcShareDialog.this), Toast.LENGTH_LONG).show();
					finish();
					return;
				}
				// The action picks the media type; any action other than the three constants,
				// including none, builds no share and leaves the dialog open.
				Intent intent = getIntent();
				String action = intent.getAction();
				String url = intent.getStringExtra(intent_url);
				String text = intent.getStringExtra(intent_text);
				String title = intent.getStringExtra(intent_title);

				platform = shareData.platform;
				// 平台对应的文本和标题优先于默认的
				String text1 = intent.getStringExtra(intent_text + platform.name());
				if (text1 != null && !"".equals(text1)) {
					text = text1;
				}
				String title1 = intent.getStringExtra(intent_title + platform.name());
				if (title1 != null && !"".equals(title1)) {
					title = title1;
				}

				MyUMShareListener shareListener = new MyUMShareListener();
				// A new listener is made for each tap, and each of its outcome callbacks closes
				// this activity.
				ShareAction shareAction = new ShareAction(AcShareDialog.this).setCallback(shareListener);// 分享监听(做一些动作，成功失败什么的)
				shareAction.setPlatform(shareData.platform);
				// An empty title or text is left off the action rather than sent as an empty
				// string.
				if (title != null && !"".equals(title))
					shareAction.withSubject(title);
				if (text != null && !"".equals(text))
					shareAction.withText(text);
				// 不能传在Intent,容易内存溢出传不过去
				if ((action_image).equals(action)) {
					// The same bitmap serves as both the full image and its thumbnail.
					UMImage image = new UMImage(AcShareDialog.this, bitmap);
					UMImage thumb = new UMImage(AcShareDialog.this, bitmap);
					image.compressFormat = Bitmap.CompressFormat.JPEG;
					image.compressStyle = UMImage.CompressStyle.QUALITY;// 以质量压缩方式压缩
					shareAction.withMedia(image);
					image.setThumb(thumb);
					shareAction.share();
				} else if (action_web.equals(action)) {
					// Link share: the bitmap becomes a JPEG thumbnail compressed by scaling, and
					// url becomes the web link.
					UMImage image = new UMImage(AcShareDialog.this, bitmap);
					image.compressFormat = Bitmap.CompressFormat.JPEG;
					image.compressStyle = UMImage.CompressStyle.SCALE;
					UMWeb web = new UMWeb(url);
					if (shareData.platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)) {
						// 朋友圈只显示标题，所以标题也用文本
						web.setTitle(text);
						web.setDescription(text);
					} else {
						web.setTitle(title);
						web.setDescription(text);
					}
					web.setThumb(image);
					shareAction.withMedia(web);
					shareAction.share();
				} else if ((action_money).equals(action)) {// 分享金钱界面，图片不做压缩设置
					UMImage image = new UMImage(AcShareDialog.this, bitmap);
					UMWeb web = new UMWeb(url);
					web.setTitle(title);
					web.setDescription(text);
					web.setThumb(image);
					shareAction.withMedia(web);
					shareAction.share();
				}
			}
		});
	}

	/**
	 * Encodes as JPEG at quality 100, then while the result is over 80 KB retries at 95, 85 and so
	 * on down to 5. The size test uses integer division, so up to 82943 bytes still counts as 80.
	 * After quality 5, options becomes -5 and the loop stops even if the data is still larger. The
	 * bytes are decoded into a new Bitmap, so quality drops but the dimensions stay the same.
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 95;
		while (baos.toByteArray().length / 1024 > 80 && options > 0) { // 循环判断如果压缩后图片是否大于80kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from the target app dismisses the progress dialog opened in onStart, even
		// when no outcome callback has arrived yet.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Overriding finish keeps every close path free of the exit animation, matching the open in
	 * onCreate.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK needs this result to deliver its callback to the listener, which sets the
		// result and finishes; only when it has not, the activity finishes with OK.
		UMShareAPI.get(AcShareDialog.this).onActivityResult(requestCode, resultCode, data);
		if (!isFinishing()) {
			setResult(RESULT_OK);
			finish();
		}
	};

	/**
	 * onStart shows a cancelable progress dialog and stores it in the shared field. Each other
	 * callback dismisses it, sets a result and finishes: RESULT_OK for success, RESULT_CANCELED
	 * for error or cancel.
	 */
	private class MyUMShareListener implements UMShareListener {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			dialog = ProgressDialog.show(AcShareDialog.this, null, MyUtil.TranslateChar("正在跳转中……", AcShareDialog.this));
			dialog.setCancelable(true);
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			if (dialog != null) {
				dialog.dismiss();
			}
			Toast.makeText(AcShareDialog.this, "分享成功", Toast.LENGTH_LONG).show();
			setResult(RESULT_OK);
			finish();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			if (dialog != null) {
				dialog.dismiss();
			}
			Toast.makeText(AcShareDialog.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
			setResult(RESULT_CANCELED);
			finish();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			if (dialog != null) {
				dialog.dismiss();
			}
			Log.e("onCancel", "onCancel");
			setResult(RESULT_CANCELED);
			finish();
		}

	}

	/**
	 * One grid cell: icon resource, label, target platform and the package name checked before
	 * sharing.
	 */
	private class ShareData {
		public int icon;
		public String name;
		public SHARE_MEDIA platform;
		public String packageName;

		public ShareData(int icon2, String name2, SHARE_MEDIA platform2, String packageName) {
			super();
			icon = icon2;
			name = name2;
			platform = platform2;
			this.packageName = packageName;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog's window from outliving the activity.
		if (dialog != null) {
			dialog.dismiss();
		}
		// Drops the static reference so the image can be collected once nothing else holds it.
		srcBitmap = null;
	}

}
