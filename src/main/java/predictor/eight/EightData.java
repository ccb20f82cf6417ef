/*
 * Derives, for one birth moment, a seven-slot table for each of four date strings, plus a decade
 * schedule. The constructor converts the date to an XDate and computes the decade list and start
 * age from the distance to a nearby solar term. It then fills each array through initData, using
 * the day string as the reference for every array. All work happens in the constructor, and the
 * public fields hold the results afterwards.
 */
package predictor.eight;

import android.content.Context;

import fate.power.XKeyElement;
import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import predictor.calendar.ChangSheng12;
import predictor.calendar.NaYin;
import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.calendar.XSolarTermsInfo;
import predictor.fate.CalUtils;
import predictor.fate.EightUtils;
import predictor.utilies.ConstantData;

public class EightData
{
	/**
	 * Slot indexes into the four arrays, each of which is DATA_LEN long.
	 */
	public final static int SHI_SHENG = 0;
	public final static int TIAN_GAN = 1;
	public final static int DI_ZI = 2;
	public final static int CANG_GAN = 3;
	public final static int ZHI_SHENG = 4;
	public final static int NA_YIN = 5;
	public final static int DI_SHI = 6;
	
	private final int DATA_LEN = 7;
	
	public String [] years=new String [DATA_LEN];
	public String [] months=new String [DATA_LEN];
	public String [] days=new String [DATA_LEN];
	public String [] hours=new String [DATA_LEN];
	
	public DecadeInfo decadeInfo;
	
	/**
	 * Years, months and days until the first decade, counted in 360-day years and 30-day months;
	 * simpleStartTime rounds this to whole years.
	 */
	public int [] startTime;
	
	public int simpleStartTime;
	
	public String keyElement;
	public Date solarDate;
	public XDate lunar;
	public boolean isFemale;
	
	private int nay_yin;
	private int chang_sheng12;
	
	private Context c;
	
	/**
	 * The fields are set before any computation because IsReverse reads isFemale and initData
	 * reads nay_yin, chang_sheng12 and c.
	 */
	public EightData(Date date,boolean isFemale,int nay_yin,int chang_sheng12,Context c){
		this.solarDate=date;
		this.isFemale=isFemale;
		this.nay_yin=nay_yin;
		this.chang_sheng12=chang_sheng12;
		this.c=c;
		lunar = new XDate(date);
		decadeInfo = GetFateTimeInfo(lunar, c);
		startTime = GetDetailFateTime(lunar,c);
		simpleStartTime=GetSimpleFateTime(lunar,c);
		
		String year = XEightUtils.getChineseYear(lunar, c);
		String month = XEightUtils.getChineseMonth(lunar, c);
		String day = XEightUtils.getChineseDay(lunar);
		String hour = XEightUtils.getChineseHour(lunar);
		
		keyElement=XKeyElement.GetFateKeyInfo(year, month, day, hour).VitalElement.toString();
		
		initData(years,year,day,false);
		initData(months,month,day,false);
		initData(days,day,day,true);
		initData(hours,hour,day,false);
	}
	
	private void initData(String [] str,String eightCode,String dayCode,boolean isDay){
		String gan = String.valueOf(eightCode.charAt(0));
		String zi = String.valueOf(eightCode.charAt(1));
		String ri=String.valueOf(dayCode.charAt(0));
		
		if(isDay)
			str[SHI_SHENG]="日元";
		else
			str[SHI_SHENG]=ShiShengType.getDes(ReUtils.GetShiSheng(ri, gan));
		str[TIAN_GAN]=gan;
		str[DI_ZI]=zi;
		// CANG_GAN takes the ConstantData.CANG_GAN entry at the position of the branch character
		// in ConstantData.DI_ZI; the loop below needs that entry to be found and non-empty.
		for(int i=0;i<ConstantData.DI_ZI.length;i++){
			if(ConstantData.DI_ZI[i].equals(zi)){
				str[CANG_GAN]=ConstantData.CANG_GAN[i];
				break;
			}
		}
		str[ZHI_SHENG]="";
		
		// Builds one description per CANG_GAN character, joined with '#', then cuts the trailing
		// '#', so three characters give 'A#B#C'.
		for(int i=0;i<str[CANG_GAN].length();i++){
			String type = ShiShengType.getDes(ReUtils.GetShiSheng(ri, String.valueOf(str[CANG_GAN].charAt(i))));
			str[ZHI_SHENG] += type+"#";
		}
		str[ZHI_SHENG] = str[ZHI_SHENG].substring(0,str[ZHI_SHENG].length()-1);
		
		str[NA_YIN]=NaYin.getNaYin(eightCode, c, nay_yin);
		
		// Pairs the day's first character with this code's second character.
		String dishi = String.valueOf(dayCode.charAt(0)) + String.valueOf(eightCode.charAt(1));
		str[DI_SHI]=ChangSheng12.getChangSheng12(dishi, c, chang_sheng12);
	}
	
	
	
