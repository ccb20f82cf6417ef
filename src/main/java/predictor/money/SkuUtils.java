/*
 * Caches prices and each user's consumption records in SharedPreferences. GetAllSku fetches duties
 * and goods from MoneyServer, and WriteSku stores every SKU's money in the file_all_sku
 * preferences, where GetPriceBySKU reads them back. Consumption records sit in one preferences
 * file per user (FILE_COMSUME_SKU plus the user name), keyed by SKU, or by a per-day key for
 * sign-ins. IsConsume and IsSign only test whether a key holds a non-empty value. The thread
 * helpers exist because the MoneyServer calls block on the network.
 */
package predictor.money;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import predictor.user.UserInfo;
import predictor.user.UserLocal;

public class SkuUtils {
	/**
	 * SKU whose cached price the three-argument WriteConsumeSku records when no amount is given.
	 */
	public static final String GOOD_COMMENT = "good_comment";	//好评数据
	/**
	 * Sign-ins are never stored under this exact key; getTodaySignKey appends a day to it.
	 */
	public static final String SIGN_TODAY = "sign_today";		//签到数据
	public static final String USER_REG = "user_register";	//注册参数
	public static final int APPID_PREDICTOR = 0;
	public static final int APPID_NAMER = 1;
	public static final int APPID_BUDDHA = 2;
	
	//未找到价格的返回
	public static final int NO_FOUND_PRICE = -1;
	/**
	 * The consume file name gets the user name appended, giving each user a separate preferences
	 * file.
	 */
	public static final String FILE_ALL_SKU = "file_all_sku";
	public static final String FILE_COMSUME_SKU = "file_comsume_sku";
	
	//参考值
	public static final String three_god_left="three_god_left";
	public static final String three_god_right="three_god_right";
	public static final String offerings_tea_001="offerings_tea_001";
	public static final String offerings_grape="offerings_grape";
	public static final String offerings_orange="offerings_orange";
	public static final String offerings_rice_001="offerings_rice_001";
	public static final String offerings_flavor_001="offerings_flavor_001";
	public static final String offerings_flavor_002="offerings_flavor_002";
	public static final String offerings_flavor_003="offerings_flavor_003";
	public static final String offerings_flavor_004="offerings_flavor_004";
	public static final String offerings_light_001="offerings_light_001";
	public static final String offerings_flower_001="offerings_flower_001";
	public static final String offerings_flower_002="offerings_flower_002";
	
	public static final String question_baby_001="question_baby_001";
	public static final String question_baby_002="question_baby_002";
	public static final String question_baby_003="question_baby_003";
	public static final String question_baby_004="question_baby_004";
	public static final String question_baby_005="question_baby_005";
	public static final String question_baby_006="question_baby_006";

	public static final String question_career_001="question_career_001";
	public static final String question_career_002="question_career_002";
	public static final String question_career_003="question_career_003";
	public static final String question_career_004="question_career_004";
	public static final String question_career_005="question_career_005";
	public static final String question_career_006="question_career_006";
	public static final String question_career_007="question_career_007";
	public static final String question_career_008="question_career_008";
	public static final String question_career_009="question_career_009";
	public static final String question_career_010="question_career_010";
	public static final String question_career_011="question_career_011";
	
	public static final String question_character_001="question_character_001";
	public static final String question_character_002="question_character_002";
	public static final String question_character_003="question_character_003";
	public static final String question_character_004="question_character_004";
	public static final String question_character_005="question_character_005";
	public static final String question_character_006="question_character_006";
	public static final String question_character_007="question_character_007";
	public static final String question_character_008="question_character_008";

	public static final String question_love_001="question_love_001";
	public static final String question_love_002="question_love_002";
	public static final String question_love_003="question_love_003";
	public static final String question_love_004="question_love_004";
	public static final String question_love_005="question_love_005";
	public static final String question_love_006="question_love_006";
	public static final String question_love_007="question_love_007";
	public static final String question_love_008="question_love_008";

	
	public static final String question_healthy_001="question_healthy_001";
	public static final String question_healthy_002="question_healthy_002";
	public static final String question_healthy_003="question_healthy_003";
	public static final String question_healthy_004="question_healthy_004";
	public static final String question_healthy_005="question_healthy_005";
	public static final String question_healthy_006="question_healthy_006";
	public static final String question_healthy_007="question_healthy_007";
	
