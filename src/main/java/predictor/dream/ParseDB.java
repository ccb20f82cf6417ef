/*
 * Loads every row of the Dream table into DreamInfo objects and finds the first one with a keyword
 * that contains the given text; getExplain rereads the whole table on each call.
 */
package predictor.dream;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import predictor.utilies.Utilities;

public class ParseDB {
	public static String getExplain(String key, Context context) {
		String explain = null;
		List<DreamInfo> list = getDreamList(context);
		boolean isFound = false;
		DreamInfo info;
		for (int i = 0; i < list.size(); i++) {
			info = list.get(i);
			for (int j = 0; j < info.Keywords.length; j++) {
				// This is a substring match: the key 'cat' would hit the keyword 'black cat'. The
				// first hit in table order gives the explanation, and null means none.
				if (info.Keywords[j].contains(key)) {
					explain = info.Explain;
					isFound = true;
				}
				if (isFound) break;
			}
			if (isFound) break;
		}
		return explain;
	}

	public static List<DreamInfo> getDreamList(Context context) {
		SQLiteDatabase db = null;
		List<DreamInfo> list = new ArrayList<DreamInfo>();
		try {
			db = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String sql = "select sort,keyword,desc from Dream";
			Cursor cursor = db.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				DreamInfo info = new DreamInfo();

				// The keyword column holds several keywords separated by '、'.
				info.Keywords = cursor.getString(cursor.getColumnIndex("keyword")).split("、");
				info.Explain = cursor.getString(cursor.getColumnIndex("desc"));
				info.Category = cursor.getInt(cursor.getColumnIndex("sort"));
				list.add(info);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The database is closed through Utilities even after an error, in which case the list
			// holds only the rows read so far.
			if (db != null)
				Utilities.close(db, Utilities.GetDBFullName(context));
		}

		return list;
	}
}
