/*
 * Each instance fixes a date's day stem, construction hour and gender. getNowValue picks a ranked
 * ShiSheng list for the requested ValueType and passes it to getDayValue. getDayValue builds a
 * minute pillar for the date it is given and compares that pillar's stem with the stored day stem.
 * It turns the resulting rank into two weights and adds a base, a gender table value, an hour term
 * and a random 0 to 9. Because of the random part, equal inputs can score differently;
 * getConlusion averages such scores.
 */
package predictor.today;

import android.content.Context;

import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.util.Date;
import java.util.Random;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.fate.CalUtils;
import predictor.utilies.ConstantData;

/**
 * Scores a date for one ValueType by combining a ShiSheng rank, a day-and-gender offset and a
 * random part, capped at 100.
 */
public class MinuteNumbers
{

	public MinuteNumbers(Date date, boolean isFemale, Context context)
	{
		// The date given here is the only source of the day stem and of the hour used in
		// getRandomValue; later dates affect only the minute pillar and the day-of-month term.
		this.xdate = new XDate(date);
		year = XEightUtils.getChineseYear(xdate, context);
		month = XEightUtils.getChineseMonth(xdate, context);
		day = XEightUtils.getChineseDay(xdate);
		hour = XEightUtils.getChineseHour(xdate);
		
		this.context=context;
		this.isFemale=isFemale;
	}
	/**
	 * Rounds the average up, e.g. {50,51} gives 51; an empty array divides by zero.
	 */
	public int getConlusion(int[] values)
	{
		int value=0;
		for(int i=0;i<values.length;i++)
		{
			value+=values[i];
		}
		// Multiplying by 1.0 forces floating division so ceil can round up, e.g. a sum of 101 over
		// 2 values gives 50.5, then 51.
		int k=(int)Math.ceil(value*1.0/((values.length*1.0)));
		return k;
	}
	
	/**
	 * Position of now in sst picks the weight; returns 0 when now is absent.
	 */
	private int getValue(ShiShengType[] sst,ShiShengType now,boolean isRiZhu)
	{
		int value=0;
		for(int i=0;i<sst.length;i++)
		{
			// Stopping at the first match makes i the rank; rank 0 earns 45 as a day weight or 10
			// as a month weight.
			if(sst[i]==now)
			{
				if(isRiZhu)
					value=DAY_VALUE[i];
				else
					value=MONTH_VALUE[i];	
				
				break;
			}
		}
		return value;
	}
	
	private int getDayValue(Date date,ShiShengType[] sst)
	{
		String minutePillar=getChineseMinute(date);
		
		XDate xd=new XDate(date);
		String dayBatZi=XEightUtils.getChineseDay(xd);
		
		// Compares the stem of this object's day string with the stem of the minute pillar of
		// date.
		ShiShengType now=ReUtils.GetShiSheng(String.valueOf(day.charAt(0)), String.valueOf(minutePillar.charAt(0)), false);
			
		// Both lookups use the same now, so together they add DAY_VALUE[i]+MONTH_VALUE[i]: 55 for
		// rank 0 down to 1 for rank 9.
		int yueLing=getValue(sst,now,false);
		
		int riZhu=getValue(sst,now,true);
		
		// A fresh Random on each call makes repeated scores for one date vary by up to 9.
		Random random =new Random();
		
		// Range is 45 up to 45+10+45+8+9=117 before the cap, e.g. 45+10+45+5+4+9=118 becomes 100.
		int value=MINI_VALUE+riZhu+yueLing+getRandomValue(date)+random.nextInt(10);
			
		if(value>100)
			return 100;
		else
			return value;
	}
	
	private  int getRandomValue(Date date)
	{
		// The day modulo 10 indexes the gender tables, e.g. day 23 gives index 3, so FEMALE_RND
		// adds 2 and MALE_RND adds 5.
		int day=CalUtils.getDay(date);
		int day2=day%10;
		
		// This local hour hides the hour field and comes from the construction date, not from the
		// date argument.
		int hour=CalUtils.getHour(xdate.getSolarCalendar());
		// Uses the construction date's hour, squared, modulo 5, so the hour adds 0 to 4; e.g. hour
		// 3 gives 9%5=4.
		int hourValue=CalUtils.getHour(xdate.getSolarCalendar())*hour%5; 
		
		int k=0;
		if(isFemale)
		{
			k=FEMALE_RND[day2];
		}			 
		else
		{
			k=MALE_RND[day2];
		}
		
		return k+hourValue;
	}	
	
	/**
	 * An unlisted vt leaves sst null, which getValue would dereference.
	 */
	public int getNowValue(Date date,ValueType vt)
	{
		ShiShengType[] sst=null;

		switch(vt)
		{
			case money:
				sst=this.MONEY;
				break;
			case study:
				sst=this.STUDY;
				break;
			case love:
				sst=this.LOVE;
				break;
			case career:
				sst=this.CAREER;
				break;
			case sex:
				sst=this.SEX;
				break;
			case health:
				sst=this.HEALTH;
				break;
			case safe:
				sst=this.SAFE;
				break;
		}		
		// The minute pillar comes from this date argument, while the day stem it is compared with
		// comes from the constructor's date.
		return getDayValue(date, sst);
	}
	
