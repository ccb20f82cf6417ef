/*
 * Computes the four-pillar year, month, day and hour of a date. getYear starts from the lunar year
 * of XDate and moves it across the LiChun boundary. getMonth uses that year and the solar terms
 * around the date to count months from the first solar term. getChineseMonth and getChineseYear
 * turn those numbers into stem-branch names. getChineseDay works from the Gregorian date with a
 * closed formula, and getChineseHour picks the hour pillar from the day stem and the clock hour.
 */
package predictor.calendar;

import android.content.Context;

import java.util.Date;
import java.util.List;

import predictor.fate.CalUtils;
import predictor.utilies.ConstantData;
import predictor.utilies.LicenseChecker;

public class XEightUtils {
	
	/**
	 * Returns -1 without any calendar work when LicenseChecker rejects the context.
	 */
	public static int getYear(Date date, Context context) {
		
		if(!LicenseChecker.isLicensed(context)) {
			return -1;
		}
		
		int result;
		XDate xDate = new XDate(date);
		result = xDate.getYear();
		
		// LiChun entries for the Gregorian year of the date; with none, the plain lunar year is
		// returned.
		List<XSolarTermsInfo> list = SolarTermsUtils.getLiChunTime(CalUtils.getYear(date), context);
		if(list.size() == 0)
			return result;
		
		// With one LiChun, a date before it while still in lunar month 1 belongs to the previous
		// pillar year, and a date on or after it while still in lunar month 12 belongs to the next
		// one; each check also needs LiChun itself to fall in that same lunar month and lunar
		// year.
		if(list.size() == 1) {
			if(xDate.getMonth() == 1) {
				Date liChun = list.get(0).getSolarDate(true);
				if(date.compareTo(list.get(0).getSolarDate(true)) < 0
						&& list.get(0).getLunarDate().getMonth() == 1
						&& list.get(0).getLunarDate().getYear() == xDate.getYear()) {
					--result;
				}
			} else if(xDate.getMonth() == 12) {
				Date liChun = list.get(0).getSolarDate(true);
				if(date.compareTo(list.get(0).getSolarDate(true)) >= 0
						&& list.get(0).getLunarDate().getMonth() == 12
						&& list.get(0).getLunarDate().getYear() == xDate.getYear()) {
					++result;
				}
			}
		} else {
			// With two LiChun in one Gregorian year, m1 picks the one in lunar month 1 for the
			// backward check and m2 the other for the forward check.
			int m1, m2;
			if(list.get(0).getLunarDate().getMonth() == 1) {
				m1 = 0;
				m2 = 1;
			} else {
				m1 = 1;
				m2 = 0;
			}
			if(xDate.getMonth() == 1) {
				if(date.compareTo(list.get(m1).getSolarDate(true)) < 0
						&& list.get(m1).getLunarDate().getMonth() == 1
						&& list.get(m1).getLunarDate().getYear() == xDate.getYear()) {
					--result;
				}
			} else if(xDate.getMonth() == 12) {
				if(date.compareTo(list.get(m2).getSolarDate(true)) >= 0
						&& list.get(m2).getLunarDate().getMonth() == 12
						&& list.get(m2).getLunarDate().getYear() == xDate.getYear()) {
					++result;
				}
			}
		}
		
		return result;
	}
	
	public static int getMonth(Date date, Context context) {
		
		int result;
		String q = null;
		
		int xYear = XEightUtils.getYear(date, context);
		XDate xDate = new XDate(date);
		// A year already moved by LiChun means the date sits in lunar month 12 after LiChun or in
		// month 1 before it, so the month is fixed at 1 or 12.
		if(xYear > xDate.getYear()) {
			return 1;
		} else if(xYear < xDate.getYear()) {
			return 12;
		}
		
		// Terms from the year before to the year after, so a date near either end of its year
		// still has a preceding term; the last term starting at or before the date gives the
		// month, and if the first term is already later, that first term is used.
		List<XSolarTermsInfo> list =  XEightUtils.getSortedList(CalUtils.getYear(date), context);
		for(int i=0; i<list.size(); i++) {
			if(date.compareTo(list.get(i).getSolarDate(true)) < 0) {
				if(i > 0) {
					q = list.get(i-1).name;
				} else {
					q = list.get(i).name;
				}
				break;
			}
		}
		// The month number is the term's position in ConstantData.SOLAR_TERMS plus one; a name not
		// in that array gives 0.
		for(int i = 0; i < ConstantData.SOLAR_TERMS.length; i++) {
			if(q.equals(ConstantData.SOLAR_TERMS[i])) {
				result = i + 1;
				return result;
			}
		}
		
		return 0;
	}
	
