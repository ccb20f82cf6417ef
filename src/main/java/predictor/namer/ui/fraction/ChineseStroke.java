/*
 * Returns a character's stroke count from a Stroke table cached in memory. The first call that
 * finds the static list empty loads every num/hanzi row from the app database. Each lookup
 * converts the word to simplified form and returns num of the first row whose hanzi contains it,
 * or 0 when none does. A failed load leaves the list empty, so the next call tries again.
 */
package predictor.namer.ui.fraction;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import predictor.utilies.Translation;
import predictor.utilies.Utilities;

public class ChineseStroke
{

	public static ArrayList<StrokeBean> arrayList = new ArrayList<StrokeBean>();

	public static int getStroke(char word, int fan, int jian, Context context) {
		return getStroke(String.valueOf(word), fan, jian, context);
	}

	public static int getStroke(String word, int fan, int jian, Context context) {

		Translation.InitDictionary(fan, jian, context);

		String simpleChina = Translation.ToSimple(word);

		SQLiteDatabase db = null;

		// 首次使用时从数据库加载笔画表
		if (arrayList.size() <= 0) {

			try {
				db = Utilities.openDatabase(Utilities.GetDBFullName(context), null,
						SQLiteDatabase.NO_LOCALIZED_COLLATORS);

				Cursor cursor = db.rawQuery("select num,hanzi from Stroke", null);
				while (cursor.moveToNext()) {
					arrayList.add(new StrokeBean(cursor.getInt(cursor.getColumnIndex("num")), cursor
							.getString(cursor.getColumnIndex("hanzi"))));
				}
				Utilities.close(db, Utilities.GetDBFullName(context));
			}

			catch (Exception e) {
				e.printStackTrace();
				String mess = "查找不到汉字 ：" + word + "--" + e.getMessage();
				System.out.println(mess);
			}
			finally {
				if (db != null)
					Utilities.close(db, Utilities.GetDBFullName(context));
			}

		}

		for (StrokeBean bean : arrayList) {
			// This is a substring match, so a row whose hanzi holds several characters serves each
			// of them.
			if (bean.hanzi.contains(simpleChina)) return bean.num;
		}

		return 0;
	}

}
