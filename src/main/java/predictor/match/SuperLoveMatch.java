/*
 * Scores a couple's compatibility out of 100 from five sources: a LoveMatch result built from the
 * year, month, day and hour values of both birth dates, plus Matcher table lookups for blood
 * types, star signs, birth-year animals and names. getConclusionInfo must run first, because it
 * fills the result fields and weights that the get...Info accessors read. Each accessor returns a
 * new object whose score is the stored one plus MINI_MARK, capped at 100. The weighted total then
 * picks an explanation band from an XML resource.
 */
package predictor.match;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.fate.CalUtils;
import predictor.love.LoveMatch;
import predictor.utilies.ConstantData;
import predictor.utilies.X;

public class SuperLoveMatch {
	private Date maleBirthday;
	private Date femaleBirthday;
	private String maleName;
	private String femaleName;
	private BloodType maleBloodType;
	private BloodType femaleBloodType;
	/**
	 * Bonus added to every partial score, and the modulus for the day-based extra in getEightInfo.
	 */
	private static final int MINI_MARK=5;
	
	//权值
	public int starPer;
	/**
	 * These weights are percentages set by InitPerValue, so the final mark is a weighted average
	 * of the partial scores.
	 */
	public int bloodPer;
	public int animalPer;
	public int namePer;
	public int eightPer;
	
	//解析结果
	public LoveMatch.ResultInfo eightInfo;
	/**
	 * Raw lookup results stored by getConclusionInfo; the accessors below return adjusted copies
	 * rather than these objects.
	 */
	public BloodInfo bloodInfo;
	public StarInfo starInfo;
	public AnimalInfo animalInfo;
	public NameInfo nameInfo;
	
	
	/**
	 * The final score and the text of the band containing it; explain is null when no band covers
	 * the score.
	 */
	public static class ConclusionInfo
	{
		public int mark;
		public String explain;
	}

	/**
	 * 构造方法
	 * @param maleBirthday 男方出生日期
	 * @param femaleBirthday 女方出生日期
	 * @param maleName 男方姓名
	 * @param femaleName 女方姓名
	 * @param maleBlood 男方血型
	 * @param femaleBlood 女方血型
	 */
	public SuperLoveMatch(Date maleBirthday, Date femaleBirthday,
			String maleName, String femaleName, BloodType maleBlood,
			BloodType femaleBlood) {
		super();
		this.maleBirthday = maleBirthday;
		this.femaleBirthday = femaleBirthday;
		this.maleName = maleName;
		this.femaleName = femaleName;
		this.maleBloodType = maleBlood;
		this.femaleBloodType = femaleBlood;
		
	}

	public ConclusionInfo getConclusionInfo(int explainResId,int bloodResId,int starResId,int animalResId,
			int nameDefaultDivision, int nameDefaultType,int nameResId,Context context) {
		
		ConclusionInfo info = new ConclusionInfo();
		
		XDate femaleDate = new XDate(femaleBirthday);
		XDate maleDate = new XDate(maleBirthday);
		
		//八字
		LoveMatch loveMatch = new LoveMatch(
				XEightUtils.getChineseYear(femaleDate, context),
				XEightUtils.getChineseMonth(femaleDate, context),
				XEightUtils.getChineseDay(femaleDate),
				XEightUtils.getChineseHour(femaleDate), 
				XEightUtils.getChineseYear(maleDate, context),
				XEightUtils.getChineseMonth(maleDate, context),
				XEightUtils.getChineseDay(maleDate),
				XEightUtils.getChineseHour(maleDate));
		eightInfo = loveMatch.GetDes(false);
		
		//血型
		if(maleBloodType == BloodType.UNKNOW || femaleBloodType == BloodType.UNKNOW )
		{
			// With either blood type unknown, blood drops out of scoring and its weight moves to
			// the LoveMatch part (eightPer 45 becomes 50).
			bloodInfo = null;
			InitPerValue(false);
		}
		else
		{
			// Keys join a sex prefix to the enum name, e.g. 男 plus A gives 男A; GetBloodResult
			// checks both orderings of the pair.
			bloodInfo = Matcher.GetBloodResult("男"+maleBloodType.toString(),"女"+femaleBloodType.toString(), bloodResId, context);
			InitPerValue(true);
		}
		
		//星座
		starInfo = Matcher.GetStarResult(geStar(maleBirthday), geStar(femaleBirthday), starResId, context);
		
		//属相
		animalInfo = Matcher.GetAnimalResult("男"+getAnimal(maleBirthday,context), "女"+getAnimal(femaleBirthday,context), animalResId, context);
		
		//姓名
		nameInfo = Matcher.GetNameResult(maleName, femaleName, nameDefaultDivision, nameDefaultType, nameResId, context);
		
		//得出最终结果分值
		//血型，星座，属相，姓名，八字
		if(getBloodInfo() != null){
			 // The weighted sum is scaled by 0.01 and truncated; e.g. with blood known and parts
			 // 80, 70, 60, 90, 50 for LoveMatch, blood, star, animal and name:
			 // (3600+350+600+1800+500)/100 = 68.5, giving 68.
			 info.mark = (int)(0.01 * 
				(getEightInfo().mark * eightPer + getBloodInfo().attraction * bloodPer + getStarInfo().attraction * starPer +
				getAnimalInfo().attraction * animalPer + getNameInfo().attraction * namePer));
		}else{	
			info.mark = (int)(0.01 * 
				(getEightInfo().mark * eightPer + getStarInfo().attraction * starPer + getAnimalInfo().attraction * animalPer + 
				getNameInfo().attraction * namePer));
		}
		
		if(info.mark>100) info.mark = 100;
		
		info.explain = getConclusionExplain(info.mark, explainResId, context);
	
		return info;
	}
	
