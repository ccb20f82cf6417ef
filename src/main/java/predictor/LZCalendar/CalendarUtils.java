/*
 * Static helpers that turn a Gregorian year, month and day into almanac data: a lunar date string,
 * a two-character stem-branch (天干地支) day name, that day's twelve 吉/凶 hour marks, a favourable
 * direction, and filtered good/bad event lists. getOldDay is the hub: getLuckTime finds its result
 * in the 60-name OldTime table to pick the LuckyTime row with the same index, and getLuckPosition
 * reads its first character. getLuckTime rebuilds both tables through InitData on each call, so no
 * setup call is needed first.
 */
package predictor.LZCalendar;

import android.content.Context;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import predictor.utilies.ResourceDecoder;

public class CalendarUtils
{
	//获得阴历日期
	public static String getLunar(int year2,int mon2,int date2)
	{
		// The literal 年/月/日 separators let single-digit months and days parse without zero
		// padding; SimpleDateFormat is lenient by default, so a value like month 13 rolls into the
		// next year instead of failing.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
		Calendar  c = Calendar.getInstance();
		try
		{
			c.setTime(sdf.parse(year2+"年"+mon2+"月"+date2+"日"));
		}
		catch (ParseException e)
		{
			// Only a parse failure lands here, and the date then becomes today's, so the lunar
			// string no longer matches the requested day.
			e.printStackTrace();
			c.setTime(new Date());
		}
		Lunar cc = new Lunar(c);
		
		return cc.toString(false);
	}
	
	//计算老日的天干和地支
	public static String getOldDay(int Year,int Month,int Day)
	{
		//天干
		String tiangan[]={"甲","乙","丙","丁","戊","己","庚","辛","壬","癸"};
		//地支
		String dizhi[]={"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"};

		// Keeps the digits after the first two, so 2024 gives 24 and 1999 gives 99; a year with
		// fewer than three digits makes substring throw.
		int C=Integer.parseInt(String.valueOf(Year).substring(2));
		int y=C;
		int m=Month;
		int d=Day;

		// January and February are counted as months 13 and 14 of the previous two-digit year, so
		// year 24 month 1 becomes year 23 month 13.
		if(m==1)
		{
			y=y-1;
			m=13;
		}
		else if(m==2)
		{
			y=y-1;
			m=14;
		}

		// ry reads the original Month, not the shifted m: 6 for even months, else 0; being even,
		// it never changes the parity of the branch index.
		int ry=0;
		if(Month%2==0)
		{
			ry=6;
		}
		int M=(m+1)*3/5;
		int Y=y/4;
		int num=(y*5+Y+M+d+165);

		String s;
		// Example for 2024-03-01: y=24, m=3, ry=0, M=4*3/5=2, Y=6, num=120+6+2+1+165=294,
		// nD=300%10=0 (甲), nZ=312%12=0 (子), giving 甲子. The offsets 6 and 18 are even, so nD and nZ
		// share the parity of num and every result is one of the pairs listed in OldTime.
		int nD=(num-3+9)%10;
		int nZ=(num+7+ry+11)%12;

		s=tiangan[nD]+dizhi[nZ];
		return s;
	}
	
	/**
	 * Row i holds the twelve marks for the day named OldTime[i]; both fields stay null until
	 * InitData runs.
	 */
	private static String[][] LuckyTime;//吉时
	private static String[] OldTime;//老时
	
	//获得吉时
	public static String[] getLuckTime(int year,int month,int day)
	{
		// Rebuilds the tables on each call, so a caller that edits the returned row cannot affect
		// later lookups.
		InitData();
		String sOldDay=getOldDay(year, month, day);
		
		// Linear search over the 60 names; because getOldDay only yields same-parity pairs and
		// OldTime lists all of them, the final null is not reached with these tables.
		for(int i=0;i<OldTime.length;i++)
		{
			if(OldTime[i].equals(sOldDay))
			{
				return LuckyTime[i];//返回一天的吉时
			}
		}
		return null;
	}
	