	public class DecadeInfo
	{
		public int [] decadeAges;
		public int [] decadeYears;
		public String [] decadeNames;
	}
	/**
	 * Ages start at the simple start age and rise by 10, and years start at the lunar year plus
	 * that age. For example, a start age of 5 gives a count of 10 and ages 5 to 95.
	 */
	private DecadeInfo GetFateTimeInfo(XDate lichCal,Context c)
	{	
		DecadeInfo ret=new DecadeInfo();
		boolean isReverse=IsReverse(lichCal,c);
		int fateTime=GetSimpleFateTime(lichCal, c);
		// first decade count whose age passes 100, or 9 when none up to 12 does
		int count;
		for(count=1;count<=12;count++)
		{
			if((fateTime+10*count)>100)
			{
				break;
			}
		}
		if(count>12)
		{
			count=9;
		}
		ret.decadeAges=new int[count];
		ret.decadeAges[0]=fateTime;
		ret.decadeYears=new int[count];
		ret.decadeYears[0]=lichCal.getYear()+fateTime;
		ret.decadeNames=new String[count];
		for(int i=1;i<count;i++)
		{
			ret.decadeAges[i]=10+ret.decadeAges[i-1];
			ret.decadeYears[i]=10+ret.decadeYears[i-1];
		}	

		String chineseMonth = XEightUtils.getChineseMonth(lichCal,c);
		int index=0;
		for(int i=0;i<ConstantData.ChineseEra.length;i++){ 
			if(ConstantData.ChineseEra[i].equals(chineseMonth)){
				index=i;
				break;
			}
		}
		int count1=0;
		// Reverse order stores the entries before the month backward, so decadeNames[0] is the one
		// just before it; adding the table length keeps each index non-negative while count does
		// not exceed that length. Forward order takes the entries after the month and wraps around
		// by modulo.
		if(isReverse){
			for(int i=index-count;i<index;i++){
				int index2=(i+ConstantData.ChineseEra.length)%ConstantData.ChineseEra.length;
				ret.decadeNames[count-(count1++)-1]=ConstantData.ChineseEra[index2];
			}
		}else{
			for(int i=index+1;i<index+count+1;i++){
				int index2=i%ConstantData.ChineseEra.length;
				ret.decadeNames[count1++]=ConstantData.ChineseEra[index2];
			}
		}
		return ret;
	}

	
	/**
	 * A year stem at an even position gives reverse for females, and one at an odd position gives
	 * reverse for males; a stem absent from TIAN_GAN gives false.
	 */
	private boolean IsReverse(XDate lich,Context c)
	{
		String yearGanZhi;			
		yearGanZhi=XEightUtils.getChineseYear(lich,c);
		String g=yearGanZhi.substring(0,1);
		boolean isReverse = false;
		for(int i=0;i<ConstantData.TIAN_GAN.length;i++){
			if(g.equals(ConstantData.TIAN_GAN[i])){
				if(i%2==0){
					if(this.isFemale){
						isReverse=true;
					}else{
						isReverse=false;
					}
				}else{
					isReverse=!this.isFemale;
				}
				break;
			}
		}
		return isReverse;
	}
	
	/**
	 * For example, 2000 days give {5, 6, 20}; six or more months round the year up, so the result
	 * is 6.
	 */
	private int GetSimpleFateTime(XDate lich,Context c)
	{
		int[] fate=GetDetailFateTime(lich,c);
		if(fate[1]>=6)
		{
			return fate[0]+1;
		}
		return fate[0];
	}
	private static int[] GetDetailFateTime(int totalDay)
	{
		int year=totalDay/360;
		int month=(totalDay%360)/30;
		int day=totalDay%360%30;
		return new int[]{year,month,day};
	}
	private int[] GetDetailFateTime(XDate lich,Context c)
	{
		int totalDay=GetStartTime(lich,c);
		return GetDetailFateTime(totalDay);
	}
	/**
	 * Takes the hours between birth and the chosen term, in either direction, multiplies them by
	 * five and truncates. For example, 72 hours give 360 days, which is one year.
	 */
	private int GetStartTime(XDate lichCal,Context c)
	{

		boolean isReverse=IsReverse(lichCal,c);
		Date solarTerms=GetSolarTerms(lichCal,isReverse,c).getSolarDate(false);
		Date solar=RemoveMinute(solarTerms);
		long daySubdue=Math.abs(solar.getTime()-lichCal.getSolarCalendar().getTime());
		int totalDay=(int)((daySubdue/(60.0*60*1000))*5);
		return totalDay;
	}
	/**
	 * Subtracts the minute count that CalUtils reports, which puts the term on its hour; the
	 * seconds stay as they are.
	 */
	private Date RemoveMinute(Date date)
	{
		int minute=CalUtils.getMinute(date);
		Calendar c=Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.MINUTE, -minute);
		return c.getTime();
	}
	/**
	 * Returns the first non-middle term after the birth moment, or, in reverse order, the list
	 * entry just before it. The first and last entries are never tested, and null means no term
	 * was found.
	 */
	private XSolarTermsInfo GetSolarTerms(XDate lich,boolean isReverse,Context c)
	{
		Date lichCal=lich.getSolarCalendar();
		List<XSolarTermsInfo> list = XEightUtils.getSortedList(lich.getYear(), c);
		List<XSolarTermsInfo> sortedList = list;
		for(int i=1;i<sortedList.size()-1;i++)
		{
			if(EightUtils.IsMiddleSolarTerms(sortedList.get(i).name))
			{
				continue;
			}
			Date solartems=sortedList.get(i).getSolarDate(false);
			if(lichCal.compareTo(solartems)<0)
			{
				if(isReverse)
				{
					return sortedList.get(i-1);				
				}
				return sortedList.get(i);
			}
		}
		return null;
	}
}
