/*
 * Builds the twelve two-hour periods of one day. getHours normalizes the date with
 * SolarTermsUtils.RemoveDetail, then steps a Calendar two hours at a time, taking each period's
 * hour label and filling in the good-time flag, yellow-black name, clash animal, NaYin and
 * direction. The yi/ji and god lists are taken by reference from staticList, which ParseHourYiJI
 * fills from an XML resource on the first call that finds it empty. InitYiJiGoodGodBadGod1 dumps
 * the HourYiJi table as Item elements of the shape that parser reads.
 */
package predictor.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.fate.CalUtils;
import predictor.utilies.LocalFile;
import predictor.utilies.Utilities;

public class HourUtils {
	public static class HourInfo implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * Indexed by the loop counter of getHours, one entry per period in order, so it must keep
		 * twelve entries.
		 */
		public static final String[] HOUR_DIRECTION={"西南","西北","四方","南","北","西南","北","西北","东南西","四方","西北","亥"};
		
		public boolean isGoodTime;
		public String chineseDay;
		public String chineseHour;
		public int start;
		public int end;
		public String yellowBlack;
		/**
		 * These four defaults stay empty when no cached entry matches. On a match they are
		 * replaced by the cached lists themselves, so changing them alters staticList and every
		 * later result.
		 */
		public List<String> yiList=new ArrayList<String>();
		public List<String> jiList=new ArrayList<String>();
		public List<String> goodGodList=new ArrayList<String>();
		public List<String> badGodList=new ArrayList<String>();
		public String congAnimal;
		public String naYin;
		public String luckyDirection;
	}

	/**
	 * Holds parsed entries with only chineseDay, chineseHour and the four lists set. It is loaded
	 * only while empty, so the resource id of the first successful load decides its contents, and
	 * a parse that yields nothing is retried on the next call.
	 */
	public static List<HourInfo> staticList = new ArrayList<HourInfo>();

	/**
	 * 获取一天中的十二个时辰，每个时辰两小时
	 */
	public static List<HourInfo> getHours(Date date, int resYellowBlack, int resNaYin, int resYiJi,  Context c) {
		List<HourInfo> list = new ArrayList<HourInfo>();
		
		date = SolarTermsUtils.RemoveDetail(date);//去掉小时分钟
		
		String day = XEightUtils.getChineseDay(new XDate(date));
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		for (int i = 0; i < 12; i++) {
			HourInfo info = new HourInfo();
			
			Date currDate = cal.getTime();
			
			String hour = XEightUtils.getChineseHour(new XDate(currDate));//获取汉字的时辰
			info.isGoodTime = YellowBlack.isGoodTime(day, hour, c, resYellowBlack);//是否吉时
			info.chineseDay = day;
			info.chineseHour = hour;
			info.start=CalUtils.getHour(currDate);
			
			info.yellowBlack = getYellowBlack(day, hour, c, resYellowBlack);
			info.congAnimal = CongSha.getCongInfo(hour).animal2;//冲生肖
			info.naYin = NaYin.getNaYin(hour, c,resNaYin);//纳音
			info.luckyDirection=HourInfo.HOUR_DIRECTION[i];

			// Advancing here, after start is read and before end is read, makes end the hour two
			// hours later and leaves cal at the next period's start.
			cal.add(Calendar.HOUR_OF_DAY, 2);
			info.end = CalUtils.getHour(cal.getTime());
			
			HourUtils.InitYiJiGoodGodBadGod(date,info,resYiJi ,c);//加入宜忌
			list.add(info);
		}
		return list;
	}

	/**
	 * Parses the yellow-black resource on every call and compares only the second character of day
	 * and hour with MonthOrDay and Dizi. The loops never break, so the last match wins; null comes
	 * back when nothing matches, and a string shorter than two characters throws.
	 */
	private static String getYellowBlack(String day, String hour, Context c,int resId) {
		List<YellowBlack.YellowBlackInfo> list = new YellowBlack.ParseYellowBlack(c
				.getResources().openRawResource(resId)).GetList();
		String d = String.valueOf(day.charAt(1));
		String h = String.valueOf(hour.charAt(1));
		String name = null;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).MonthOrDay.equals(d)) {
				for (int j = 0; j < list.get(i).SimpleInfo.length; j++) {
					if (list.get(i).SimpleInfo[j].Dizi.equals(h)) {
						name = list.get(i).SimpleInfo[j].YellowBlackName;
					}
				}
			}
		}

		return name;
	}

	/**
	 * 为时辰填入宜忌、吉神、凶神
	 * @param date  当前公历
	 * @param resId  宜忌xml资源
	 */
	public static void InitYiJiGoodGodBadGod(Date date,HourInfo info,int resId,  Context context) {		 
		//当前日子
		String currStr=XEightUtils.getChineseDay(new XDate(date));
		//当前时辰
		String currHour=String.valueOf(info.chineseHour.charAt(1));
		

		
		//从xml中获取数据放到staticList中
		if(HourUtils.staticList==null||HourUtils.staticList.size()==0){
			HourUtils.staticList=new HourUtils.ParseHourYiJI(context.getResources().openRawResource(resId),context).GetList();
		}
		
		// Compares the full day label and the single hour character, so cached hours match only
		// when stored as that one character. The loop runs to the end, so a later duplicate
		// overrides an earlier one.
		for(int i=0;i<HourUtils.staticList.size();i++){
			if(HourUtils.staticList.get(i).chineseDay.equals(currStr)&&HourUtils.staticList.get(i).chineseHour.equals(currHour)){//找到当前日子，当前时辰
				info.yiList=HourUtils.staticList.get(i).yiList;
				info.jiList=HourUtils.staticList.get(i).jiList;
				info.goodGodList=HourUtils.staticList.get(i).goodGodList;
				info.badGodList=HourUtils.staticList.get(i).badGodList;
			}
		}
	}
	
	/**
	 * Reads every HourYiJi row, turns null text columns into empty strings and formats each row as
	 * an Item element, then writes the joined text to a file and prints it. Exceptions are printed
	 * and swallowed; finally closes whatever was opened.
	 */
	public static void InitYiJiGoodGodBadGod1(Date date,HourInfo info, Context c) {
		Cursor cursor = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// 数据库操作对象
		SQLiteDatabase sqliteDatabase = null;
		try {
			sqliteDatabase = Utilities.openDatabase(Utilities.GetDBFullName(c), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String sql = "select Day,Hour,Yi,Ji,GoodGod,BadGod from HourYiJi";
			cursor = sqliteDatabase.rawQuery(sql, null);
			String txt="";
			while (cursor.moveToNext()) {
				String Day=cursor.getString(cursor.getColumnIndex("Day"));
				String Hour=cursor.getString(cursor.getColumnIndex("Hour"));
				String Yi=cursor.getString(cursor.getColumnIndex("Yi"));
				if(Yi==null)Yi="";
				String Ji=cursor.getString(cursor.getColumnIndex("Ji"));
				if(Ji==null)Ji="";
				String GoodGod=cursor.getString(cursor.getColumnIndex("GoodGod"));
				if(GoodGod==null)GoodGod="";
				String BadGod=cursor.getString(cursor.getColumnIndex("BadGod"));
				if(BadGod==null)BadGod="";
				String item="<Item Day=\"%s\" Hour=\"%s\" Yi=\"%s\" Ji=\"%s\" GoodGod=\"%s\" BadGod=\"%s\" />\n";
				item=String.format(item, Day,Hour,Yi,Ji,GoodGod,BadGod);
				txt+=item;
			}
			LocalFile.WriteFile("/sdcard/hour.txt", txt.getBytes() );
			System.out.println(txt);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("错误：" + ex.getMessage());
		} finally {
			if (sqliteDatabase != null)
				Utilities.close(sqliteDatabase, Utilities.GetDBFullName(c));
			if (cursor != null)
				cursor.close();
		}
	}
	
	/**
	 * Cuts at the first '@', returns an empty list for empty text, then splits on '#' and drops
	 * "无" entries; for example "A#无#B@C" gives [A, B]. A null argument throws.
	 */
	private static List<String> YiJiStringToList(String original,Context context){
		if(original.contains("@")){//去掉@及其后的内容
			int indexOfFlag=original.indexOf("@");
			original=original.substring(0,indexOfFlag);
		}
		
		List<String> list=new ArrayList<String>();
		
		if(original.equals("")){
		return list;	
		}
		String[] separatorString={"#"};
		String[] array=original.split(separatorString[0]);
		
		for(int i=0;i<array.length;i++){	
			if(array[i].equals("无"))continue;
			
			list.add(array[i]);
		}
		
		return list;
	}
	
	/**
	 * Splits on '#' without filtering; String.split drops trailing empties, so "A#B#" gives [A,
	 * B], while an empty string gives one empty entry.
	 */
	private static List<String> StringToList(String original){
		String[] separatorString={"#"};
		String[] array=original.split(separatorString[0]);
		List<String> list=new ArrayList<String>();
		for(int i=0;i<array.length;i++){
			list.add(array[i]);
		}
		
		return list;
	}
	
	public static class ParseHourYiJI{
	private List<HourInfo> list;
		
		public List<HourInfo> GetList() {
			return list;
		}
		public Context c;
		public ParseHourYiJI(InputStream inStream,Context c) {// 传进来的是一个数据流
			try {
				this.c=c;
				list = new ArrayList<HourInfo>();
				SAXParser parser = SAXParserFactory.newInstance()
						.newSAXParser();
				parser.parse(inStream, new EventHandler());// 解释XMLEventHandler
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName,
					String name, Attributes attributes) throws SAXException {
				if (localName.equalsIgnoreCase("Item")) {
					HourInfo brief=new HourInfo();
					brief.chineseDay=attributes.getValue("Day");
					brief.chineseHour=attributes.getValue("Hour");
					// Yi and Ji go through the '@' and "无" filtering, while the god lists keep
					// every piece; a missing attribute gives null and throws.
					brief.yiList=YiJiStringToList(attributes.getValue("Yi"),c);
					brief.jiList=YiJiStringToList(attributes.getValue("Ji"),c);
					brief.goodGodList=StringToList(attributes.getValue("GoodGod"));
					brief.badGodList=StringToList(attributes.getValue("BadGod"));
					
				
					list.add(brief);
				}
				
				super.startElement(uri, localName, name, attributes);
			}
		}
	}
}
