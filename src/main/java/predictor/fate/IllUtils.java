/*
 * Estimates how likely a health problem is from a stored score and the person's age in years.
 * getRawIllInfo parses the resource and picks the entry keyed by the first character of the
 * Chinese day string for the birth date. getPossibility then scales that entry's top by age.
 * getTopDes formats the result as a sentence, while getIllInfo writes the scaled value back and
 * appends age-stage text from AgeIllUtils.
 */
package predictor.fate;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.utilies.X;

public class IllUtils {

	/**
	 * 此函数用于计算概率
	 * 
	 * @param top
	 * @param startIndex
	 * @return
	 */
	public static double getPossibility(double top,int startIndex) {
		double max = 95;
		double large = 50;
		// The divisor depends on age: up to 10 uses 20, 11 to 16 uses 40, 17 to 40 uses 80, 41 to
		// 65 keeps 50, 66 to 100 uses 20, and above 100 uses 1. For example, top 60 at age 30
		// gives 60/80*30 = 22.5, while at age 70 it gives 210, which is capped at 95.
		if(startIndex>10){
			
			if(startIndex<=16){
				large = 40;
			}else if(startIndex<=40){
				large = 80;
			}else if(startIndex>55){
				if(startIndex<=65){
					
				}else{
					if(startIndex<=100){
						large =20;
					}else{
						large = 1;
					}
				}
			}
		}else{
			large = 20;
		}
		
		double possibility = (top / large) * startIndex;
		if (possibility > max)
			possibility = max;
		// 转换
		DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
		// Rounds to two decimals through formatting, with the point parseDouble reads in every
		// locale.
		possibility = Double.parseDouble(df.format(possibility));
		return possibility;
	}
	
	/**
	 * 计算疾病概率详解
	 * 
	 * @param birthday
	 * @param resId
	 * @param context
	 * @return
	 */
	public static String getTopDes(Date birthday,int resId,Context context) {
		// Age is the difference between calendar years, so it ignores whether the birthday has
		// passed this year. Zero or negative values, for people born this year or later, are
		// raised to 1 so the scale stays positive.
		int startIndex = CalUtils.getYear(new Date()) - CalUtils.getYear(birthday);
		if(startIndex<=0)
			startIndex=1;
		ParseIllList.IllInfo info = getRawIllInfo(birthday,resId,context);
		double top = getPossibility(info.top, startIndex);
		
		String format = "根据命理五行变化及大数据分析，你容易在%s方面出现问题，你现在%s岁,出现此类问题概率大约有%s%%左右，因此平常生活应该多注意这方面内容的保养及加强身体锻炼。若无此方面的问题迹象，则无需担心，此数据分析及概率仅供参考。";
		String ret = String.format(format, info.detail, (startIndex),new DecimalFormat("#0.00").format(top));
		return ret;
	}

	public static ParseIllList.IllInfo getIllInfo(Date birthday,int resId,int resId2,int resId3,Context context) {
		ParseIllList.IllInfo info = getRawIllInfo(birthday,resId,context);
		int startIndex = CalUtils.getYear(new Date()) - CalUtils.getYear(birthday);
		if(startIndex<=0)
			startIndex=1;
		// The entry is a new object from this call's own parse, so overwriting top here does not
		// affect other calls.
		info.top = getPossibility(info.top, startIndex);
		
		AgeIllUtils.AgeIllInfo detailInfo = AgeIllUtils.getAgeIllInfo(birthday,resId2,resId3,context);
		String ageIll = String.format("此外，在幼年阶段，%s，在中年阶段，%s，在老年阶段，%s。",detailInfo.age1,detailInfo.age2,detailInfo.age3);
		info.ill+=ageIll;
		return info;
	}
	
	private static ParseIllList.IllInfo getRawIllInfo(Date birthday,int resId,Context context) {
		ParseIllList.IllInfo retInfo = null;
		ParseIllList p = new ParseIllList(X.Decode(context.getResources().openRawResource(resId),context));
		List<ParseIllList.IllInfo> list = p.GetList();

		XDate xDate = new XDate(birthday);
		String tianGan = XEightUtils.getChineseDay(xDate);
		String des = String.valueOf(tianGan.charAt(0));
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).tianGan.equals(des)) {
				retInfo = list.get(i);
				break;
			}
		}
		
		return retInfo;
	}
}