	public static final String question_money_001="question_money_001";
	public static final String question_money_002="question_money_002";
	public static final String question_money_003="question_money_003";
	public static final String question_money_004="question_money_004";
	public static final String question_money_005="question_money_005";
	public static final String question_money_006="question_money_006";
	public static final String question_money_007="question_money_007";
	public static final String question_money_008="question_money_008";
	
	public static final String question_study_001="question_study_001";
	public static final String question_study_002="question_study_002";
	public static final String question_study_003="question_study_003";
	public static final String question_study_004="question_study_004";	
	public static final String question_study_005="question_study_005";	
	
	public static final String question_success_001="question_success_001";
	public static final String question_success_002="question_success_002";
	public static final String question_success_003="question_success_003";
	public static final String question_success_004="question_success_004";
	public static final String question_success_005="question_success_005";
	public static final String question_success_006="question_success_006";
	public static final String question_success_007="question_success_007";

	/**
	 * Mode 0 is Context.MODE_PRIVATE. Goods prices come back negative because ParseGoodsInfo
	 * negates them.
	 */
	public static int GetPriceBySKU(String sku, Context context) {
		return context.getSharedPreferences(FILE_ALL_SKU, 0).getInt(sku,
				NO_FOUND_PRICE);
	}

	public static void GetAllSku(int appID, Context context) {
		List<DutyInfo> listD = MoneyServer.getAllDutyInfo(appID, false,
				context);
		List<GoodsInfo> listG = MoneyServer.getAllGoodsInfo(appID, false,
				context);

		// If either fetch failed nothing is written, so one refresh never stores only duties or
		// only goods.
		if (listD == null || listG == null)
			return;

		WriteSku(listD, listG, context);
	}

	/**
	 * 线程获取所有SKU列表
	 * 
	 * @param appID
	 * @param c
	 */
	public static void GetAllSkuThread(final int appID, final Context c) {
		// Runs the blocking fetch off the calling thread; the thread is not kept, so callers
		// cannot wait for it.
		new Thread() {
			@Override
			public void run() {
				GetAllSku(appID, c);
			}
		}.start();
	}

	/**
	 * 写入SKU列表
	 * 
	 * @param dutyInfoList
	 * @param goodsInfoList
	 * @param context
	 */
	public static void WriteSku(List<DutyInfo> dutyInfoList,
			List<GoodsInfo> goodsInfoList, Context context) {
		// Entries are added on top of the existing file, so SKUs missing from the new lists keep
		// their old prices.
		SharedPreferences pref = context.getSharedPreferences(FILE_ALL_SKU, 0);
		SharedPreferences.Editor e = pref.edit();
		int i = 0;

		for (i = 0; i < dutyInfoList.size(); i++) {
			e.putInt(dutyInfoList.get(i).sku, dutyInfoList.get(i).money);
		}

		// Goods are written after duties, so if both lists share a SKU the goods amount wins.
		for (i = 0; i < goodsInfoList.size(); i++) {
			e.putInt(goodsInfoList.get(i).sku, goodsInfoList.get(i).money);
		}

		// commit writes synchronously and returns only after the write finishes.
		e.commit();
	}

	/**
	 * 写入用户消费的SKU记录，如果商品为签到，日期将为键SKU
	 * 
	 * @param uhInfo
	 * @param context
	 */
	public static void WriteConsumeSkuList(UserHistoryInfo uhInfo,
			Context context) {
		// Each entry is written with its own commit; later entries with the same key overwrite
		// earlier ones.
		for (int i = 0; i < uhInfo.historyList.size(); i++) {
			UserHistoryInfo.HistoryInfo hInfo = uhInfo.historyList.get(i);
			WriteConsumeSku(uhInfo.user, hInfo.sku, hInfo.money, hInfo.date,
					context);
		}
	}