	public LoveMatch.ResultInfo getEightInfo(){
		LoveMatch.ResultInfo info = new LoveMatch.ResultInfo();
		// Adds each getDay value modulo 5 plus MINI_MARK to the LoveMatch mark; e.g. values 17 and
		// 23 give 2 + 3 = 5, so a mark of 70 becomes 70 + 5 + 5 = 80, capped at 100.
		int total = CalUtils.getDay(maleBirthday) % MINI_MARK; //男方出生天和5相除取余基础分
		total += CalUtils.getDay(femaleBirthday) % MINI_MARK; //女方
		
		info.mark = eightInfo.mark + MINI_MARK + total;
		if(info.mark > 100) info.mark = 100;
		info.des = eightInfo.des;		
		
		return info;
	}
	
	public BloodInfo getBloodInfo(){
		// Null when the blood types were unknown; getConclusionInfo relies on this to pick the
		// formula without a blood term.
		if(bloodInfo == null) return null;
	
		BloodInfo info = new BloodInfo();
		// Only attraction and explain are copied; the targets and conclusion stay null in the
		// returned object.
		info.attraction = bloodInfo.attraction + MINI_MARK;
		if(info.attraction >100) 
			info.attraction = 100;
		info.explain = bloodInfo.explain;
		return info;
	}
	
	public StarInfo getStarInfo(){		
		StarInfo info = new StarInfo();
		info.attraction = starInfo.attraction + MINI_MARK;
		if(info.attraction >100) 
			info.attraction = 100;
		info.explain = starInfo.explain;
		return info;
	}
	
	public AnimalInfo getAnimalInfo(){
		AnimalInfo info = new AnimalInfo();
		info.attraction = animalInfo.attraction + MINI_MARK;
		if(info.attraction >100) 
			info.attraction = 100;
		info.explain = animalInfo.explain;
		return info;
	}
	
	public NameInfo getNameInfo(){
		NameInfo info = new NameInfo();
		info.attraction = nameInfo.attraction + MINI_MARK;
		if(info.attraction >100) 
			info.attraction = 100;
		info.explain = nameInfo.explain;
		return info;
	}
	
	/**
	 * 获得总结分析
	 */
	public String getConclusionExplain(int total, int explainResId,Context context){
		// The resource is decoded and parsed afresh on each call; bands are tried in file order,
		// the first inclusive match wins, and null is returned if none covers the total.
		List<ParseLoveMatchExplain.ExplainInfo> list = new ParseLoveMatchExplain(X.Decode(context.getResources().openRawResource(explainResId),context)).GetList();
		
		for(int i = 0; i < list.size(); i++){
			if(total >= list.get(i).start && total <=list.get(i).end){
				return list.get(i).explain;
			}
		}
		return null;
	}
	