	/**
	 * Rotates the cycle so it starts at the current hour pillar, then indexes by minute, adding 60
	 * in even hours; an unmatched hour leaves index -1 and fails.
	 */
	public String getChineseMinute(Date date)
	{
		int minute=CalUtils.getMinute(date);
		int hour=CalUtils.getHour(date);
		String[] cycle=new String[60];
		
		if(hour%2==0)
		{
			minute+=60;
		}		
				
		String chineseHour=XEightUtils.getChineseHour(new XDate(date));
		
		int index=-1;
		// With no break, a repeated entry would leave index at its last occurrence.
		for(int i=0;i<ConstantData.ChineseEra.length;i++)
		{
			if(ConstantData.ChineseEra[i].equals(chineseHour))
			{
				index=i;
			}
		}	
		
		// This copies the entries from index onward to the front of cycle, so cycle[0] is the
		// current hour pillar.
		for(int i=0;i<ConstantData.ChineseEra.length-index;i++)
		{
			cycle[i]=ConstantData.ChineseEra[i+index];
		}		
		
		// This wraps the rest from the start of the era list, e.g. with 60 entries and index 58,
		// cycle[2] is ChineseEra[0].
		for(int i=ConstantData.ChineseEra.length-index;i<60;i++)
		{
			cycle[i]=ConstantData.ChineseEra[i-ConstantData.ChineseEra.length+index];
		}		
				
		// Minute 0 maps to the hour pillar itself, and each further minute steps one entry along
		// the rotated cycle.
		return cycle[minute%60];
	}
	/**
	 * This is the floor of every unclamped score, since all other terms are non-negative.
	 */
	private final int MINI_VALUE = 45;
	
	/**
	 * Both tables have ten entries so that any day%10 is a valid index.
	 */
	private final int[] FEMALE_RND=new int[]{5,3,1,2,4,0,5,1,2,3};
	private final int[] MALE_RND=new int[]{1,3,4,5,2,3,2,1,4,3};	

	/**
	 * Weights fall by rank, so a position earlier in a ShiSheng list scores higher.
	 */
	private final int[] MONTH_VALUE=new int[]{10,9,8,7,6,5,4,3,2,1};
	private final int[] DAY_VALUE=new int[]{45,40,35,30,25,20,15,10,5,0};

    /**
     * Each of these lists holds ten entries, one per weight, with the most favourable type for
     * that ValueType first.
     */
    private final ShiShengType[] MONEY = new ShiShengType[]
    { 
	     ShiShengType.PIAN_CAI,   ShiShengType.SHI_SHEN,ShiShengType.SHANG_GUAN,
	     ShiShengType.PIAN_GUAN,  ShiShengType.ZHENG_CAI,ShiShengType.ZHENG_GUAN,
	     ShiShengType.ZHENG_YIN,ShiShengType.PIAN_YIN,  ShiShengType.BI_JIAN,
	     ShiShengType.JIE_CAI
    };

    private final ShiShengType[] STUDY = new ShiShengType[]
    { 
	     ShiShengType.ZHENG_YIN,  ShiShengType.PIAN_YIN,ShiShengType.ZHENG_GUAN,
	     ShiShengType.PIAN_GUAN,  ShiShengType.SHI_SHEN,ShiShengType.SHANG_GUAN,
	     ShiShengType.BI_JIAN,ShiShengType.JIE_CAI,     ShiShengType.ZHENG_CAI,
	     ShiShengType.PIAN_CAI
    };

    private final ShiShengType[] LOVE = new ShiShengType[]
    { 
	     ShiShengType.PIAN_CAI,   ShiShengType.ZHENG_CAI,ShiShengType.PIAN_GUAN,
	     ShiShengType.ZHENG_GUAN, ShiShengType.SHANG_GUAN,ShiShengType.SHI_SHEN,
	     ShiShengType.ZHENG_YIN,  ShiShengType.PIAN_YIN,  ShiShengType.BI_JIAN,
	     ShiShengType.JIE_CAI
    };

    private final ShiShengType[] CAREER = new ShiShengType[]
    { 
	     ShiShengType.PIAN_GUAN,  ShiShengType.ZHENG_GUAN,ShiShengType.ZHENG_YIN,
	     ShiShengType.PIAN_YIN,   ShiShengType.SHANG_GUAN,ShiShengType.SHI_SHEN,
	     ShiShengType.ZHENG_CAI,  ShiShengType.PIAN_CAI,   ShiShengType.BI_JIAN,
	     ShiShengType.JIE_CAI
    };

    private final ShiShengType[] SEX = new ShiShengType[]
    { 
	     ShiShengType.SHI_SHEN,    ShiShengType.SHANG_GUAN,ShiShengType.JIE_CAI,
	     ShiShengType.PIAN_CAI,    ShiShengType.ZHENG_CAI,ShiShengType.BI_JIAN,
	     ShiShengType.PIAN_YIN,   ShiShengType.ZHENG_YIN, ShiShengType.ZHENG_GUAN,
	     ShiShengType.PIAN_GUAN
    };

    private final ShiShengType[] HEALTH = new ShiShengType[]
    { 
    	 ShiShengType.BI_JIAN,ShiShengType.JIE_CAI, ShiShengType.ZHENG_YIN,
	     ShiShengType.PIAN_YIN, ShiShengType.ZHENG_GUAN,ShiShengType.PIAN_GUAN,
	     ShiShengType.ZHENG_CAI, ShiShengType.PIAN_CAI, ShiShengType.SHANG_GUAN,
	     ShiShengType.SHI_SHEN
     };

    private final ShiShengType[] SAFE = new ShiShengType[]
    { 
	     ShiShengType.ZHENG_YIN,   ShiShengType.ZHENG_CAI,   ShiShengType.PIAN_CAI,
	     ShiShengType.PIAN_YIN,   ShiShengType.ZHENG_GUAN,  ShiShengType.SHI_SHEN,
	     ShiShengType.SHANG_GUAN,  ShiShengType.BI_JIAN,     ShiShengType.JIE_CAI,
	     ShiShengType.PIAN_GUAN
    };
    
	private XDate xdate;
	private String year;
	private String month;
	private String day;
	private String hour;
	
	private Context context;
	
	private boolean isFemale;
}
