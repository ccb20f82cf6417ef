/*
 * Wraps one private preferences file named "xml_name" that holds a last-shown time, an ad address
 * and an on/off flag. Callers share one object through getInstance. Every setter opens an editor
 * and commits synchronously. Every getter supplies a default when its key is absent: time 0 (the
 * epoch), a built-in address, or the string "false".
 */
package predictor.namer.ui.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class PreferenceUtils {

	/**
	 * Created on the first getInstance call and kept for the life of the process; later calls
	 * ignore their Context argument.
	 */
	private static PreferenceUtils mSharedPreferences;
	private SharedPreferences mSPpreferences;// 首选项类
	private SharedPreferences.Editor mSPeditor;// 首选项编辑类
	private Context mParamContext;// 上下文

	private static final String FORTAOBAODATE = "fortaobaodate"; // 淘宝广告最新更新时间
	private static final String OnLineTaoBaoADUrl = "ONLINETAOBAOADURL";// 淘宝广告的地址
	private static final String OnLineOpenTaoBaoAD = "ONLINEOPENTAOBAOAD";// 是否打开淘宝广告

	/**
	 * 淘宝广告弹出的最新时间
	 */
	public void setTaobaoTime(Date date) {
		// Stored as epoch milliseconds; the getter below rebuilds the Date from that number.
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putLong(FORTAOBAODATE, date.getTime());
		mSPeditor.commit();
	}

	/*
	 * 获取淘宝广告的更新日期
	 */
	public Date getTaobaoTime() {
		long i = mSPpreferences.getLong(FORTAOBAODATE, 0);
		Date date = new Date(i);
		return date;
	}

	/**
	 * 设置淘宝广告的广告地址
	 */
	public void setTaoBaoADUrl(String taoBaoADUrl) {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putString(OnLineTaoBaoADUrl, taoBaoADUrl);
		mSPeditor.commit();
	}

	/**
	 * 获取淘宝广告的广告地址
	 */
	public String getTaoBaoADUrl() {
		String taoBaoADUrl = mSPpreferences.getString(OnLineTaoBaoADUrl, "https://adx.adlink.example/tkl/19");
		return taoBaoADUrl;
	}

	/**
	 * 设置淘宝广告是否打开的配置信息
	 */
	public void setOpenTaoBaoAD(String openTaoBaoAD) {
		mSPeditor = mSPpreferences.edit();
		mSPeditor.putString(OnLineOpenTaoBaoAD, openTaoBaoAD);
		mSPeditor.commit();
	}

	/**
	 * 获取淘宝广告是否打开的配置信息
	 */
	public String getOpenTaoBaoAD() {
		// Kept as text rather than a boolean; an absent key reads as "false".
		String openTaoBaoAD = mSPpreferences.getString(OnLineOpenTaoBaoAD, "false");
		return openTaoBaoAD;
	}

	/**
	 * 用于生成SharedPreferences对象
	 * @param context 上下文
	 */
	public PreferenceUtils(Context context) {
		mSPpreferences = context.getSharedPreferences("xml_name", Context.MODE_PRIVATE);
		mParamContext = context.getApplicationContext();
	}

	public static PreferenceUtils getInstance(Context context) {
		if (mSharedPreferences == null) {
			mSharedPreferences = new PreferenceUtils(context);

		}
		return mSharedPreferences;
	}
}
