/*
 * Gives a character's stroke count and element attribute from the Stroke table, searched by its
 * simplified form. When that lookup throws, the error is reported through MobclickAgent. The
 * stroke count then comes from WordDictionary using the traditional form, with the element fixed
 * to "水". The returned word is always the caller's original string.
 */
package predictor.namer.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.umeng.analytics.MobclickAgent;

import predictor.namer.R;
import predictor.utilies.Translation;
import predictor.utilies.Utilities;

public class KanxiDict {
	private Context context;

	public KanxiDict(Context context) {
		this.context = context;
	}

	public static class KanxiWordInfo {
		/**笔画数*/
		public int count;
		/**属性*/
		public String element;
		/**汉字*/
		public String word;

	}

	public KanxiWordInfo getWordInfo(String word) {

		KanxiWordInfo info =new  KanxiWordInfo();
		Translation.InitDictionary(R.raw.fan, R.raw.jian,context);
		String simpleWord = Translation.ToSimple(word);
		SQLiteDatabase db = null;
		try {
			db = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String sql = "select num,hanzi,attribute from Stroke where hanzi like ?";
			// The LIKE pattern matches any hanzi value containing the character; with several
			// matches the first row SQLite returns is used.
			Cursor cr = db.rawQuery(sql, new String[] { "%" + simpleWord + "%" });
			cr.moveToFirst();
			// With no match the cursor sits past the end, so getInt throws and the fallback below
			// runs.
			info.count = cr.getInt(cr.getColumnIndex("num"));
			info.word = word;
			info.element = cr.getString(cr.getColumnIndex("attribute"));

		} catch (Exception e) {
			e.printStackTrace();
			String errorMessage = "查找不到汉字 ："+word+"--"+e.getMessage();
			MobclickAgent.reportError(context, errorMessage);
			System.out.println(errorMessage);
			int strok = WordDictionary.GetWordInfo(Translation.ToTradition(word), context).Stroke;
			info.count = strok;
			info.element = "水";
			info.word = word;
		} finally {
			if (db != null)
				Utilities.close(db, Utilities.GetDBFullName(context));
		}

		return info;

	}
}