	//将宜忌事件替换为资源文件中启用的描述
	public static List<EventInfo> getEasyList(List<EventInfo> list,int recid,Context context)
	{
		// Builds a new list rather than editing the input: each event whose des equals the key of
		// an enabled entry yields a fresh EventInfo with that entry's des; unmatched or disabled
		// events are dropped, input order is kept, and an enabled key listed twice yields two
		// outputs.
		List<EventInfo> newList = new ArrayList<EventInfo>();
		
		// The resource is opened, decoded and parsed on every call, once per list passed in.
		InputStream inputStream = context.getResources().openRawResource(recid);
		byte[] easyInfoByte = ResourceDecoder.Decode(inputStream,context);
		List<EasyInfo> EasyInfoList = new ParseYiJiList(easyInfoByte).GetList();
		
		for(int i=0;i<list.size();i++)
		{
			for(int j=0;j<EasyInfoList.size();j++)
			{
				if(list.get(i).des.equals(EasyInfoList.get(j).key)&&EasyInfoList.get(j).isUse)
				{
					EventInfo info=new EventInfo();
					info.des=EasyInfoList.get(j).des;
					// Every replaced event gets this same imgId whatever its text.
					info.imgId=323234234;
					newList.add(info);
				}
			}
		}
		
		return newList;
	}
	
