/*
 * Saves and loads day, week and month forecasts as single '#'-joined strings in the private
 * file_dynamic SharedPreferences. Each key is the sign, then a part derived from the date, then a
 * period suffix. Each writer and its reader must build the same key from the same sign and date
 * and agree on field order, because readers pick fields by index. Readers return null when no
 * entry exists or a field fails to parse. stringOfItem and parseItem encode an Item as a
 * number#explain pair for the week and month formats.
 */
package predictor.dynamic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 星座运势输入输出
 */

public class DynamicIO {

	public final static String FILE_DYNIMAC = "file_dynamic";
	public final static String KEY_DAY = "key_day";
	public final static String KEY_WEEK = "key_week";
	public final static String KEY_MONTH = "key_month";
	public final static String TAG = "#";

	public static void WriteDayInfo(DayInfo info, Context context) {
		SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
		// The key is the sign, six digits of two-digit year, month and day, then key_day, so there
		// is one entry per sign per calendar day and a second write for that day overwrites the
		// first.
		String key = info.star + format.format(info.date) + KEY_DAY;
		// the stored value starts with the key itself; reading skips field 0
		String value = key + TAG + info.conclusion + TAG + info.love + TAG
				+ info.job + TAG + info.money + TAG + info.health + TAG
				+ info.luckyColor + TAG + info.luckyNumber + TAG + info.lover
				+ TAG + info.explain + TAG + info.bussiness + TAG + info.colorExplain;
		SharedPreferences sp = context.getSharedPreferences(FILE_DYNIMAC,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, value);
		// commit persists the edit synchronously before returning.
		editor.commit();
	}

	public static DayInfo ReadDayInfo(String star, Date date, Context context) {
		SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
		// Must match WriteDayInfo's key format exactly, or the stored entry is not found.
		String key = star + format.format(date) + KEY_DAY;
		DayInfo info = new DayInfo();
		info.date = date;
		SharedPreferences sp = context.getSharedPreferences(FILE_DYNIMAC,
				Context.MODE_PRIVATE);
		String str = sp.getString(key, "");
		// getString's empty-string default signals a missing entry.
		if (str.equals("")) {
			return null;
		}
		info.date = date;
		info.star = star;
		try {
			// Limit -1 keeps trailing empty fields, so an empty colorExplain still yields index 11
			// instead of an out-of-bounds read; twelve fields are expected, with index 0 holding
			// the key.
			String[] strs = str.split(TAG, -1);
			info.conclusion = Integer.parseInt(strs[1]);
			info.love = Integer.parseInt(strs[2]);
			info.job = Integer.parseInt(strs[3]);
			info.money = Integer.parseInt(strs[4]);
			info.health = Integer.parseInt(strs[5]);
			info.luckyColor = strs[6];
			info.luckyNumber = Integer.parseInt(strs[7]);
			info.lover = strs[8];
			info.explain = strs[9];
			info.bussiness = Integer.parseInt(strs[10]);
			info.colorExplain = strs[11];
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return info;
	}

	public static void WriteWeekInfo(WeekInfo info, Context context) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(info.date);
		// The key joins year, zero-based month and week of month without padding; for example,
		// month index 2 and week 3 give the digits 23 after the year, and any date in that same
		// week of month maps to the same key.
		String key = info.star + calendar.get(Calendar.YEAR)
				+ calendar.get(Calendar.MONTH)
				+ calendar.get(Calendar.WEEK_OF_MONTH) + KEY_WEEK;
		// Seven items become fourteen fields in number-then-explanation order, which ReadWeekInfo
		// reads back pairwise.
		String value = stringOfItem(info.conclusion) + TAG
				+ stringOfItem(info.goodLove) + TAG
				+ stringOfItem(info.badLove) + TAG + stringOfItem(info.job)
				+ TAG + stringOfItem(info.sex) + TAG
				+ stringOfItem(info.goodDay) + TAG + stringOfItem(info.badDay);
		SharedPreferences sp = context.getSharedPreferences(FILE_DYNIMAC,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public WeekInfo ReadWeekInfo(Context context) {
		return null;
	}

	public static WeekInfo ReadWeekInfo(String star, Date date, Context context) {
		WeekInfo info = new WeekInfo();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String key = star + calendar.get(Calendar.YEAR)
				+ calendar.get(Calendar.MONTH)
				+ calendar.get(Calendar.WEEK_OF_MONTH) + KEY_WEEK;
		SharedPreferences sp = context.getSharedPreferences(FILE_DYNIMAC,
				Context.MODE_PRIVATE);
		String str = sp.getString(key, "");
		if (str.equals("")) {
			return null;
		}
		info.date = date;
		info.star = star;
		try {
			// Reads fields pairwise: each even index holds a score and the next odd index holds
			// its explanation.
			String[] strs = str.split(TAG);
			info.conclusion = parseItem(strs[0], strs[1]);
			info.goodLove = parseItem(strs[2], strs[3]);
			info.badLove = parseItem(strs[4], strs[5]);
			info.job = parseItem(strs[6], strs[7]);
			info.sex = parseItem(strs[8], strs[9]);
			info.goodDay = parseItem(strs[10], strs[11]);
			info.badDay = parseItem(strs[12], strs[13]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return info;
	}

	public static void WriteMonthInfo(MonthInfo info, Context context) {
		SimpleDateFormat format = new SimpleDateFormat("yyMM");
		// The key uses two-digit year and month, so there is one entry per sign per month.
		String key = info.star + format.format(info.date) + KEY_MONTH;
		String value = stringOfItem(info.conclusion) + TAG
				+ stringOfItem(info.love) + TAG + stringOfItem(info.money);
		SharedPreferences sp = context.getSharedPreferences(FILE_DYNIMAC,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static MonthInfo ReadMonthInfo(String star, Date date, Context context) {
		MonthInfo info = new MonthInfo();
		SimpleDateFormat format = new SimpleDateFormat("yyMM");
		String key = star + format.format(date) + KEY_MONTH;
		SharedPreferences sp = context.getSharedPreferences(FILE_DYNIMAC,
				Context.MODE_PRIVATE);
		String str = sp.getString(key, "");
		if (str.equals("")) {
			return null;
		}
		info.date = date;
		info.star = star;
		try {
			// Expects six fields: three number and explanation pairs in the order they were
			// written.
			String[] strs = str.split(TAG);
			info.conclusion = parseItem(strs[0], strs[1]);
			info.love = parseItem(strs[2], strs[3]);
			info.money = parseItem(strs[4], strs[5]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return info;
	}

	private static String stringOfItem(Item item) {
		return item.number + TAG + item.explain;
	}

	/**
	 * Integer.parseInt throws NumberFormatException on non-numeric text, and the calling readers
	 * catch it and return null.
	 */
	private static Item parseItem(String str, String explain) {
		Item item = new Item();
		item.number = Integer.parseInt(str);
		item.explain = explain;
		return item;
	}
}
