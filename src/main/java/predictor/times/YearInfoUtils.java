/*
 * Builds yearly fortune descriptions from a list of ten-god types and their powers. It merges
 * repeated types, maps summed powers to five luck levels, and looks up text by type, age and level
 * in explanation tables parsed from raw resources. getDetailDes fills character, money, career,
 * position and love in a YearDesInfo. ModifyYearInfoByFateStar must run after it: it derives
 * per-group star powers, writes a star summary into more, and can raise the love and career
 * levels. The parsed tables are cached in static fields and shared by all calls.
 */
package predictor.times;

import android.content.Context;

import fate.power.XKeyElement;
import fate.power.LuckyLevelType;
import fate.power.ReUtils;
import fate.power.ShiShengType;
import fate.star.FateStar;
import fate.star.FateStarExplainInfo;
import fate.star.FateStarType;
import fate.star.ParseFateStar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.fate.CalUtils;
import predictor.utilies.ResourceDecoder;

public class YearInfoUtils {
	
	/**
	 * Each table is parsed from its raw resource by the first call that finds it null or empty.
	 * Every later call reuses it, whatever file id that call passes.
	 */
	private static List<YearExplainInfo> characterList,moneyList,careerList,positionList,femaleLoveList,maleLoveList;
	/**
	 * Cache of star texts, filled from the star file id on first use and shared by every later
	 * star lookup.
	 */
	private static List<FateStarExplainInfo> starList;
	/**
	 * 获得强弱等级
	 * @param power
	 * @return
	 */
	public static LuckyLevelType GetLuckyLevelType(int power)
	{
		// Bands: -5 or below gives Lucky_1, -4..0 gives Lucky_2, 1..5 gives Lucky_3, 6..10 gives
		// Lucky_4, 11 and above gives Lucky_5. For example, power 7 gives Lucky_4.
		if(power<=-5)
			return LuckyLevelType.Lucky_1;
		else if(power<=0)
			return LuckyLevelType.Lucky_2;
		else if(power<=5)
			return LuckyLevelType.Lucky_3;
		else if(power<=10)
			return LuckyLevelType.Lucky_4;
		else
			return LuckyLevelType.Lucky_5;
	}
	
	/**
	 * 简单描述
	 * @param power
	 * @return
	 */
	public static String GetSimpleDes(int power)
	{
		// Uses the same bands as GetLuckyLevelType, so a given power lands on the matching label
		// here, e.g. power 3 takes the third branch.
		if(power<=-5)
			return "差运";
		else if(power<=0)
			return "下运";
		else if(power<=5)
			return "平运";
		else if(power<=10)
			return "吉";
		else
			return "大吉";
	}
	
	/**
	 * powerList must be at least as long as listItem and aligned with it by index. Returns null
	 * for an empty listItem; otherwise every field below is filled.
	 */
	public static YearDesInfo getDetailDes(List<ShiShengType> listItem, List<Integer> powerList, boolean isSex,int age,
			int characterFileId, int moneyFileId, int careerFileId,int positionFileId, int femaleLoveFileId, int maleLoveFileId,
			Context context) 
	{
		YearDesInfo detailInfo=new YearDesInfo();
		if(listItem.size()==0)
			return null;
		
		//合并同类十神
		List<ShiShengType> mergeEventTypeList=new ArrayList<ShiShengType>();
		List<Integer> mergeEventPowerList=new ArrayList<Integer>();
		
		// Sums powers of repeated types into one entry, keeping first-seen order, e.g. types
		// [A,B,A] with powers [3,-2,4] become [A,B] with [7,-2].
		for(int i=0;i<listItem.size();i++)
		{
			ShiShengType type=listItem.get(i);
			if(!mergeEventTypeList.contains(type))
			{
				mergeEventTypeList.add(type);
				mergeEventPowerList.add(powerList.get(i));
			}
			else
			{
				int index=mergeEventTypeList.indexOf(type);
				int power=mergeEventPowerList.get(index)+powerList.get(i);
				mergeEventPowerList.set(index, power);
			}
		}
		
		for(int i=0;i<mergeEventPowerList.size();i++)
		{
			mergeEventPowerList.get(i).intValue();
		}
		
		/*
		 * 取合并后强度绝对值最大的十神来映射性格以及财运
		 */
		ShiShengType maxType;
		// listItem is non-empty here, so the merged list has an entry and this index is never -1.
		int maxShiShengIndex=GetMaxShiShengIndex(mergeEventTypeList,mergeEventPowerList);
		
		maxType=mergeEventTypeList.get(maxShiShengIndex);
		// Character and money use only the single dominant type and its power; career, position
		// and love each sum their own group of types below.
		detailInfo.character=getCharacterExplain(maxType, mergeEventPowerList.get(maxShiShengIndex), age, characterFileId, context);
		
		detailInfo.money=getMoneyExplain(maxType, mergeEventPowerList.get(maxShiShengIndex), age, moneyFileId, context);
		
		detailInfo.career=getCareerExplain(mergeEventTypeList, mergeEventPowerList, age, careerFileId,context);
		
		detailInfo.position=getPositionExplain(mergeEventTypeList, mergeEventPowerList, age, positionFileId,context);
		
		detailInfo.love=getLoveExplain(mergeEventTypeList, mergeEventPowerList, isSex, age, femaleLoveFileId,maleLoveFileId,context);
		// Stored so later steps can see which merged types and powers produced these results.
		detailInfo.mergeEventList=mergeEventTypeList;
		detailInfo.mergeEventPowerList=mergeEventPowerList;
		return detailInfo;
	}

