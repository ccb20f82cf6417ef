/*
 * Fills the SuperDay table that SuperDay.getDataFromDB queries. It clears the table, then steps
 * one day at a time from a fixed start date until the end date is reached. For each day it builds
 * a SuperDay in calculate mode, turns its values into an insert statement through getSql and
 * executes it. The ToString helpers join lists with '#' (RiLu entries with '$'), matching the
 * splitting done by SuperDay's parsers.
 */
package predictor.calendar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.namer.R;

public class WriteSuperDay {	


	/**
	 * The start day is always written. After each insert the calendar advances, and the loop stops
	 * once the next day reaches the end date, so the end date itself is excluded. Any failure is
	 * printed and ends the run, leaving the rows inserted so far.
	 */
	public static void WriteToDB(Context context) {		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		try{
			Date start=sf.parse("1905-01-01");
			Date end=sf.parse("2046-01-01");
			SQLiteDatabase db=SQLiteDatabase.openDatabase("/sdcard/SuperDay.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			Calendar cal=Calendar.getInstance();
			cal.setTime(start);
			db.execSQL("delete from SuperDay");
			while(true){
				Date curDate=cal.getTime();
				// The option arguments are the resource attribute ids as written, passed straight
				// through as the day, yiji and per-calculator options.
				SuperDay day=new SuperDay(curDate, 
						R.attr.checkedIconTint,
						R.attr.backgroundInsetEnd,
						com.mobile.auth.R.attr.actionBarPopupTheme, 
						com.mobile.auth.R.attr.actionBarSize, 
						R.attr.appBarLayoutStyle, 
						R.attr.backgroundColor, 
						R.attr.checkedIconMargin, 
						com.mobile.auth.R.attr.activityChooserViewStyle, 
						R.attr.brightness, 
						butterknife.R.attr.alpha, 
						com.mobile.auth.R.attr.checkedIconEnabled, 
						com.mobile.auth.R.attr.background, 
						com.mobile.auth.R.attr.alertDialogCenterButtons,
						com.mobile.auth.R.attr.arrowHeadLength,
						context);
				
				String sql=getSql(day, sf.format(curDate),context);
				System.out.println(sql);
				db.execSQL(sql);
				cal.add(Calendar.DAY_OF_MONTH, 1);				
				if(cal.getTime().compareTo(end)>=0) break;
			}
			db.close();
			System.out.println("写入完成");
			return;
		}catch(Exception ex){
			System.out.println("错误："+ex.getMessage());
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Values are placed in the table's column order, 22 in all, starting with the date. The month
	 * value is the month pillar's branch followed by "月". Only the first two lucky-animal-3
	 * entries are kept, and at least two must exist. If formatting throws, the unfilled template
	 * is returned instead.
	 */
	public static String getSql(SuperDay day,String date,Context context){
		String month = String.valueOf(day.getChineseMonth().charAt(1))+"月";
		String chineseDay = day.getChineseDay();
		String animal28 = day.getAnimal28();
		String babyDirection = day.getBabyGodDirection(context);
		String babyLocation = day.getBabyGodLocation(context);
		String shaDirection = day.getShaDirection();
		String shaAge = ShaAgeToString(day.getShaAge());
		String congAnimal1 = day.getCongAnimal1();
		String congAnimal2 = day.getCongAnimal2();
		String god12 = day.getGod12(context);
		String hourIsGood = ToString(day.getHours(context));
		String luckyGodDirection = ToString(day.getLuckyGodInfo(context));
		String naYin = day.getNaYin(context);
		String star9 = ToString(day.getStar9(context));
		String yellowBlack = day.getDayYellowBlack(context);
		String luckyAnimal6 = day.getLuckyAnimal6();
		String luckyAnimal3 = day.getLuckyAnimal3()[0]+"#"+day.getLuckyAnimal3()[1];
		String moon = day.getMoon();
		String wuHou = day.getWuHou72();
		String jinFuJing = day.getJinFuJing();
		String riLu=RiLuToString(day.getRiLuList());
		String sql;
		try{
		 sql=String.format("insert into SuperDay values('%s','%s','%s','%s','%s'," +
				"'%s','%s','%s','%s','%s'," +
				"'%s','%s','%s','%s','%s'," +
				"'%s','%s','%s','%s','%s'," +
				"'%s','%s')",
				date,month,chineseDay,animal28,babyDirection,
				babyLocation,shaDirection,shaAge,congAnimal1,congAnimal2,
				god12,hourIsGood,luckyGodDirection,naYin,star9,
				yellowBlack,luckyAnimal6,luckyAnimal3,moon,wuHou,
				jinFuJing,riLu);
		}catch(Exception ex){
			ex.printStackTrace();
			sql="insert into SuperDay values('%s','%s','%s','%s','%s'," +
				"'%s','%s','%s','%s','%s'," +
				"'%s','%s','%s','%s','%s'," +
				"'%s','%s','%s','%s','%s'," +
				"'%s','%s')";
		}
		System.out.println(sql);
		return sql;
	}
	
	/**
	 * Writes one "1" or "0" per hour, joined by '#'. For example, good, bad, good gives "1#0#1".
	 * An empty list makes the substring call throw.
	 */
	public static String ToString(List<HourUtils.HourInfo> list){
		String ret="";
		for(int i=0;i<list.size();i++){
			ret+=(list.get(i).isGoodTime?"1":"0")+"#";
		}
		return ret.substring(0,ret.length()-1);//去掉最后的#
	}
	
	/**
	 * Each entry becomes name#explain, and entries are joined by '$'. For example, two entries
	 * give "a#x$b#y".
	 */
	public static String RiLuToString(List<RiLu.RiLuInfo> list){
		String ret="";
		for(int i=0;i<list.size();i++){
			String sub=list.get(i).name+"#"+list.get(i).explain;
			ret+=sub+"$";
		}
		return ret.substring(0,ret.length()-1);//去掉最后的$
	}
	
	/**
	 * Keeps only the directions, in array order. The god names are rebuilt from position when the
	 * data is read back.
	 */
	public static String ToString(LuckyGodDirection.GoodGodExplainInfo[] list){
		String ret="";
		for(int i=0;i<list.length;i++){
			ret+=list[i].direction+"#";
		}
		return ret.substring(0,ret.length()-1);//去掉最后的#
	}
	
	/**
	 * Flattens the grid row by row, the same order getStar9ByString uses to refill it.
	 */
	public static String ToString(Star9.StarInfo[][] star9){
		String ret="";
		for(int i=0;i<star9.length;i++){
			for(int j=0;j<star9[i].length;j++){
				ret+=star9[i][j].value+"#";
			}
		}
		return ret.substring(0,ret.length()-1);//去掉最后的#
	}
	
	/**
	 * For example, ages {3, 15} give "3#15". An empty array makes the substring call throw.
	 */
	public static String ShaAgeToString(int[] ages){
		String ret="";
		for(int i=0;i<ages.length;i++){
			ret+=ages[i]+"#";
		}
		return ret.substring(0,ret.length()-1);//去掉最后的#
	}
}
