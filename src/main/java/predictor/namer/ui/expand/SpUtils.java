/*
 * Keeps app settings in the private preferences file "xml_comment" behind a lazily built
 * singleton. It holds comment style and color, a bargain code with its main URL and state string,
 * a second main URL and footer text, a one-time dialog flag and two ad display switches. Each
 * getter returns a fixed default while its key has never been written. Each setter takes a new
 * editor, writes one key and commits.
 */
package predictor.namer.ui.expand;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
	private SharedPreferences mSPpreferences;
	private SharedPreferences.Editor mSPeditor;
	/**
	 * Built once by getInstance; later calls ignore their context and return the instance built
	 * from the first.
	 */
	private static SpUtils mSp = null;
	private Context context;
	private static final String COMMENT_STYLE = "comment_style";//评论样式
	private static final String COMMENT_COLOR = "comment_color";//评论颜色
	private static final String BARGAIN_MONEY = "bargain_money";//优惠卷
	private static final String BARGAIN_MAIN_URL = "bargain_main_url";//优惠卷
	private static final String BARGAIN_STATES_SWITCH = "bargain_states_switch";//优惠卷
	private static final String SHIGE_MAIN_URL = "shige_main_url";//诗歌
	private static final String SHIGE_MAIN_TEXT = "shige_main_text";//诗歌
	private static final String SHOW_BARGAIN_DIALOG_ = "show_bargain_dialog_";//是否第一次显示
	private static final String SHOW_TENCENT_AD = "show_tencent_ad";//是否显示广点通
	private static final String SHOW_TENCENT_AD_MI = "show_tencent_ad_mi";//是否显示广点通小米

	public  SpUtils(Context ctx) {
		// The preferences are fetched through the given context; the field keeps only its
		// application context.
		mSPpreferences = ctx.getSharedPreferences("xml_comment", Context.MODE_PRIVATE);
		context = ctx.getApplicationContext();
	}

	public static SpUtils getInstance(Context ctx) {
		// Double-checked locking: the inner check stops two threads that both saw null from each
		// building an instance.
		if (mSp == null) {
			synchronized (SpUtils.class) {
				if (mSp == null) {
					mSp = new SpUtils(ctx);
				}
			}
		}
		return mSp;
	}

	//获取评论样式
	public int getCommentStyle() {
		return mSPpreferences.getInt(COMMENT_STYLE, 0);
	}

	//设置评论样式
	public void setCommentStyle(int index) {
		// A fresh editor is taken for every write and stored in the shared field; commit writes on
		// the calling thread and its boolean result is ignored.
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putInt(COMMENT_STYLE, index);
		mSPeditor.commit();
	}

	//获取评论颜色
	public String getCommentColor() {
		return mSPpreferences.getString(COMMENT_COLOR, "white");
	}

	//设置评论颜色
	public void setCommentColor(String colorName) {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putString(COMMENT_COLOR, colorName);
		mSPeditor.commit();
	}

	//获取折扣券
	public String getBargainCode() {
		// Empty string while no code is stored; BaseActivity logs this value in onPause and
		// onDestroy.
		return mSPpreferences.getString(BARGAIN_MONEY, "");
	}

	//设置折扣券
	public void setBargainCode(String string) {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putString(BARGAIN_MONEY, string);
		mSPeditor.commit();
	}

	//获取折扣券 主url
	public String getBargainMainUrl() {
		// The fallback is the "bargain.url" system property when set, else the fixed default, and
		// applies only until a URL is stored.
		return mSPpreferences.getString(BARGAIN_MAIN_URL, System.getProperty("bargain.url", "http://192.168.1.246:8032"));
	}

	//设置折扣券 主url
	public void setBargainMainUrl(String string) {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putString(BARGAIN_MAIN_URL, string);
		mSPeditor.commit();
	}

	//获取折扣券详情页 折扣券状态切换
	public String getBargainStatesSwitch() {
		return mSPpreferences.getString(BARGAIN_STATES_SWITCH, "false_default");
	}

	//设置折扣券详情页 折扣券状态切换
	public void setBargainStatesSwitch(String string) {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putString(BARGAIN_STATES_SWITCH, string);
		mSPeditor.commit();
	}

	//获取诗歌 主url
	public String getShigeMainUrl() {
		return mSPpreferences.getString(SHIGE_MAIN_URL, "http://shop.example/");
	}

	//设置诗歌 主url
	public void setShigeMainUrl(String string) {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putString(SHIGE_MAIN_URL, string);
		mSPeditor.commit();
	}

	//主页面底部文字
	public String getShigeMainText() {
		return mSPpreferences.getString(SHIGE_MAIN_TEXT, "灵占饰阁");
	}

	//主页面底部文字
	public void setShigeMainText(String string) {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putString(SHIGE_MAIN_TEXT, string);
		mSPeditor.commit();
	}

	//主页面 首次提示对话框
	public boolean getShowBarDialog() {
		// True until setShowBarDialog runs; no method here sets it back to true, so the flag only
		// goes one way.
		return mSPpreferences.getBoolean(SHOW_BARGAIN_DIALOG_, true);
	}

	//主页面 首次提示对话框
	public void setShowBarDialog() {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putBoolean(SHOW_BARGAIN_DIALOG_, false);
		mSPeditor.commit();
	}

	//是否显示广点通
	public boolean getShowTencentAd() {
		// Both ad switches stay off until a value is stored.
		return mSPpreferences.getBoolean(SHOW_TENCENT_AD, false);
	}

	//是否显示广点通
	public void setShowTencentAd(boolean show) {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putBoolean(SHOW_TENCENT_AD, show);
		mSPeditor.commit();
	}

	//是否显示广点通小米
	public boolean getShowTencentAdForMi() {
		return mSPpreferences.getBoolean(SHOW_TENCENT_AD_MI, false);
	}

	//是否显示广点通小米
	public void setShowTencentAdForMi(boolean show) {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putBoolean(SHOW_TENCENT_AD_MI, show);
		mSPeditor.commit();
	}
}