	/**
	 * Joins the text of each star group into one sentence; each piece is prefixed and followed by
	 * a full-width comma. A group's power is banded with getStarLevel, not GetLuckyLevelType.
	 */
	public static String getStarExplain(List<FateStarPowerInfo> starList,int fileId,Context context)
	{
		String result="";
		for(int i=0;i<starList.size();i++)
		{
			LuckyLevelType levelType=getStarLevel(starList.get(i).power);
			String des=getStarExplain(starList.get(i).starType,levelType,fileId,context);
			// Groups whose level has no text are left out, which includes every Lucky_3 group.
			if(des!=null)
				result+="今年"+des+"，";
		}
		// Replaces the trailing comma with a full stop; when nothing was appended the result stays
		// empty.
		if(result.length()>=2)
			result=result.substring(0,result.length()-1)+"。";
		return result;
	}
	
	public static String getStarExplain(FateStarType startype,LuckyLevelType levelType,int fileId, Context context) 
	{
		if(starList==null||starList.size()==0)
		{
			// Unlike the other tables, the star table is read straight from the raw resource,
			// without ResourceDecoder.
			ParseFateStar parseClass=new ParseFateStar(context.getResources().openRawResource(fileId));
			starList=parseClass.GetList();
		}
		String result=null;
		for(int i=0;i<starList.size();i++)
		{
			// The scan runs to the end, so the last row with this type wins. There is no Lucky_3
			// case, so that level returns null.
			if(starList.get(i).type==startype)
			{
				switch(levelType)
				{
					case Lucky_1:result=starList.get(i).level1;break;
					case Lucky_2:result=starList.get(i).level2;break;
					case Lucky_4:result=starList.get(i).level4;break;
					case Lucky_5:result=starList.get(i).level5;break;
				}
			}
		}
		return result;
	}

	public static LuckyLevelType getStarLevel(int power)
	{
    	LuckyLevelType luckyLevel;
    	// Narrow bands: 2 or more gives Lucky_5, 1 gives Lucky_4, 0 gives Lucky_3, -1 gives
    	// Lucky_2, -2 or less gives Lucky_1.
    	if(power>=2)
    		luckyLevel=LuckyLevelType.Lucky_5;
    	else if(power==1)
    		luckyLevel=LuckyLevelType.Lucky_4;
    	else if(power==0)
    		luckyLevel=LuckyLevelType.Lucky_3;
    	else if(power==-1)
    		luckyLevel=LuckyLevelType.Lucky_2;
    	else
    		luckyLevel=LuckyLevelType.Lucky_1;
		return luckyLevel;
	}
	
