/*
 * Draws one random reading from the Mark table of the app database and copies its columns into a
 * GYMarkInfo. Any failure is printed, and the object is returned with whatever fields were filled,
 * possibly all null.
 */
package predictor.mark;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Random;

import predictor.utilies.Utilities;

/** 观音灵签*/
public class ParseGYMark {
	
	public static GYMarkInfo GetResult(Context context){
		GYMarkInfo g = new GYMarkInfo();
		try{
			Random ran = new Random();
			// Picks an _id from 1 to 100 inclusive, so the table is expected to hold rows with
			// those ids.
			String id=String.valueOf(ran.nextInt(100)+1);
			
			SQLiteDatabase db = Utilities.openDatabase(Utilities.GetDBFullName(context),null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			Cursor c = db.query("Mark",new String[]{"name",
					"type", "title", "shiyue", "jieyue", "shiyi", "xianji", "guishi"},
					"_id=?",new String[]{id}, null, null, null);
		
			c.moveToFirst();
			g.number = c.getString(c.getColumnIndex("name"));
			g.level = c.getString(c.getColumnIndex("type"));
			g.title = c.getString(c.getColumnIndex("title"));
			g.content = c.getString(c.getColumnIndex("shiyue"));
			g.explain = c.getString(c.getColumnIndex("jieyue"));
			g.conclusion = c.getString(c.getColumnIndex("shiyi"));
			g.chance = c.getString(c.getColumnIndex("xianji"));
			g.story = c.getString(c.getColumnIndex("guishi"));
			g.story=g.story.replace("\n\n", "　");//两个换行变成全角空格
			g.story=g.story.replace("　", "，");//然后将全角空格变成逗号
			g.story=g.story.replace("，，", "。");//然后将连续两个逗号变成句号。
			g.story=g.story+"。";
			
			c.close();
			Utilities.close(db, Utilities.GetDBFullName(context));
			
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("错误"+e.getMessage());
		}
		return g;
	}

}
