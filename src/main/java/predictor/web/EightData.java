/*
 * Builds the four pillars of a birth chart and their derived details, plus the ten-year luck
 * periods, from a solar birth date. The constructor converts the date to an XDate and computes the
 * luck-period start from the distance to a governing solar term. It then fills one seven-slot
 * String array per pillar through initData. IsReverse reads isFemale and decides both the
 * direction of the luck-period sequence and which solar term is measured against. The nayYin and
 * changSheng12 values and the context are stored first because initData passes them to its
 * lookups.
 */
package predictor.web;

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

public class EightData {
	/**
	 * Slot indexes into the years, months, days and hours arrays; DATA_LEN covers indexes 0 to 6.
	 */
	public final static int SHI_SHENG=0;
	public final static int TIAN_GAN=1;
	public final static int DI_ZI=2;
	public final static int CANG_GAN=3;
	public final static int ZHI_SHENG = 4;
	public final static int NA_YIN=5;
	public final static int DI_SHI=6;
	private final int DATA_LEN=7;
	public Date solarDate;
	public XDate lunar;
	
	public String[] years=new String[DATA_LEN];
	public String[] months=new String[DATA_LEN];
	public String[] days=new String[DATA_LEN];
	public String[] hours=new String[DATA_LEN];
	
	//大运信息，DecadeInfo
	public DecadeInfo decadeInfo;
	
	//详细起运时间(年、月、日)
	public int[] startTime;
	
	//简化的起运时间(岁)
	public int simpleStartTime;
	
	//优势五行字符串
	public String keyElement;

	private int nayYin;
	private int changSheng12;
	
	private Context context;
	
	//是否是女命
	public boolean isFemale;
	
	public class DecadeInfo{
		public String[] decadeNames;//大运(天干地支)集合
		public int[] decadeAges;//大运时间(岁)
		public int[] decadeYears;//大运时间(年)
	}
	