	public static String getLoveExplain(LuckyLevelType luckyLevel, boolean isSex, int eventAge, int femaleLoveFileId, int maleLoveFileId, Context context) 
	{
		List<YearExplainInfo> list;
		
		// isSex true selects the female table and its cache, false the male one; each cache loads
		// once from its own file id.
		if (isSex) {
			if(femaleLoveList==null||femaleLoveList.size()==0)
			{
				ParseYearExplain parseClass=new ParseYearExplain(ResourceDecoder.Decode(context.getResources().openRawResource(femaleLoveFileId),context));
				femaleLoveList=parseClass.GetList();
			}
			list=femaleLoveList;
		}
		else
		{
			if(maleLoveList==null||maleLoveList.size()==0)
			{
				ParseYearExplain parseClass=new ParseYearExplain(ResourceDecoder.Decode(context.getResources().openRawResource(maleLoveFileId),context));
				maleLoveList=parseClass.GetList();
			}
			list=maleLoveList;
		}
		
		String result="";
		for(int i=0;i<list.size();i++)
		{
			// Rows are matched by age range only, not by type. The last matching row wins, and
			// with no match the empty string is returned.
			if(eventAge>=list.get(i).startAge&&eventAge<=list.get(i).endAge)
			{
				switch(luckyLevel)
				{
					case Lucky_1:result=list.get(i).level1;break;
					case Lucky_2:result=list.get(i).level2;break;
					case Lucky_3:result=list.get(i).level3;break;
					case Lucky_4:result=list.get(i).level4;break;
					case Lucky_5:result=list.get(i).level5;break;
				}
			}
		}
		return result;
	}
	
	/**
	 * With isSex true only ZHENG_GUAN, PIAN_GUAN and GUAN_SHA powers are summed; otherwise only
	 * ZHENG_CAI, PIAN_CAI and CAI_XING. The sum is banded and the love text is fetched for that
	 * level.
	 */
	public static ResultInfo getLoveExplain(List<ShiShengType> typeList,
			List<Integer> powerList, boolean isSex,int age, int femaleLoveFileId,
			int maleLoveFileId,Context context) {
		
		ResultInfo result=new ResultInfo();
		
		int tempPower=0;
		int power=0;
		for(int i=0;i<typeList.size();i++)
		{
			ShiShengType type=typeList.get(i);
			if(isSex)
			{
				if (type == ShiShengType.ZHENG_GUAN
						|| type == ShiShengType.PIAN_GUAN
						|| type == ShiShengType.GUAN_SHA) {
					tempPower = powerList.get(i);
				} else {
					continue;
				}
			}
			else
			{
				if(type==ShiShengType.ZHENG_CAI||type==ShiShengType.PIAN_CAI||type==ShiShengType.CAI_XING)
				{
					tempPower=powerList.get(i);
				}
				else
				{
					continue;
				}
			}
			power+=tempPower;
		}
		// A zero sum, including when no counted type is present, is forced to Lucky_1, whereas
		// GetLuckyLevelType(0) would give Lucky_2.
		if(power==0)
		{
			result.des=getLoveExplain(LuckyLevelType.Lucky_1,isSex,age,femaleLoveFileId,maleLoveFileId,context);
			result.level=LuckyLevelType.Lucky_1;
		}
		else
		{
			LuckyLevelType level=GetLuckyLevelType(power);
			result.des=getLoveExplain(level,isSex,age,femaleLoveFileId,maleLoveFileId,context);
			result.level=level;
		}
		return result;
	}
	
	/**
	 * Same age-range lookup as the love table, but returns null rather than an empty string when
	 * no row covers the age.
	 */
	public static String getPositionExplain(LuckyLevelType luckyLevel,int age,int positionYearFileId,Context context)
	{
		if(positionList==null||positionList.size()==0)
		{
			ParseYearExplain parseClass=new ParseYearExplain(ResourceDecoder.Decode(context.getResources().openRawResource(positionYearFileId),context));
			positionList=parseClass.GetList();
		}
		String result=null;
		
		for(int i=0;i<positionList.size();i++)
		{
			if(age>=positionList.get(i).startAge&&age<=positionList.get(i).endAge)
			{
				switch(luckyLevel)
				{
				case Lucky_1:result=positionList.get(i).level1;break;
				case Lucky_2:result=positionList.get(i).level2;break;
				case Lucky_3:result=positionList.get(i).level3;break;
				case Lucky_4:result=positionList.get(i).level4;break;
				case Lucky_5:result=positionList.get(i).level5;break;
				}
			}
		}
		return result;
	}
	
