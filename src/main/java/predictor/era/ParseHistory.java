/*
 * Finds History rows whose computed weight equals a target weight built from four input levels.
 * GetResult loads fate data for level5 and reads every row into a PeopleInfo. It fills in and
 * writes back any missing lunar date, then keeps the rows whose FateWeight total matches the
 * target.
 */
package predictor.era;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import predictor.LZCalendar.Lunar;
import predictor.fate.CalUtils;
import predictor.fate.FateWeight;
import predictor.utilies.ConstantData;
import predictor.utilies.Utilities;

public class ParseHistory
{
	public static List<PeopleInfo> GetResult(int level1,int level2,int level3,float level4,int level5,Context context){
		ConstantData.InitFateData(level5, context);
		FateWeight f=new FateWeight(level1,level2,level3,level4);
		int t=f.GetWeight();
		System.out.println("目标重量："+t);
		List<PeopleInfo> list=new ArrayList<PeopleInfo>();
		SQLiteDatabase sqliteDB=null;
		try {
			// The database is opened read-write because rows that lack a lunar date get one
			// written back during the scan.
			sqliteDB=Utilities.openDatabase(Utilities.GetDBFullName(context), null,SQLiteDatabase.OPEN_READWRITE|SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			Cursor cursor = sqliteDB.rawQuery("select * from History", null);
			// moveToNext runs before each body, starting from before the first row, so every row is read.
			for(cursor.moveToPosition(-1);cursor.moveToNext();){
				try{
					PeopleInfo info=new PeopleInfo();
					info.Name=cursor.getString(cursor.getColumnIndex("Name"));
					info.Eight=cursor.getString(cursor.getColumnIndex("Eight"));
					info.isMale=cursor.getString(cursor.getColumnIndex("Gender")).equals("男");
					String b = cursor.getString(cursor.getColumnIndex("Birthday"));
					// parse reads only the leading date, so the Birthday text can carry a trailing
					// character; that last character is later passed to GetTotalWeight as its
					// fourth argument.
					info.Birthday=new SimpleDateFormat("yyyy MM dd").parse(b);
					String s=cursor.getString(cursor.getColumnIndex("Lunar"));
					if(s==null||s.equals(""))
					{
						info.Lunar=new Lunar(info.Birthday).getChineseCalendar();
						// The text is written in the same year年month月day日 form that the else
						// branch parses, so later scans read the stored value. The update matches
						// by Name, so every row sharing that name receives it.
						String lunarText=new StringBuilder(String.valueOf(CalUtils.getYear(info.Lunar))).append("年").append(CalUtils.getMonth(info.Lunar)).append("月").append(CalUtils.getDay(info.Lunar)).append("日").toString();
						sqliteDB.execSQL("update History set Lunar=? where Name=?",new Object[]{lunarText,info.Name});
					}
					else
					{
						info.Lunar=new SimpleDateFormat("yyyy年M月d日").parse(s);
					}
					info.Era=cursor.getString(cursor.getColumnIndex("Era"));
					FateWeight f2=new FateWeight();
					String p=b.substring(b.length()-1);
					int t2=f2.GetTotalWeight(CalUtils.getYear(info.Lunar),CalUtils.getMonth(info.Lunar),CalUtils.getDay(info.Lunar),p);
					if(t2==t)
					{
						list.add(info);
					}
				}catch(Exception e){
					e.printStackTrace();
					System.out.println("错误"+e.getMessage());
				}
			}
			cursor.close();
			Utilities.close(sqliteDB,Utilities.GetDBFullName(context));
			sqliteDB=null;
		} catch (Exception e) {
			 e.printStackTrace();
			 System.out.println("错误"+e.getMessage());
			 if(sqliteDB!=null)
				 Utilities.close(sqliteDB,Utilities.GetDBFullName(context));
		}
		return list;
	}
}