	/**
	 * 是否有血型权值不同
	 * @param flag true显示
	 */
	public void InitPerValue(boolean flag){
		// Both sets sum to 100: 5+10+10+20+45 with blood, and 0+10+10+20+50 without.
		if(flag){
			bloodPer = 5;			
			starPer = 10; 
			namePer = 10; 
			animalPer = 20; 
			eightPer = 45;
		}else{
			bloodPer = 0;			
			starPer = 10; 
			namePer = 10; 
			animalPer = 20; 
			eightPer = 50;
		}
	}
		
	/**
	 * 获取属相
	 */
	public String getAnimal(Date date,Context context){
		
		// Takes the second character of the year string as diZi and returns the ANIMALS entry at
		// the index where DI_ZI holds it; returns null if no entry matches.
		String ch = XEightUtils.getChineseYear(new XDate(date),context);
		String diZi = String.valueOf(ch.charAt(1));
		
		for(int i = 0; i < ConstantData.DI_ZI.length; i++){
			if(ConstantData.DI_ZI[i].equals(diZi)){
				return ConstantData.ANIMALS[i];
			}
		}
		
		return null;
	}
	
	/***
	 * 获取星座
	 */
	public List<StarTimeInfo> getStarList() {
		List<StarTimeInfo> list = new ArrayList<StarTimeInfo>(); // 星座集合
		// The ranges are contiguous and inclusive at both ends, so each month and day lies in
		// exactly one entry; the sign that crosses the year end appears as two entries.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		try {
			list.add(new StarTimeInfo("白羊座", sdf.parse("2016-3-21"), sdf
					.parse("2016-4-19")));
			list.add(new StarTimeInfo("金牛座", sdf.parse("2016-4-20"), sdf
					.parse("2016-5-20")));
			list.add(new StarTimeInfo("双子座", sdf.parse("2016-5-21"), sdf
					.parse("2016-6-21")));
			list.add(new StarTimeInfo("巨蟹座", sdf.parse("2016-6-22"), sdf
					.parse("2016-7-22")));
			list.add(new StarTimeInfo("狮子座", sdf.parse("2016-7-23"), sdf
					.parse("2016-8-22")));
			list.add(new StarTimeInfo("处女座", sdf.parse("2016-8-23"), sdf
					.parse("2016-9-22")));
			list.add(new StarTimeInfo("天秤座", sdf.parse("2016-9-23"), sdf
					.parse("2016-10-23")));
			list.add(new StarTimeInfo("天蝎座", sdf.parse("2016-10-24"), sdf
					.parse("2016-11-22")));
			list.add(new StarTimeInfo("射手座", sdf.parse("2016-11-23"), sdf
					.parse("2016-12-21")));
			list.add(new StarTimeInfo("摩羯座", sdf.parse("2016-12-22"), sdf
					.parse("2016-12-31")));
			list.add(new StarTimeInfo("摩羯座", sdf.parse("2016-1-1"), sdf
					.parse("2016-1-19")));
			list.add(new StarTimeInfo("水瓶座", sdf.parse("2016-1-20"), sdf
					.parse("2016-2-18")));
			list.add(new StarTimeInfo("双鱼座", sdf.parse("2016-2-19"), sdf
					.parse("2016-3-20")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/***
	 * 获取具体星座
	 */
	public String geStar(Date date) {
		String starName = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		Date nowDay = null;
		try {
			// 2016年是闰年，以它为基数，可以包括全部时间
			nowDay = sdf.parse("2016-"+CalUtils.getMonth(date)+"-"+CalUtils.getDay(date));
		} catch (Exception e) {

		}
		// 判断日期区间
		List<StarTimeInfo> starList = getStarList();
		// All parsed dates fall at midnight, so the bounds compare as inclusive; e.g. month 4, day
		// 20 equals the start of the second entry and selects it.
		for (int i = 0; i < starList.size(); i++) {
			if (nowDay.compareTo(starList.get(i).start) >= 0
					&& nowDay.compareTo(starList.get(i).end) <= 0) {
				starName = starList.get(i).name;
				break;
			}
		}
		return starName;
	}
	
	/**
	 * 星座对象
	 */
	static class StarTimeInfo {
		public String name;
		public Date start;
		public Date end;
		
		public StarTimeInfo(String name, Date start, Date end) {
			this.name = name;
			this.start = start;
			this.end = end;
		}
	}
	
	/**
	 * UNKNOW on either side removes blood from scoring; other values become table keys through
	 * toString.
	 */
	public static enum BloodType {
		A,B,O,AB,UNKNOW
	}
}