	public static ResultInfo getPositionExplain(List<ShiShengType> typeList,
			List<Integer> powerList,int age, int positionFileId,Context context) 
	{
		int power=0,tempPower;
		ShiShengType type;
		// Sums the guan-type powers regardless of sex, e.g. ZHENG_GUAN 4 and PIAN_GUAN 3 give 7,
		// which bands to Lucky_4.
		for(int i=0;i<typeList.size();i++)
		{
			type = typeList.get(i);
			//正官，偏官，官杀都作为官星
			if (type == ShiShengType.ZHENG_GUAN
					|| type == ShiShengType.PIAN_GUAN
					|| type == ShiShengType.GUAN_SHA) {
				tempPower = powerList.get(i);
				power += tempPower;

			}
		}
		ResultInfo result=new ResultInfo();
		//没有显示官星
		if(power==0)
		{
			result.des=getPositionExplain(LuckyLevelType.Lucky_1, age, positionFileId, context);
			result.level=LuckyLevelType.Lucky_1;
		}
		else
		{
			LuckyLevelType level=GetLuckyLevelType(power);
			result.des=getPositionExplain(level,age,positionFileId,context);
			result.level=level;
		}
		return result;
	}

	public static String getCareerExplain(LuckyLevelType luckyLevel,int age,int careerFileId,Context context)
	{
		if(careerList==null||careerList.size()==0)
		{
			ParseYearExplain parseClass=new ParseYearExplain(ResourceDecoder.Decode(context.getResources().openRawResource(careerFileId),context));
			careerList=parseClass.GetList();
		}
		
		String result="";
		
		for(int i=0;i<careerList.size();i++)
		{
			if(age>=careerList.get(i).startAge&&age<=careerList.get(i).endAge)
			{
				switch(luckyLevel)
				{
					case Lucky_1:result=careerList.get(i).level1;break;
					case Lucky_2:result=careerList.get(i).level2;break;
					case Lucky_3:result=careerList.get(i).level3;break;
					case Lucky_4:result=careerList.get(i).level4;break;
					case Lucky_5:result=careerList.get(i).level5;break;
				}
			}
		}
		return result;
	}
	
	public static ResultInfo getCareerExplain(List<ShiShengType> typeList,
			List<Integer> powerList,int age,int careerFileId,Context context) 
	{
		ResultInfo result=new ResultInfo();
		
		// Loads the career table before the lookup; the single-level overload it calls checks the
		// same cache.
		if(careerList==null||careerList.size()==0)
		{
			ParseYearExplain parseClass=new ParseYearExplain(ResourceDecoder.Decode(context.getResources().openRawResource(careerFileId),context));
			careerList=parseClass.GetList();
		}
		
		//正印，偏印，印星都作为印星
		int power=0;
		for(int i=0;i<typeList.size();i++)
		{
			ShiShengType type=typeList.get(i);
			// Example: ZHENG_YIN -3 and PIAN_YIN -4 sum to -7, which bands to Lucky_1.
			if(type==ShiShengType.ZHENG_YIN||type==ShiShengType.PIAN_YIN||type==ShiShengType.YIN_XING)
			{
				power+=powerList.get(i);
			}
		}
		
		//没有显示印星
		if(power==0)
		{
			result.des=getCareerExplain(LuckyLevelType.Lucky_1, age, careerFileId, context);
			result.level=LuckyLevelType.Lucky_1;
		}
		else
		{
			LuckyLevelType level=GetLuckyLevelType(power);
			result.des=getCareerExplain(level, age, careerFileId, context);
			result.level=level;
		}
		
		return result;
	}
	
	/**
	 * The power argument is not read: the level comes from the matching row itself. For the row
	 * matching both type and age, the first of level1 to level5 that is non-empty is taken.
	 */
	public static ResultInfo getMoneyExplain(ShiShengType type,int power, int age, int moneyFileId, Context context) 
	{
		ResultInfo result=new ResultInfo();
		if(moneyList==null||moneyList.size()==0)
		{
			ParseYearExplain parseClass=new ParseYearExplain(ResourceDecoder.Decode(context.getResources().openRawResource(moneyFileId),context));
			moneyList=parseClass.GetList();
		}
	
		String explain=null;
		for(int i=0;i<moneyList.size();i++)
		{
			// Later matching rows overwrite the text and level set by earlier ones.
			if(moneyList.get(i).type==type&&age>=moneyList.get(i).startAge&&age<=moneyList.get(i).endAge)
			{
				if(!moneyList.get(i).level1.equals(""))
				{
					explain=moneyList.get(i).level1;
					result.level=LuckyLevelType.Lucky_1;
				}
				else if(!moneyList.get(i).level2.equals(""))
				{
					explain=moneyList.get(i).level2;
					result.level=LuckyLevelType.Lucky_2;
				}
				else if(!moneyList.get(i).level3.equals(""))
				{
					explain=moneyList.get(i).level3;
					result.level=LuckyLevelType.Lucky_3;
				}
				else if(!moneyList.get(i).level4.equals(""))
				{
					explain=moneyList.get(i).level4;
					result.level=LuckyLevelType.Lucky_4;
				}
				else if(!moneyList.get(i).level5.equals(""))
				{
					explain=moneyList.get(i).level5;
					result.level=LuckyLevelType.Lucky_5;
				}
			}
		}
		// With no matching row, des stays null and result.level is not assigned in this method; a
		// marker is printed to standard output.
		if(explain==null)
			System.out.println("空");
		result.des=explain;
		
		return result;
	}