	//计算喜位
	public static String getLuckPosition(String sOldDay) {
		// Only the first character, the day stem, decides the direction; 戊 shares 丙's answer and 己
		// shares 丁's, an unknown stem gives an empty string, and an empty sOldDay makes substring
		// throw.
		String n=sOldDay.substring(0, 1);
		if(n.equals("甲"))
			return "东北";
		else if(n.equals("乙"))
			return "东";
		else if(n.equals("丙"))
			return "东南";
		else if(n.equals("丁"))
			return "南";
		else if(n.equals("戊"))
			return "东南";
		else if(n.equals("己"))
			return "南";
		else if(n.equals("庚"))
			return "西南";
		else if(n.equals("辛"))
			return "西";
		else if(n.equals("壬"))
			return "西北";
		else if(n.equals("癸"))
			return "北";
		else return "";
		
		
	}

	
	/**
	 * Allocates both tables anew on each call; the 60 LuckyTime rows and 60 OldTime names must
	 * stay in the same order, since getLuckTime pairs them by index.
	 */
	private static void InitData()
	{
		// Each row has 12 entries, one per 时辰 of the day, and row order follows OldTime.
		LuckyTime=new String[][]{
				   {"吉","吉","凶","吉","凶","凶","吉","凶","吉","吉","凶","凶"},
				   {"吉","吉","凶","凶","吉","吉","凶","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","凶","吉","吉","凶","凶","吉","吉","凶","吉"},
				   {"吉","吉","凶","吉","凶","凶","吉","凶","吉","吉","凶","凶"},
				   {"吉","吉","凶","凶","吉","吉","凶","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","凶","吉","吉","凶","吉","吉","吉","凶","吉"},
				   {"凶","凶","吉","吉","凶","吉","凶","凶","吉","凶","吉","吉"},
				   {"吉","凶","吉","吉","凶","凶","吉","吉","凶","吉","凶","凶"},
				   {"凶","吉","凶","凶","吉","凶","吉","凶","凶","凶","吉","吉"},
				   {"凶","凶","吉","吉","凶","吉","凶","凶","吉","凶","吉","吉"},
				   {"吉","凶","吉","吉","凶","凶","吉","吉","凶","吉","凶","凶"},
				   {"凶","吉","凶","凶","吉","凶","吉","凶","凶","凶","吉","吉"},
				   
				   {"吉","吉","凶","吉","凶","凶","吉","凶","吉","吉","凶","凶"},
				   {"吉","吉","凶","凶","吉","吉","凶","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","凶","吉","吉","凶","凶","吉","吉","凶","吉"},
				   {"吉","吉","凶","吉","凶","凶","吉","凶","吉","凶","凶","凶"},
				   {"吉","吉","凶","凶","吉","吉","凶","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","凶","吉","吉","凶","凶","吉","吉","凶","吉"},
				   {"凶","凶","吉","吉","凶","吉","凶","凶","吉","凶","吉","吉"},
				   {"吉","凶","吉","吉","凶","凶","吉","吉","凶","吉","凶","凶"},
				   {"凶","吉","凶","凶","吉","凶","吉","吉","凶","凶","吉","吉"},
				   {"凶","凶","吉","吉","凶","吉","凶","凶","吉","凶","吉","吉"},
				   {"吉","凶","吉","吉","凶","凶","吉","吉","凶","吉","凶","凶"},
				   {"凶","吉","凶","凶","吉","凶","吉","吉","凶","凶","吉","吉"},
				   
				   {"吉","吉","凶","吉","凶","凶","吉","凶","吉","吉","凶","凶"},
				   {"吉","吉","凶","凶","吉","吉","凶","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","凶","吉","吉","凶","吉","吉","吉","凶","吉"},
				   {"吉","吉","凶","吉","凶","凶","吉","凶","吉","吉","凶","凶"},
				   {"吉","吉","凶","凶","吉","吉","凶","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","凶","吉","吉","凶","凶","吉","吉","凶","吉"},
				   {"凶","凶","吉","吉","凶","吉","凶","凶","吉","凶","吉","凶"},
				   {"吉","凶","吉","吉","凶","凶","吉","吉","凶","吉","凶","凶"},
				   {"凶","吉","凶","凶","吉","凶","吉","吉","凶","凶","吉","吉"},
				   {"凶","凶","吉","吉","凶","吉","凶","凶","吉","凶","吉","吉"},
				   {"吉","凶","吉","吉","凶","凶","吉","吉","凶","吉","凶","凶"},
				   {"凶","吉","凶","凶","吉","凶","吉","吉","凶","凶","吉","吉"},
				   
				   {"吉","吉","凶","吉","凶","凶","吉","凶","吉","吉","凶","吉"},
				   {"吉","吉","凶","凶","吉","吉","凶","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","凶","吉","吉","凶","凶","凶","吉","凶","吉"},
				   {"吉","吉","凶","吉","凶","凶","吉","凶","吉","吉","凶","凶"},
				   {"吉","吉","凶","凶","吉","吉","吉","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","凶","吉","吉","凶","凶","吉","吉","凶","吉"},
				   {"凶","凶","吉","吉","凶","吉","凶","凶","吉","凶","吉","吉"},
				   {"吉","凶","吉","吉","凶","凶","吉","吉","凶","吉","凶","凶"},
				   {"凶","吉","凶","凶","吉","凶","吉","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","吉","凶","吉","凶","凶","吉","凶","吉","吉"},
				   {"吉","凶","吉","吉","凶","凶","吉","吉","凶","吉","凶","凶"},
				   {"凶","吉","凶","凶","吉","凶","吉","凶","凶","凶","吉","吉"},
				   
				   {"吉","吉","凶","吉","凶","凶","吉","凶","吉","吉","凶","凶"},
				   {"吉","吉","凶","凶","吉","吉","凶","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","凶","吉","吉","凶","凶","吉","吉","凶","吉"},
				   {"吉","吉","凶","吉","凶","凶","吉","凶","吉","吉","凶","凶"},
				   {"吉","吉","凶","凶","吉","吉","凶","吉","凶","凶","吉","凶"},
				   {"凶","凶","吉","凶","吉","吉","凶","凶","吉","吉","凶","吉"},
				   {"凶","凶","吉","吉","凶","吉","凶","凶","吉","凶","吉","吉"},
				   {"吉","凶","吉","吉","凶","凶","吉","凶","凶","吉","凶","凶"},
				   {"凶","吉","凶","凶","吉","凶","吉","吉","凶","凶","吉","吉"},
				   {"凶","凶","吉","吉","凶","吉","凶","凶","吉","凶","吉","吉"},
				   {"吉","凶","吉","吉","凶","凶","吉","吉","凶","吉","凶","凶"},
				   {"凶","吉","凶","凶","吉","凶","吉","吉","凶","凶","吉","吉"}
		
		};//60个干支日各自一天12时辰的吉凶
		
		// Grouped by stem, each stem paired with the six branches of matching parity (甲 with
		// 子寅辰午申戌), exactly the pairs getOldDay can produce.
		OldTime=new String[]{
				   "甲子","甲寅","甲辰","甲午","甲申","甲戌",
				   "乙丑","乙卯","乙巳","乙未","乙酉","乙亥",
				   "丙子","丙寅","丙辰","丙午","丙申","丙戌",
				   "丁丑","丁卯","丁巳","丁未","丁酉","丁亥",
				   "戊子","戊寅","戊辰","戊午","戊申","戊戌",
				   "己丑","己卯","己巳","己未","己酉","己亥",
				   "庚子","庚寅","庚辰","庚午","庚申","庚戌",
				   "辛丑","辛卯","辛巳","辛未","辛酉","辛亥",
				   "壬子","壬寅","壬辰","壬午","壬申","壬戌",
				   "癸丑","癸卯","癸巳","癸未","癸酉","癸亥"
		};//60个干支日，与吉时表按下标一一对应
	}
}