	/**
	 * data is a two-character pillar (stem, branch) and baZi is the day pillar, whose first
	 * character is the day stem that every relation is measured from. The branch must appear in
	 * ConstantData.DI_ZI so that the hidden-stem slot is set before its characters are read.
	 * ZHI_SHENG ends up as one description per hidden stem, each followed by '#', for example
	 * "A#B#" for two stems.
	 */
	private void initData(String[] des,String data,String baZi,boolean isRiYuan){
		String ganZhi=String.valueOf(data.charAt(0));
		String diZhi=String.valueOf(data.charAt(1));
		String dayGan=String.valueOf(baZi.charAt(0));
		if(isRiYuan){
			des[SHI_SHENG]="日元";
		}else{
			des[SHI_SHENG]=ShiShengType.getDes(ReUtils.GetShiSheng(dayGan, ganZhi));
		}
		des[TIAN_GAN]=ganZhi;
		des[DI_ZI]=diZhi;
		for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
			if(ConstantData.DI_ZI[i].equals(diZhi)){
				des[CANG_GAN]=ConstantData.CANG_GAN[i];
				break;
			}
		}
		des[ZHI_SHENG]="";
		for(int i=0;i<des[CANG_GAN].length();++i){
			String ss=ShiShengType.getDes(ReUtils.GetShiSheng(dayGan, String.valueOf(des[CANG_GAN].charAt(i))));
			des[ZHI_SHENG]=des[ZHI_SHENG]+ss+"#";
		}
		des[ZHI_SHENG]=des[ZHI_SHENG].substring(0, des[ZHI_SHENG].length());
		des[NA_YIN]=NaYin.getNaYin(data, context,nayYin);
		// The twelve-stage slot pairs the day stem with this pillar's branch, not with this
		// pillar's own stem.
		des[DI_SHI]=ChangSheng12.getChangSheng12(String.valueOf(baZi.charAt(0))+String.valueOf(data.charAt(1)), context,changSheng12);
	}
	
	public EightData(Date solarDate,boolean isFemale,int nayYin,int changSheng12,Context context){
		this.solarDate=solarDate;
		this.isFemale=isFemale;
		this.nayYin=nayYin;
		this.changSheng12=changSheng12;
		this.context=context;
		this.lunar=new XDate(solarDate);
		// isFemale must already be set here, because the luck-period direction is read from it.
		decadeInfo=GetFateTimeInfo(lunar, context);
		//详细起运时间
		startTime=GetDetailFateTime(lunar, context);
		//简化起运时间
		simpleStartTime=GetSimpleFateTime(lunar, context);
		//八字信息
		String yearStr=XEightUtils.getChineseYear(lunar, context);
		String monthStr=XEightUtils.getChineseMonth(lunar,context);
		String selectDay=XEightUtils.getChineseDay(lunar);
		String selectHour=XEightUtils.getChineseHour(lunar);
		//优势五行字符串
		keyElement=XKeyElement.GetFateKeyInfo(yearStr, monthStr, selectDay,selectHour).VitalElement.toString();
		
		//信息列表
		initData(years, yearStr, selectDay,false);
		initData(months, monthStr, selectDay,false);
		// The day pillar gets the fixed day-master label instead of a relation to itself.
		initData(days, selectDay, selectDay,true);
		initData(hours, selectHour, selectDay,false);
	}
	
	// 获取大运信息
	private DecadeInfo GetFateTimeInfo(XDate selectDate, Context context) {
		/*
		顺逆
		顺逆的运算要根据阳年男/阴年女是顺排，阳年女/阴年男是逆排。
		什么叫阳年与阴年，要用年份天干的阳性与阴性，阳干为阳年，阴干为阴年。
		阳干：甲、丙、戊、庚、壬
		阴干：乙、丁、己、辛、癸
		*/
		DecadeInfo info=new DecadeInfo();
		boolean isRome=IsReverse(selectDate,context);
		int startTime=GetSimpleFateTime(selectDate, context);
		// num becomes the first i from 1 to 12 for which startTime + 10*i exceeds 100. A start age
		// of 5 gives 10 periods (ages 5 to 95) and a start of 0 gives 11; num stays 9 only if no i
		// qualifies.
		int num=1;
		for (int i = 1; i <=12; i++) {
			if(startTime+i*10>100){
				num=i;
				break;
			}
			num=9;
		}
		info.decadeAges=new int[num];
		info.decadeAges[0]=startTime;
		info.decadeYears=new int[num];
		info.decadeYears[0]=selectDate.getYear()+startTime;
		info.decadeNames=new String[num];
		for(int i=1;i<num;++i){
			info.decadeAges[i]=info.decadeAges[i-1]+10;
			info.decadeYears[i]=info.decadeYears[i-1]+10;
		}
		String flag=XEightUtils.getChineseMonth(selectDate,context);
		
		// index stays 0 when the month pillar is not found in ConstantData.ChineseEra.
		int index=0;
		for (int i = 0; i < ConstantData.ChineseEra.length; i++) {
			if(ConstantData.ChineseEra[i].equals(flag)){
				index=i;
				break;
			}
		}
		int t = 0;
		// Reverse order fills names backwards from the month pillar: with index 3, decadeNames[0]
		// is ChineseEra[2], [1] is ChineseEra[1], [2] is ChineseEra[0], and [3] wraps to the last
		// entry. Forward order takes the entries after index, wrapping with the modulo.
		if (isRome) {
			int lowIndex = index - num;
			for (int i = lowIndex,j = t; i < index; i++, j++) {
				int key=(ConstantData.ChineseEra.length + i) % ConstantData.ChineseEra.length;
				info.decadeNames[num-j-1]=ConstantData.ChineseEra[key];
			}
		} else {
			int highIndex = index + num;
			for (int i = index + 1,j=t; i < highIndex+1; i++, j++) {
				int key = i % ConstantData.ChineseEra.length;
				info.decadeNames[j]=ConstantData.ChineseEra[key];
			}
		}
		return info;
	}
	
	/**
	 * Returns isFemale for an even-indexed year stem and !isFemale for an odd-indexed one. Returns
	 * false if the stem is not in ConstantData.TIAN_GAN.
	 */
	private boolean IsReverse(XDate selectDate, Context context){
		String yearStr=XEightUtils.getChineseYear(selectDate, context).substring(0, 1);
		for (int i = 0; i < ConstantData.TIAN_GAN.length; i++) {
			if(yearStr.equals(ConstantData.TIAN_GAN[i])){
				return i%2==0?isFemale:!isFemale;
			}
		}
		return false;
	}
	
	/**
	 * Rounds the detailed start up to the next year when its month part is 6 or more: [6,11,10]
	 * gives 7, while [6,4,0] gives 6.
	 */
	private int GetSimpleFateTime(XDate selectDate, Context context) {
		int[] startTime = GetDetailFateTime(selectDate, context);
		if (startTime[1] >= 6) {
			startTime[0]++;
		}
		return startTime[0];
	}
	
	private int[] GetDetailFateTime(XDate selectDate, Context context) {
		int timeSpan = GetStartTime(selectDate, context);
		int[] startTime = GetDetailStartTime(timeSpan);
		return startTime;
	}
	
	/**
	 * Each hour between the birth and the chosen solar term counts as 5 units, truncated, so 456
	 * hours gives 2280.
	 */
	private int GetStartTime(XDate selectDate, Context context) {
		// 顺逆运
		boolean isShunX = IsReverse(selectDate, context);

		// 获取交接节气
		Date solarTerm = GetSolarTerms(selectDate, isShunX, context).getSolarDate(false);

		// 移除分钟
		solarTerm = RemoveMinute(solarTerm);

		// 时间差
		long span = Math.abs(solarTerm.getTime()
				- selectDate.getSolarCalendar().getTime());

		int startTime = (int) (((double) span / (3600 * 1000)) * 5);

		return startTime;
	}
	
	/**
	 * Subtracts the minute-of-hour that CalUtils.getMinute reports, so the term time is taken at
	 * the top of its hour.
	 */
	private Date RemoveMinute(Date date) {
		int minute = CalUtils.getMinute(date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MINUTE, -minute);
		return calendar.getTime();
	}
	
	/**
	 * Scans the year's sorted terms from the second to the second-to-last, skipping middle terms,
	 * for the first one later than the birth. In reverse order it returns the entry just before
	 * that one in the list. Returns null when no later term is found in that range.
	 */
	private XSolarTermsInfo GetSolarTerms(XDate selectDate, boolean isShunX, Context context) {
		
		List<XSolarTermsInfo> solarDayList =XEightUtils
				.getSortedList(selectDate.getYear(), context);
		for (int i = 1; i < solarDayList.size() - 1; i++) {
			if (EightUtils.IsMiddleSolarTerms(solarDayList.get(i).name))
				continue;
			Date solarDate = solarDayList.get(i).getSolarDate(false);
			if (selectDate.getSolarCalendar().compareTo(solarDate) < 0) {
				// 当前时间小于 i
				if (isShunX) {
					// 逆运取前一个节
					return solarDayList.get(i - 1);
				} else {
					return solarDayList.get(i);
				}
			}
		}
		return null;
	}
	
	/**
	 * Splits the units at 360 per year and 30 per month: 2280 becomes [6, 4, 0] and 2500 becomes
	 * [6, 11, 10].
	 */
	private static int[] GetDetailStartTime(int span) {
		int[] startTime = new int[3];
		startTime[0] = (span / 360);
		span %= 360;
		startTime[1] = span / 30;
		span %= 30;
		startTime[2] = span;
		return startTime;
	}
}
