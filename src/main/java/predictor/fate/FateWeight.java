/*
 * Scores a birth date by summing four weights from ConstantData tables (year by era name, month
 * and day by array index, hour by an HourInfoList entry), then picks the male or female result
 * entry whose weight equals that total. GetTotalWeight does the same sum from its arguments,
 * matching the hour by name rather than by range.
 */
package predictor.fate;

import android.content.Context;

import java.util.List;

import predictor.utilies.ConstantData;
import predictor.utilies.Utilities;

public class FateWeight {

	/**
	 * Birth date parts; month and day are 1-based, and hour may hold a fraction.
	 */
	int year;
	int month;
	int day;
	float hour;
	
	public FateWeight(int year, int month, int day, float hour) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
	}
	
	public FateWeight() {
	}
	
	/***
	 * 获取权重值
	 * @return
	 */
	public int GetWeight()
	{
		return GetYearWeight() + GetMonthWeight() + GetDayWeight() + GetHourWeight();	
	}	
	 
	/***
	 * 获取权重结果
	 * @param isMale
	 * @return
	 */
	public WeightFateResultInfo GetResult(boolean isMale,int type,Context context){
		ConstantData.InitFateData(type,context);  
		WeightFateResultInfo re = null; List<WeightFateResultInfo> result = null;
		try { 
			if(isMale){
				result = ConstantData.MaleFateResultList; 
			}else{
				result = ConstantData.FemaleFateResultList; 
			}  
			// The list is chosen first, so the catch below has it when GetWeight throws.
			int weight = GetWeight();  
			// The first equal weight wins; a total with no match, or any exception, falls back to
			// the entry at index 38.
			for(int i=0;i<result.size();i++){
				if(weight == result.get(i).weight){
					re = result.get(i);
					break;
				}
			}   
			if(re == null){
				re = result.get(38);
			}  
		} catch (Exception e) {
			e.printStackTrace(); 
			re = result.get(38);
		}  
		return re;
	}
	
	/***
	 * 获取年权重值
	 * @return
	 */
	public int GetYearWeight()
	{
		String eraName = Utilities.GetChineseEra(year);
		return GetChineseEraInfo(eraName).Weight;
	}
	
	/***
	 * 获取月权重值
	 * @return
	 */
	public int GetMonthWeight()
	{
		// month is 1-based, so month 1 reads index 0.
		return ConstantData.MonthWeight[month-1];
	}
	
	/***
	 * 获取日权重值
	 * @return
	 */
	public int GetDayWeight()
	{
		// Days past the table's end reuse its last entry; with 30 entries, day 31 would read index
		// 29.
		if(day-1<ConstantData.DayWeight.length){
			return ConstantData.DayWeight[day-1];
		}
		return ConstantData.DayWeight[ConstantData.DayWeight.length-1];
	}
	
	/***
	 * 获取时权重值
	 * @return
	 */
	public int GetHourWeight()
	{	
		ChineseHourInfo hourInfo = GetChineseHourInfo(hour);
		if(hourInfo==null){
			System.out.println("小时"+hour);
		}
		return hourInfo.Weight;
	}
	
	/***
	 * 根据干支名称获取年份信息
	 * @param typeName
	 * @return
	 */
	private ChineseEraInfo GetChineseEraInfo(String typeName)
	{
		for(int i=0;i<ConstantData.EraInfoList.size();i++){
			if(ConstantData.EraInfoList.get(i).TypeName.equals(typeName)){
				return ConstantData.EraInfoList.get(i);
			}			
		}
		return null;		
	}

	/***
	 * 根据小时获取时辰信息
	 * @param hour
	 * @return
	 */
	private ChineseHourInfo GetChineseHourInfo(float hour)
	{
		// Hours from 23 up, and exactly 0, take entry 0 at once; 0.5 instead goes through the
		// range scan, where Start is inclusive and End exclusive.
		if(hour >=23||hour==0){
			return ConstantData.HourInfoList.get(0);	
		}
		for(int i=0;i<ConstantData.HourInfoList.size();i++){
	 		if(hour>=ConstantData.HourInfoList.get(i).Start&&hour<ConstantData.HourInfoList.get(i).End){
				return ConstantData.HourInfoList.get(i);
			}		
		}
		return null;
		
	}
	
	/**
	 * 获取综合权重
	 * @param year
	 * @param month
	 * @param day
	 * @param time
	 * @return int
	 */
	public int GetTotalWeight(int year, int month, int day, String time) {
		int weight = GetChineseEraInfo(Utilities.GetChineseEra(year)).Weight;
		weight += ConstantData.MonthWeight[month - 1];
		if(day-1<ConstantData.DayWeight.length){
			weight += ConstantData.DayWeight[day - 1];
		}else{
			weight += ConstantData.DayWeight[ConstantData.DayWeight.length - 1];
		}
		weight += GetChineseHourInfo(time).Weight;
		return weight;
	}

	/**
	 * 根据时辰名称获取时辰信息
	 * @param time
	 * @return ChineseHourInfo
	 */
	private ChineseHourInfo GetChineseHourInfo(String time)
	{
		for(int i=0;i<ConstantData.HourInfoList.size();i++){
	 		// Stored names end in 时, so time is passed without it; for example "子" matches "子时".
	 		if(ConstantData.HourInfoList.get(i).TypeName.equals(time+"时")){
				return ConstantData.HourInfoList.get(i);
			}		
		}
		System.out.println("h-->"+time);
		return null;
		
	}
	
}
