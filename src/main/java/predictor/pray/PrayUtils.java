/*
 * Stores and reads prayer-related values in SharedPreferences: the chosen god's key, a per-day
 * prayer count, a push on/off flag and a day counter. getCurrentGodInfo joins the saved key with
 * the god list parsed from a raw resource.
 */
package predictor.pray;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import predictor.utilies.X;

public class PrayUtils {
	// 保存当前神的ID
	public static void WriteCurrentId(String name, Context context) {
		SharedPreferences sp = context.getSharedPreferences("current_god", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("godId", name);
		// commit writes synchronously, so a read straight afterwards sees the new value.
		editor.commit();
	}
	
	// 读取当前神的ID
	public static String ReadCurrentId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("current_god", Context.MODE_PRIVATE);
		// Returns an empty string until WriteCurrentId has been called.
		String str = sp.getString("godId", "");
		return str;
	}
	
	public static GodInfo getCurrentGodInfo(int resId,Context myContext) {
			String id = PrayUtils.ReadCurrentId(myContext);
			// The god list is re-read from the resource on every call, with the stream passed
			// through X.Decode before parsing.
			List<GodInfo> list = new ParseGodList(X.Decode(myContext.getResources().openRawResource(resId),myContext),myContext).GetList();
			for(int i =0;i<list.size();i++) {
				// The first entry whose Id equals the saved key wins; null is returned when none
				// matches.
				if(list.get(i).Id.equals(id)) {
					return list.get(i);
				}
			}
		return null;
	}
	
	// 保存每天祈福的次数，在哪天祈福了多少次
	public static void WritePrayCount(Date date , int count,Context context) {
		// Keyed by calendar day in the default time zone, so any two Dates on the same day share
		// one count.
		String key = new SimpleDateFormat("yyyy-MM-dd").format(date);
		SharedPreferences sp = context.getSharedPreferences("pray_count", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, count);
		editor.commit();
	}
	
	public static int ReadPrayCount(Date date,Context context) {
		String key = new SimpleDateFormat("yyyy-MM-dd").format(date);
		SharedPreferences sp = context.getSharedPreferences("pray_count", Context.MODE_PRIVATE);
		// Days with no saved count read as 0.
		int value = sp.getInt(key,0);
		return value;
	}
	
	// 保存祈福推送的开关状态
	public static void WriteState(boolean state , Context context) {
		SharedPreferences sp = context.getSharedPreferences("file_pray_push", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isOn", state);
		editor.commit();
	}
	
	public static boolean ReadState(Context context) {
		SharedPreferences sp = context.getSharedPreferences("file_pray_push", Context.MODE_PRIVATE);
		boolean state = sp.getBoolean("isOn", false);
		return state;
	}
	
	public static int ReadPrayDay(Context context) {
		SharedPreferences sp = context.getSharedPreferences("file_pray_push", Context.MODE_PRIVATE);
		// -1 marks a counter that was never written, as distinct from a stored 0.
		int count = sp.getInt("key_pray_day_count", -1);
		return count;
	}
	
	public static void WritePrayDay(int value,Context context) {
		SharedPreferences sp = context.getSharedPreferences("file_pray_push", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("key_pray_day_count",value);
		editor.commit();
	}
	
}
