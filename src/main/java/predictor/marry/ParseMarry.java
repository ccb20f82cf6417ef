/*
 * Reads the YIJI table of the app database for every date in the given year and month whose YI
 * column contains the wedding term and whose CH column contains neither the given stem nor the
 * given animal. Each row becomes a MarryDayInfo whose strings carry label prefixes, with the lunar
 * date for that day taken from ParseCalendar. Any failure is printed and the rows gathered so far
 * are returned.
 */
package predictor.marry;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import predictor.LZCalendar.ParseCalendar;
import predictor.utilies.Utilities;

public class ParseMarry {
    public static List<MarryDayInfo> GetResult(Context context, String year, String month,String stem,String animal,int type) {
    	List<MarryDayInfo> result = new ArrayList<MarryDayInfo>();
		try {
			String DBName = Utilities.GetDBFullName(context);

			SQLiteDatabase db = Utilities.openDatabase(DBName,null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);

			// Pads the month to two digits so the LIKE pattern matches stored dates; e.g. month
			// "3" becomes "03", giving year + "-03-%".
			if (Integer.parseInt(month) < 10) {
				month = "0" + month;
			}
			
			String sql = "select * from YIJI where YIJIDATE like ? and YI like '%嫁娶%' and CH not like ? and CH not like ?";
			System.out.println(sql);
			Cursor cur = db.rawQuery(sql, new String[] { year + "-" + month + "-%", "%" + stem + "%", "%" + animal + "%" });

			while (cur.moveToNext()) {
				MarryDayInfo info = new MarryDayInfo();

				info.nowDay = "结婚吉日   "
						+ cur.getString(cur.getColumnIndex("YIJIDATE"));
				
				// The last two characters of the prefixed date string are taken as the day, which
				// relies on YIJIDATE ending in a two-digit day.
				String day = info.nowDay.substring(info.nowDay.length()-2,info.nowDay.length());

				info.oldDay ="【农历】" + ParseCalendar.GetResult(Integer.parseInt(year),Integer.parseInt(month),Integer.parseInt(day), type, context).lunarString;
				info.animal = "【冲】" + cur.getString(cur.getColumnIndex("CH"));
				info.good = "【宜】"
						+ cur.getString(cur.getColumnIndex("YI"));
				info.bad = "【忌】"
						+ cur.getString(cur.getColumnIndex("JI"));

				result.add(info);
			}

			cur.close();
			Utilities.close(db,Utilities.GetDBFullName(context));
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("错误" + ex.getMessage());
		}

		return result;
    }
}
