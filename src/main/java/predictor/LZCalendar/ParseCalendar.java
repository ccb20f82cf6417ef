/*
 * Assembles one day's LunarInfo from a YIJI database row plus CalendarUtils: the row supplies the
 * CH characters, 彭祖百忌 text and space-separated good/bad events, while lunar date, lucky hours and
 * favourable direction are computed. Any exception is printed and a partly filled LunarInfo is
 * still returned.
 */
package predictor.LZCalendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import predictor.utilies.Utilities;

public class ParseCalendar
{
	public ParseCalendar()
	{
			
	}
	
	//获得分析结果
	public static LunarInfo GetResult(int year,int month,int day,int easyFileId,Context context)
	{
		LunarInfo lunarInfo=new LunarInfo();
		String S_Month=new String();
		String S_Date=new String();
		// Zero-pads month and day so the key reads like 2024-03-01.
		if(month<10)
			S_Month="0"+String.valueOf(month);
		else
			S_Month=String.valueOf(month);
		if(day<10)
			S_Date="0"+String.valueOf(day);
		else
			S_Date=String.valueOf(day);
		
		
		String yiJiDate=String.valueOf(year)+"-"+S_Month+"-"+S_Date;
		//查数据库，获得宜忌信息
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String sql = "";
		try
		{
			db=Utilities.openDatabase(Utilities.GetDBFullName(context), null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			// LIKE with no wildcards acts as an equality test here; only the first row is read.
			sql = "select YIJIDATE,CH,PZBJ,YI,JI from YIJI where YIJIDATE like '"+yiJiDate+"'";
			cursor = db.rawQuery(sql, null);
			// With no matching row, moveToFirst returns false and the first getString throws,
			// leaving only modernString and lunarString set.
			cursor.moveToFirst();	
			
			//将公历生成字符串
			lunarInfo.modernString=yiJiDate;
			
			//将公历转换成阴历
			lunarInfo.lunarString=CalendarUtils.getLunar(year,month,day);
			
			//生肖冲       
			String sCh=cursor.getString(cursor.getColumnIndex("CH"));
			// CH needs at least two characters: index 1 gives the clashing animal, the last one
			// the direction to avoid.
			lunarInfo.badAnimal=String.valueOf( sCh.charAt(1) );
			
			//忌门位
			lunarInfo.badPosition=String.valueOf( sCh.charAt(sCh.length()-1) );
			
			//彭祖百忌
			lunarInfo.pzbj=cursor.getString(cursor.getColumnIndex("PZBJ"));
			
			
			
			//宜、忌		
			String sY=cursor.getString(cursor.getColumnIndex("YI"));
			// Each token becomes an EventInfo, then getEasyList keeps only enabled entries with
			// their replacement text.
			String[] aYi=sY.split(" ");
			lunarInfo.goodList=new ArrayList<EventInfo>();
			for(int i=0;i<aYi.length;i++)
			{
				EventInfo info=new EventInfo();
				info.des=aYi[i];
				lunarInfo.goodList.add(info);
			}
			lunarInfo.goodList=CalendarUtils.getEasyList(lunarInfo.goodList,easyFileId,context);
			
			String sJ=cursor.getString(cursor.getColumnIndex("JI"));
			String[] aJi=sJ.split(" ");
			lunarInfo.badList=new ArrayList<EventInfo>();
			for(int i=0;i<aJi.length;i++)
			{
				EventInfo info=new EventInfo();
				info.des=aJi[i];
				lunarInfo.badList.add(info);
			}
			lunarInfo.badList=CalendarUtils.getEasyList(lunarInfo.badList,easyFileId,context);		
						
			//吉时，12个时间，有吉、有凶
			String[] lucktimes=CalendarUtils.getLuckTime(year, month, day);
			lunarInfo.luckyTime=new ArrayList<String>();
			for(int i=0;i<lucktimes.length;i++)
			{
				lunarInfo.luckyTime.add(lucktimes[i]);
			}
			
			//开运方位
			String sOldDay=CalendarUtils.getOldDay(year, month, day);
			lunarInfo.luckyPosition=CalendarUtils.getLuckPosition(sOldDay);//开门位
			
			cursor.close();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println(sql+"错误"+e.getMessage());
		}
		finally
		{
			// Runs on success and failure alike, so the database is always closed once opened.
			if(db!=null)
				Utilities.close(db, Utilities.GetDBFullName(context));
		}
		
		return lunarInfo;
	}
}
