/*
 * Looks up a simplified character in the NameImpression table and appends its four impression
 * words, columns c1 to c4, to the caller's list.
 */
package predictor.namer.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import predictor.namer.R;
import predictor.utilies.Translation;
import predictor.utilies.Utilities;

public class ImpressionWordsUtil {

	/**
	 * 获取汉字的印象
	 */
	public static List<String> queryImpressionWords(Context context, String word, List<String> list){
		Translation.InitDictionary(R.raw.fan, R.raw.jian, context);
		word = Translation.ToSimple(word);
		SQLiteDatabase db = null;
		try {
			db = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			// Exact match on zi; only the first row is read, and with no row or on any failure the
			// list comes back unchanged.
			String sql = "select * from NameImpression where zi=?";
			Cursor cr = db.rawQuery(sql, new String[] { word });
			cr.moveToFirst();
			if (cr.isAfterLast() == false) {
				String c1 = cr.getString(cr.getColumnIndex("c1"));
				String c2 = cr.getString(cr.getColumnIndex("c2"));
				String c3 = cr.getString(cr.getColumnIndex("c3"));
				String c4 = cr.getString(cr.getColumnIndex("c4"));

				// Each word is added only if absent, so passing the same list for several
				// characters builds one list without duplicates.
				if (!list.contains(c1))
					list.add(c1);
				if (!list.contains(c2))
					list.add(c2);
				if (!list.contains(c3))
					list.add(c3);
				if (!list.contains(c4))
					list.add(c4);
			}
		} catch (Exception e) {
		} finally {
			if (db != null)
				Utilities.close(db, Utilities.GetDBFullName(context));
		}
		return list;
	}
}