	public static ResultInfo getCharacterExplain(ShiShengType type, int power,int age,int characterFileId,Context context)
	{
		ResultInfo result=new ResultInfo();
		
		if(characterList==null||characterList.size()==0)
		{
			ParseYearExplain parseClass=new ParseYearExplain(ResourceDecoder.Decode(context.getResources().openRawResource(characterFileId),context));
			characterList=parseClass.GetList();
		}
		
		// The level is always set from power, even when no row matches and des stays null.
		LuckyLevelType level=GetLuckyLevelType(power);
		String explain=null;
		for(int i=0;i<characterList.size();i++)
		{
			if(characterList.get(i).type==type&&(age>=characterList.get(i).startAge&&age<=characterList.get(i).endAge))
			{
				switch (level)
				{
					case Lucky_1:explain=characterList.get(i).level1;break;
					case Lucky_2:explain=characterList.get(i).level2;break;
					case Lucky_3:explain=characterList.get(i).level3;break;
					case Lucky_4:explain=characterList.get(i).level4;break;
					case Lucky_5:explain=characterList.get(i).level5;break;
				}
			}
		}
		result.level=level;
		result.des=explain;
		
		return result;
	}
	
	/**
	 * Returns the index of the largest absolute power, keeping the first on ties, e.g. [7,-9,9]
	 * gives 1. Returns -1 only for an empty list.
	 */
	private static int GetMaxShiShengIndex(List<ShiShengType> typeList,List<Integer> powerList)
	{
		if(powerList.size()==0)
			return -1;
		int maxIndex=0,maxAbsPower=-1;
		
		//与typeList对应
		int [] absPowerList=new int[powerList.size()];
		for(int i=0;i<powerList.size();i++)
		{
			absPowerList[i]=Math.abs(powerList.get(i));
		}
		
		maxAbsPower=absPowerList[0];
		for(int i=1;i<absPowerList.length;i++)
		{
			if(maxAbsPower<absPowerList[i])
			{
				maxAbsPower=absPowerList[i];
				maxIndex=i;
			}
		}
		return maxIndex;
	}
	
    /**
	 * 
	 * 流年神煞
	*/
	public static class FateStarPowerInfo
	{
    	/**
    	 * Type of one star group and the summed, adjusted power of its stars, as read by
    	 * getStarExplain and ModifyYearInfoByFateStar.
    	 */
    	FateStarType starType;
    	int power;
	}
	