	/**
	 * 写入用户某个sku消费的历史记录，如果商品为签到，日期将为键SKU
	 * 
	 * @param user
	 * @param sku
	 * @param money
	 * @param time
	 * @param context
	 */
	public static void WriteConsumeSku(String user, String sku, int money,
			Date time, Context context) {
		SharedPreferences pref = context.getSharedPreferences(FILE_COMSUME_SKU
				+ user, 0);
		SharedPreferences.Editor e = pref.edit();
		// The value is money, '#', then epoch milliseconds, e.g. money 5 at 1000 ms gives 5#1000;
		// time must not be null because getTime is called.
		String value = String.valueOf(money) + "#" + time.getTime();
		
		// Sign-ins are keyed by day, so each user has one sign record per day and a second sign
		// that day overwrites the first.
		if(SIGN_TODAY.equals(sku)) sku = getTodaySignKey(time);//签到的SKU
		
		e.putString(sku, value);

		e.commit();
	}

	/**
	 * 写入用户消费sku历史记录，金额取好评的价格
	 * @param user
	 * @param sku
	 * @param time
	 * @param context
	 */
	public static void WriteConsumeSku(String user, String sku, Date time,
			Context context) {
		// If the good_comment price was never cached, this records NO_FOUND_PRICE (-1) as the
		// amount.
		int m = GetPriceBySKU(GOOD_COMMENT,context);
		WriteConsumeSku(user, sku, m, time, context);
	}

	public static boolean IsConsume(String user, String sku, Context context) {
		SharedPreferences pref = context.getSharedPreferences(FILE_COMSUME_SKU
				+ user, 0);
		String value = pref.getString(sku, "");
		// Any stored value counts as consumed; the amount and date are not checked.
		return !value.equals("");
	}

	/**
	 * 启动一个线程加载历史消费记录并写入SKU记录中
	 * 
	 * @param appId
	 * @param context
	 */
	public static void LoadHistoryAndWirteThread(int appId, Context context) {
		// The thread does nothing unless a user is logged in; see LoadHistoryThread.
		LoadHistoryThread t = new LoadHistoryThread(appId, context);
		t.start();
	}
	
	public static boolean IsTodaySign(String user, Context c){
		// Uses the device's current date.
		return IsSign(new Date(), user, c);
	}

	public static boolean IsSign(Date time, String user, Context context) {
		SharedPreferences pref = context.getSharedPreferences(FILE_COMSUME_SKU
				+ user, 0);
		// Looks up the same day key that WriteConsumeSku uses for sign-ins.
		String value = pref.getString(getTodaySignKey(time), "");
		return !value.equals("");
	}
	
	public static String getTodaySignKey(Date time){
		// The key is sign_today followed by year, month and day separated by spaces in the default
		// locale; reads and writes both go through this method, so they always agree on the key.
		SimpleDateFormat f = new SimpleDateFormat("yyyy MM dd");
		return SIGN_TODAY+f.format(time);
	}

	/**
	 * Thread that downloads the logged-in user's full history and writes every entry into that
	 * user's consume preferences.
	 */
	public static class LoadHistoryThread extends Thread {
		private int appId;
		private Context c;

		public LoadHistoryThread(int appId, Context c) {
			this.c = c;
			this.appId = appId;
		}

		@Override
		public void run() {
			super.run();
			// Skips quietly when nobody is logged in or the stored user cannot be read.
			if (UserLocal.IsLogin(c)) {
				UserInfo user = UserLocal.ReadUser(c);
				if (user != null) {
					UserHistoryInfo uInfo = null;
					// Requests the whole history from the fixed start date to now; a network
					// failure returns null and nothing is written.
					uInfo = MoneyServer.GetUserHistoryInfo(appId, user.User,
							true, c);
					if (uInfo != null)
						SkuUtils.WriteConsumeSkuList(uInfo, c);
				}
			}
		}

	}

}