	public static String getChineseMonth(XDate xDate, Context context) {
		
		int xYear = XEightUtils.getYear(xDate.getSolarCalendar(), context);
		int month = XEightUtils.getMonth(xDate.getSolarCalendar(), context);
		
		// Slot 0 is blank so the 1-based results a and b below index the arrays directly.
		String[] t = new String[11];
		t[0] = "";
		for(int i=1; i<t.length; i++) {
			t[i] = ConstantData.TIAN_GAN[i - 1];
		}
		
		String[] d = new String[13];
		d[0] = "";
		for(int i=1; i<d.length; i++) {
			d[i] = ConstantData.DI_ZI[i - 1];
		}
		
		int a;
		// Only the last digit of the pillar year counts: for 2024 x is 4, and month 1 gives a = (4
		// + 2) * 2 + 1 = 13, reduced to 3, and b = 1 + 2 = 3, so the result is t[3] + d[3].
		int x = Integer.parseInt(String.valueOf(xYear).substring(3));
		a = (x+2)*2 + month;
		// A remainder of 0 maps to 10, keeping a in 1 to 10.
		if(a%10 != 0)  a = a%10;
		else a = 10;
		
		int b = month + 2;
		if(b > 12) {
			b = b - 12;
		}
		
		return t[a] + d[b];
	}
	
	public static String getChineseYear(XDate xDate, Context context) {

		int xYear = XEightUtils.getYear(xDate.getSolarCalendar(), context);
		int index = 0;
		// The cycle position is counted from 乙巳 in ConstantData.ChineseEra, offset by the years
		// since 1905; for 1906 it is the entry right after 乙巳, wrapping at the end of the array.
		int year = xYear - 1905;  //1905年为乙巳年
		
		for(int i=0; i<ConstantData.ChineseEra.length; i++) {
			if(ConstantData.ChineseEra[i].equals("乙巳")) {
				index = i;
				break;
			}
		}

		index += year;

		index %= ConstantData.ChineseEra.length;

		return ConstantData.ChineseEra[index];
	}
	
	/**
	 * Lists for year - 1, year and year + 1 are appended in that order onto the first list, giving
	 * getMonth one chronological run to scan.
	 */
	public static List<XSolarTermsInfo> getSortedList(int year, Context context) {
		List<XSolarTermsInfo> list, pre, next;
		pre = SolarTermsUtils.getSolarTerms(year - 1, true, false, context);
		list = SolarTermsUtils.getSolarTerms(year, true, false, context);
		next = SolarTermsUtils.getSolarTerms(year + 1, true, false, context);
		pre.addAll(list);
		pre.addAll(next);
		return pre;
	}
	
	public static String getChineseDay(XDate xDate) {

		Date date = xDate.getSolarCalendar();
		int year = CalUtils.getYear(date);
		int mon = CalUtils.getMonth(date);
		int day = CalUtils.getDay(date);

		int temp = 0;
		int YT2T = 0;
		int YUT2DZ = 0;

		String[] tg = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
		String[] dz = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉",
				"戌", "亥" };

		// a is the last two digits of the year and x its century part, 19 or 20.
		int a = Integer.parseInt(String.valueOf(year).substring(2));

		int x = 1;
		if (year >= 2000)
			x = 20;
		else
			x = 19;
		/** 月处理 1，2，属于上年 */
		if (mon == 1) {
			// Going back from year 00 borrows from the century, so January 2000 becomes a = 99, x
			// = 19, mon = 13.
			if (--a < 0) { a = 99; x--; }
			mon = 13;
		} else if (mon == 2) {
			if (--a < 0) { a = 99; x--; }
			mon = 14;
		}

		int c = 0;
		// Even months add 6 to the branch sum only, not to the stem sum.
		if (mon % 2 == 0)
			c = 6;

		// Example, 2000-01-01: a = 99, x = 19, mon = 13, c = 0, so YT2T = 76 + 4 + 495 + 24 + 8 +
		// 1 - 3 + 9 = 614, stem index 4 (戊); the branch sum is 702, and 702 % 12 = 6 (午), giving
		// 戊午.
		YT2T = x * 4 + x / 4 + a * 5 + a / 4
				+ (mon + 1) * 3 / 5 + day - 3 + 9;

		YUT2DZ = x * 8 + x / 4 + a * 5 + a / 4
				+ (mon + 1) * 3 / 5 + day + 7 + c + 11;
		temp = YT2T % 10;
		YUT2DZ = YUT2DZ % 12;