	/**
	 * Collects the star groups for the event year and pillars from FateStar. Each star's power is
	 * adjusted by its element effect and by whether starGroup or starOther names it. The result is
	 * one FateStarPowerInfo per group, in group order.
	 */
	public static List<FateStarPowerInfo> getFateStarPowerList(String starGroup,String starOther,Date eventYear,String yearPillar,String monthPillar,String dayPillar,String hourPillar,Context context)
	{
    	FateStar  fateStar=new FateStar(eventYear,yearPillar, monthPillar, dayPillar, hourPillar, context);
    	List<List<FateStar.FateStarInfo>> starInfoList=fateStar.getAllStar();
    	List<FateStarPowerInfo> starPowerList=new ArrayList<YearInfoUtils.FateStarPowerInfo>();
    	FateStarPowerInfo fateStarPowerInfo;
    	
    	for(int i=0;i<starInfoList.size();i++)
    	{
    		List<FateStar.FateStarInfo> starList=starInfoList.get(i);
    		for(int j=0;j<starList.size();j++)
    		{
    			//五行有利则增强神煞，否则减弱
    			int enhance=XKeyElement.GetEffect(ReUtils.GetElementType(starList.get(j).name), yearPillar, monthPillar, dayPillar, hourPillar);
    			// Any effect other than POSITIVE counts as unfavourable, so the result is always
    			// plus or minus one.
    			if(enhance==XKeyElement.POSITIVE)
    				enhance=1;
    			else
    				enhance=-1;
    			// contains is a substring test on the star name. A star named in both strings is
    			// adjusted twice, so its power moves by -2 to +2, e.g. 0 becomes 2 when the effect
    			// is positive.
    			if(starGroup.contains(starList.get(j).name))
    			{
    				// This changes the power on the FateStarInfo objects returned by getAllStar in
    				// place.
    				starList.get(j).power+=enhance;
    			}
    			if(starOther.contains(starList.get(j).name))
    			{
    				starList.get(j).power+=enhance;
    			}
    		}
    	}
    	
    	for(int i=0;i<starInfoList.size();i++)
    	{
    		List<FateStar.FateStarInfo> starList=starInfoList.get(i);
    		int powerSum=0;
    		for(int j=0;j<starList.size();j++)
    		{
    			powerSum+=starList.get(j).power;
    		}
    		
    		fateStarPowerInfo=new FateStarPowerInfo();
    		// Each group must hold at least one star, since its first element supplies the group's
    		// type.
    		fateStarPowerInfo.starType=starList.get(0).starType;
    		fateStarPowerInfo.power=powerSum;
    		starPowerList.add(fateStarPowerInfo);
    	}
    	return starPowerList;
	}
	
	/**
	 * 根据神煞修改流年事件信息
	 */
	
	public static void ModifyYearInfoByFateStar(YearDesInfo detailInfo,int age,String starGroup,String starOther,boolean isSex,Date eventYear,String yearPillar,String monthPillar,String dayPillar,String hourPillar,int starFileId,int femaleLoveFileId,int maleLoveFileId,int careerFileId, Context context) {
		// detailInfo must come from getDetailDes, because love and career are read and replaced
		// below.
		List<FateStarPowerInfo> starList=getFateStarPowerList(starGroup,starOther,eventYear,yearPillar,monthPillar,dayPillar,hourPillar,context);
	
		detailInfo.more=getStarExplain(starList,starFileId,context);
		
		for(int i=0;i<starList.size();i++)
		{
			FateStarPowerInfo starInfo=starList.get(i);
			if(starInfo.starType==FateStarType.QWTH||starInfo.starType==FateStarType.QLTH)
			{
				LuckyLevelType luckyLevel=getStarLevel(starInfo.power);
				// Lucky_4 or Lucky_5 here means the group's summed star power is at least 1.
				if(luckyLevel==LuckyLevelType.Lucky_4||luckyLevel==LuckyLevelType.Lucky_5)
				{
					// Lifts love into the top two levels: 4 or 5 becomes 5, anything else becomes
					// 4. Two qualifying groups can take Lucky_2 to Lucky_4 and then to Lucky_5.
					if(detailInfo.love.level==LuckyLevelType.Lucky_4||detailInfo.love.level==LuckyLevelType.Lucky_5)
					{
						detailInfo.love.level=LuckyLevelType.Lucky_5;
					}
					else
					{
						detailInfo.love.level=LuckyLevelType.Lucky_4;
					}
					// The text is fetched again for the new level, so that des stays in step with
					// level.
					detailInfo.love.des=getLoveExplain(detailInfo.love.level, isSex, age, femaleLoveFileId, maleLoveFileId, context);
				}
			}
			
			if(starInfo.starType==FateStarType.WCGR||starInfo.starType==FateStarType.XTCG)
			{
				int seriveAge=18;
				
				// This compares the age parameter with 18, so the career boost applies only up to
				// that age.
				if(age<=seriveAge)
				{
					LuckyLevelType luckyLevel=getStarLevel(starInfo.power);
					if(luckyLevel==LuckyLevelType.Lucky_4||luckyLevel==LuckyLevelType.Lucky_5)
					{
						// Same one-step lift as for love, applied to career and followed by a
						// fresh career text for the new level.
						if(detailInfo.career.level==LuckyLevelType.Lucky_4||detailInfo.career.level==LuckyLevelType.Lucky_5)
						{
							detailInfo.career.level=LuckyLevelType.Lucky_5;
						}
						else
						{
							detailInfo.career.level=LuckyLevelType.Lucky_4;
						}
						detailInfo.career.des=getCareerExplain(detailInfo.career.level, age, careerFileId, context);
					}
				}
			}
		}
	}

}