		return tg[temp] + dz[YUT2DZ];
	}

	/**
	 * 获取阳历日（出生日）
	 * 
	 * @param date
	 *            阳历日
	 * @return 日
	 */
	public static int getDay(Date date) {
		XDate xDate = new XDate(date);
		
		return xDate.getDay();
	}

	/**
	 * 八字终身（出生）所需（时辰）
	 * 
	 * @param date
	 *            出生阳历日(注意：时:23:00~1:00为子时)
	 * @return 时辰
	 */
	public static int getHour(Date date) {
		XDate xDate = new XDate(date);
		
		return xDate.getHour();
	}
	
	/** 按着四柱算 
	 * 根据出生日，返回时柱
	 * @param xDate
	 */
	public static String getChineseHour(XDate xDate) {
		
		String hour = "";
		/*
		 * 一个甲己日起算的时辰表，表现为：甲子、乙丑、丙寅、丁卯、戊辰、己巳、庚午、辛未、壬申、癸酉
		 * 一个乙庚日起算的时辰表，表现为：丙子、丁丑、戊寅、己卯、庚辰、辛巳、壬午、癸未、甲申、乙酉
		 * 一个丙辛日起算的时辰表，表现为：戊子、己丑、庚寅、辛卯、壬辰、癸巳、甲午、乙未、丙申、丁酉
		 * 一个丁壬日起算的时辰表，表现为：庚子、辛丑、壬寅、癸卯、甲辰、乙巳、丙午、丁未、戊申、己酉
		 * 一个戊癸日起算的时辰表，表现为：壬子、癸丑、甲寅、乙卯、丙辰、丁巳、戊午、己未、庚申、辛酉
		 */
		String[][] arr = { 
		{ "甲子", "乙丑", "丙寅", "丁卯", "戊辰", "己巳", "庚午", "辛未", "壬申", "癸酉", "甲戌", "乙亥", "丙子" },
		{ "丙子", "丁丑", "戊寅", "己卯", "庚辰", "辛巳", "壬午", "癸未", "甲申", "乙酉", "丙戌", "丁亥", "戊子" },
		{ "戊子", "己丑", "庚寅", "辛卯", "壬辰", "癸巳", "甲午", "乙未", "丙申", "丁酉", "戊戌", "己亥", "庚子" },
		{ "庚子", "辛丑", "壬寅", "癸卯", "甲辰", "乙巳", "丙午", "丁未", "戊申", "己酉", "庚戌", "辛亥", "壬子" },
		{ "壬子", "癸丑", "甲寅", "乙卯", "丙辰", "丁巳", "戊午", "己未", "庚申", "辛酉", "壬戌", "癸亥", "甲子" } };

		// 对时辰的处理(丙子,甲子)
		//[1, 3) --> 1
		//[3, 5) --> 2
		//[5, 7) --> 3
		//[7, 9) --> 4
		//[9, 11) --> 5
		//[11, 13) --> 6
		//[13, 15) --> 7
		//[15, 17) --> 8
		//[17, 19) --> 9
		//[19, 21) --> 10
		//[21, 23) --> 11
		//[23, *) --> 12
		
		// 根据阳历日计算阴历日(按着四柱算的日)
		String yueRi = getChineseDay(xDate);
		
		// index_1 chooses the table row from the day stem, index_2 the column from the clock hour.
		int index_1 = 0, index_2 = 0;
		int hourTemp = xDate.getHour();
		
		boolean isJiaJiJiaRiBool = false, isYiGengBool = false, isBingXinBool = false, 
				isDingRenBool = false, isWuGuiBool = false;
		if (yueRi.startsWith("甲") || yueRi.startsWith("己"))
			isJiaJiJiaRiBool = true;
		else if (yueRi.startsWith("乙") || yueRi.startsWith("庚"))
			isYiGengBool = true;
		else if (yueRi.startsWith("丙") || yueRi.startsWith("辛"))
			isBingXinBool = true;
		else if (yueRi.startsWith("丁") || yueRi.startsWith("壬"))
			isDingRenBool = true;
		else if (yueRi.startsWith("戊") || yueRi.startsWith("癸"))
			isWuGuiBool = true;
		// Hour 0 and hours from 23 both fall in the zi hour but use columns 0 and 12; column 12
		// repeats 子 with the stem that opens the next row, as row 0 ends with 丙子 and row 1 begins
		// with it.
		if (hourTemp >= 0 && hourTemp < 1)
			index_2 = 0;
		else if (hourTemp >= 1 && hourTemp < 3)
			index_2 = 1;
		else if (hourTemp >= 3 && hourTemp < 5)
			index_2 = 2;
		else if (hourTemp >= 5 && hourTemp < 7)
			index_2 = 3;
		else if (hourTemp >= 7 && hourTemp < 9)
			index_2 = 4;
		else if (hourTemp >= 9 && hourTemp < 11)
			index_2 = 5;
		else if (hourTemp >= 11 && hourTemp < 13)
			index_2 = 6;
		else if (hourTemp >= 13 && hourTemp < 15)
			index_2 = 7;
		else if (hourTemp >= 15 && hourTemp < 17)
			index_2 = 8;
		else if (hourTemp >= 17 && hourTemp < 19)
			index_2 = 9;
		else if (hourTemp >= 19 && hourTemp < 21)
			index_2 = 10;
		else if (hourTemp >= 21 && hourTemp < 23)
			index_2 = 11;
		else if (hourTemp >= 23)
			index_2 = 12;
		
		// Stems pair five ways; if the day pillar starts with none of the ten, index_1 stays 0 and
		// row 0 is used.
		if (isJiaJiJiaRiBool)
			index_1 = 0;
		else if (isYiGengBool)
			index_1 = 1;
		else if (isBingXinBool)
			index_1 = 2;
		else if (isDingRenBool)
			index_1 = 3;
		else if (isWuGuiBool)
			index_1 = 4;
		
		hour = arr[index_1][index_2];

		return hour;
	}
}
