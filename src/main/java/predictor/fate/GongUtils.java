/*
 * Works out calendar facts for a date from solar-term rows in a SQLite table, then uses them to
 * pick records from decoded raw resources. getYear moves the year boundary to the 大寒 term,
 * getMonth numbers months by the latest middle term, and getChineseYear turns the year into an era
 * name. getGongInfoSimple combines month and hour into one of twelve characters. getGongInfoDetail
 * adds year, month, day and hour values from the fixed tables at the bottom and returns the record
 * whose Gong equals the rounded sum.
 */
package predictor.fate;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.utilies.ConstantData;
import predictor.utilies.Utilities;
import predictor.utilies.ResourceDecoder;

public class GongUtils {
	/**
	 * Only January and December can shift the year. A January date before a January 大寒 belongs to
	 * the previous year, and a December date on or after a December 大寒 belongs to the next. With
	 * no 大寒 row for the year, the calendar year is kept.
	 */
	public static int getYear(Date date, Context context) {// 判断年份
		int year = CalUtils.getYear(date);
		List<SolarTermsInfo> temps = getTime(year, "大寒", context);
		if (temps.size() == 0) {// 无大寒
			return year;
		} else if (temps.size() == 1) {// 一个大寒
			Date temp = temps.get(0).lunarDate;
			if (CalUtils.getMonth(date) == 1) {
				if (date.compareTo(temp) >= 0
						|| CalUtils.getMonth(temp) != 1) {
					return year;
				} else {// 在大寒前
					return year - 1;
				}
			} else if (CalUtils.getMonth(date) == 12) {
				// A December date before the term, or a term not in December, falls through to the
				// final return of the calendar year.
				if (date.compareTo(temp) >= 0 && CalUtils.getMonth(temp) == 12) {// 在大寒后,大寒日期在12月份
					year++;
					return year;
				}
			}
		} else {// 两个大寒
			Date temp = null;
			Date temp2 = null;
			// temp is the first row when it falls in January, otherwise the second; temp2 is the
			// remaining one, and rows past the second are ignored.
			if (CalUtils.getMonth(temps.get(0).lunarDate) == 1) {
				temp = temps.get(0).lunarDate;
				temp2 = temps.get(1).lunarDate;
			} else {
				temp = temps.get(1).lunarDate;
				temp2 = temps.get(0).lunarDate;
			}
			if (CalUtils.getMonth(date) == 1) {
				if (date.compareTo(temp) >= 0
						|| CalUtils.getMonth(temp) != 1) {
					return year;
				} else {// 在大寒前
					return year - 1;
				}
			} else if (CalUtils.getMonth(date) == 12) {
				if (date.compareTo(temp2) >= 0
						&& CalUtils.getMonth(temp2) == 12) {// 在大寒后
					year++;
					return year;
				}
			}
		}
		return year;
	}

	public static String getChineseYear(Date date, Context context) {
		// A year value of 1984 gives (1981 % 60) - 1 = 0, and 2024 gives (2021 % 60) - 1 = 40.
		// 1983 gives -1, which wraps to 59.
		int year = (getYear(date, context) - 3) % 60 - 1;
		if (year > ConstantData.ChineseEra.length)
			year = ConstantData.ChineseEra.length;
		if (year < 0)
			year = 59;
		return ConstantData.ChineseEra[year];
	}

	public static int getMonth(Date date, Context context) {// 判断月份
		int year = CalUtils.getYear(date);
		// Middle terms of the year before, this year and the year after, in date order, so dates
		// near either end of the year still have a term on each side.
		List<SolarTermsInfo> temps = getSortedList(year, context);// 将所有获取到的中节气排列
		String name = null;
		for (int i = 0; i < temps.size(); i++) {
			SolarTermsInfo temp = temps.get(i);
			// lunarDate is midnight of the term's day, so the whole of that day counts from the
			// term. The first term after the date ends the search, and the one before it names the
			// month.
			if (date.compareTo(temp.lunarDate) < 0) {
				temp = temps.get(i - 1);
				name = temp.name;
				break;
			}
		}
		// The month number is the name's 1-based position in MIDDLE_SOLAR_TERMS, or 0 when the
		// name is not there.
		for (int i = 0; i < ConstantData.MIDDLE_SOLAR_TERMS.length; i++) {
			if (name.equals(ConstantData.MIDDLE_SOLAR_TERMS[i])) {
				return i + 1;
			}

		}
		return 0;
	}

	/**
	 * Returns rows with this exact name whose Lunar text starts with the year, as 2024 matches
	 * text beginning 2024年. An exception stops reading and returns the rows parsed so far, so the
	 * result is never null.
	 */
	public static List<SolarTermsInfo> getTime(int year, String name, Context context) {
		List<SolarTermsInfo> datas = new ArrayList<SolarTermsInfo>();
		SQLiteDatabase db = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日", Locale.US);
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年M月d日H时m分",
					Locale.US);
			db = Utilities.openDatabase(Utilities.GetDBFullName(context), null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			Cursor cursor = db
					.rawQuery(
							"select Time,Lunar,Name from SolarTerms where Name=? and Lunar like ?",
							new String[] { name, year + "%" });
			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {
					SolarTermsInfo data = new SolarTermsInfo();
					data.time = cursor.getString(cursor.getColumnIndex("Time"))
							.trim(); 
					data.timeDate = sdf2.parse(data.time);
					data.lunar = cursor.getString(cursor
							.getColumnIndex("Lunar")).trim();	
					data.lunarDate = sdf.parse(data.lunar); 
					data.name = cursor.getString(cursor.getColumnIndex("Name"))
							.trim();
					datas.add(data);
				}
			}
			cursor.close();
			Utilities.close(db,Utilities.GetDBFullName(context));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误" + e.getMessage()); 
		}
		return datas;
	}

	public static List<SolarTermsInfo> getSortedList(int year, Context context) {
		List<SolarTermsInfo> list = getTime(year, context);
		List<SolarTermsInfo> lastYear = getTime(year - 1, context);
		List<SolarTermsInfo> nextYear = getTime(year + 1, context);
		list.addAll(lastYear);
		list.addAll(nextYear);
		return Sort(list);
	}

	/**
	 * Runs the same kind of query as the other overload but for every name, keeping only rows that
	 * EightUtils.IsMiddleSolarTerms accepts. Unlike that overload, it returns null rather than a
	 * partial list when anything throws.
	 */
	public static List<SolarTermsInfo> getTime(int year, Context context) {
		SQLiteDatabase db = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日", Locale.US);
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年M月d日H时m分",
					Locale.US);
			List<SolarTermsInfo> datas = new ArrayList<SolarTermsInfo>();
			db = Utilities.openDatabase(Utilities.GetDBFullName(context), null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			Cursor cursor = db
					.rawQuery(
							"select Time,Lunar,Name from SolarTerms where Lunar like '"
									+ year + "%'", null);
			while (cursor.moveToNext()) {
				SolarTermsInfo data = new SolarTermsInfo();
				data.time = cursor.getString(cursor.getColumnIndex("Time"))
						.trim();
				data.timeDate = sdf2.parse(data.time);
				data.lunar = cursor.getString(cursor.getColumnIndex("Lunar"))
						.trim(); 
				data.lunarDate = sdf.parse(data.lunar);
				data.name = cursor.getString(cursor.getColumnIndex("Name"))
						.trim();
				if (EightUtils.IsMiddleSolarTerms(data.name)) {//中气
					datas.add(data);
				}
			}
			cursor.close();
			Utilities.close(db,Utilities.GetDBFullName(context));
			return datas;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误" + e.getMessage());
		}

		return null;
	}

	/**
	 * Exchange sort in place, ascending by parsed Lunar date, returning the same list. A parse
	 * failure stops sorting silently and leaves the list partly ordered.
	 */
	public static List<SolarTermsInfo> Sort(List<SolarTermsInfo> list) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
			for (int i = 0; i < list.size(); i++) {
				for (int j = i + 1; j < list.size(); j++) {
					if (sdf.parse(list.get(j).lunar).compareTo(
							sdf.parse(list.get(i).lunar)) < 0) {
						SolarTermsInfo temp = list.get(i);
						list.set(i, list.get(j));
						list.set(j, temp);
					}
				}
			}
		} catch (Exception e) {
		}
		return list;
	}
	
	public static GongInfoSimple getGongInfoSimple(Date date,int resid,Context context){
		
		String[]dizhi ={"寅","卯","辰","巳","午","未","申","酉","戌","亥","子","丑"};
		
		int month = getMonth(date, context);
		int index = 0;
		Date timeTemp = date;
		int hour = CalUtils.getHour(timeTemp);
		String house = null;
		// Finds the HourInfoList entry whose [Start, End) holds the hour; when none does, entry 0
		// is used.
		for (int i = 0; i < ConstantData.HourInfoList.size(); i++) {
			if (hour >= ConstantData.HourInfoList.get(i).Start
					&& hour < ConstantData.HourInfoList.get(i).End) {
				house = ConstantData.HourInfoList.get(i).TypeName;
				break;
			}
		}			
		if (house == null)
			house = ConstantData.HourInfoList.get(0).TypeName;
		// index is the 1-based position of the house name's first character, or stays 0 when no
		// character matches.
		for(int i=0;i<dizhi.length;i++){
			if(house.startsWith(dizhi[i])){
				index = i;
				index++;
				break;
			}
		}
		int n = month + index;
		String d = null;
		// For month 1 to 12 and index 1 to 12, n runs from 2 to 24, and both branches give 1 to
		// 12. For example, month 1 with a house starting 寅 gives index 1 and n = 2; then 14 - 2 =
		// 12, so d is dizhi[11], 丑.
		if(n>=14){
			n = 26-n;
		}else{
			n = 14-n;
		}
		d = dizhi[n-1];
		
		// Decodes and parses the raw resource on every call, then returns the first record whose
		// Name equals d, or null.
		List<GongInfoSimple> list = new ParseGongSimple(ResourceDecoder.Decode(context.getResources().openRawResource(resid), context)).GetList();
			for(int i=0;i<list.size();i++){
				if(list.get(i).Name.equals(d)){
					return list.get(i);
				}
			} 
			return null;		
	} 
	
	public static GongInfoDetail getGongInfoDetail(Date date,int resid,Context context){
		
		// The four getters run once here for the printout and again for the sum, so the database
		// reads behind the year and month values happen twice.
		System.out.println(getYearGong(date,context)+"-"+getMonthGong(date, context)+"-"+getDayGong(date)+"-"+getHourGong(date));
		double gong = getYearGong(date, context) + getMonthGong(date, context)+ getDayGong(date) + getHourGong(date);
		// Rounds the double sum to one decimal, half up, so a sum that lands a hair off its tenth,
		// as added doubles can, still equals the parsed Gong text. With every part found, sums
		// range from 4.4 to 14.2.
		BigDecimal gongR = new BigDecimal(gong).setScale(1,BigDecimal.ROUND_HALF_UP);
		List<GongInfoDetail> list = new ParseGongDetail(ResourceDecoder.Decode(context.getResources().openRawResource(resid), context)).GetList();
		for(int i=0;i<list.size();i++){
			if(Double.parseDouble(list.get(i).Gong)==gongR.doubleValue()){
				return list.get(i);
			} 
		} 
		return null;			
	}
	/**
	 * 根据月获取宫
	 * 
	 * @param date
	 * @return
	 */
	public static double getMonthGong(Date date, Context context) {
		// getMonth's 1-based number, as text, is matched against labels 1 to 12; a month of 0
		// finds nothing and gives 0.
		int index = getMonth(date,context);
		String gong = index + "";
		List<GongData> list = GongUtils.getMonthList();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).Time.equals(gong)) {
				return list.get(i).Gong;
			}
		}
		return 0;
	}

	/**
	 * 根据年获取宫
	 * 
	 * @param date
	 * @return
	 */
	public static double getYearGong(Date date, Context context) {
		// Matches on the era name's ending; the first table label it ends with wins, and no match
		// gives 0.
		String year = getChineseYear(date, context);
		List<GongData> list = GongUtils.getYearList();
		for (int i = 0; i < list.size(); i++) {
			if (year.endsWith(list.get(i).Time)) {
				return list.get(i).Gong;
			}
		}
		return 0;
	}

	/**
	 * 根据日获取宫
	 * 
	 * @param date
	 * @return
	 */
	public static double getDayGong(Date date) {
		// Labels run from 1 to 30, so a day value of 31 has no entry and adds 0.
		int index = CalUtils.getDay(date);
		String gong = index + "";
		List<GongData> list = GongUtils.getDayList();
		for (int i = 0; i < list.size(); i++) {
			if (gong.equals(list.get(i).Time)) {
				return list.get(i).Gong;
			}
		}
		return 0;
	}

	/**
	 * 根据时辰获取宫
	 * 
	 * @param date
	 * @return
	 */
	public static double getHourGong(Date date) {
		Date sts = date;
		// Every whole hour from 0 to 23 falls in exactly one one-hour range below; any other value
		// gives 0.
		int hour = CalUtils.getHour(sts);
		List<GongDataHour> list = GongUtils.getHourList();
		for (int i = 0; i < list.size(); i++) {
			if (hour >= list.get(i).Start && hour < list.get(i).End) {
				return list.get(i).Gong;
			}
		}
		return 0;
	}

	/**
	 * 得到时辰列表
	 * 
	 * @return
	 */
	public static List<GongDataHour> getHourList() {
		// Hours 2k and 2k+1 share a value; for example, 22 and 23 both give 3.2. List order does
		// not matter because the ranges do not overlap.
		List<GongDataHour> list = new ArrayList<GongDataHour>();
		list.add(new GongDataHour(23, 24, 3.2));
		list.add(new GongDataHour(0, 1, 1.2));
		list.add(new GongDataHour(1, 2, 1.2));
		list.add(new GongDataHour(2, 3, 1.4));
		list.add(new GongDataHour(3, 4, 1.4));
		list.add(new GongDataHour(4, 5, 2.0));
		list.add(new GongDataHour(5, 6, 2.0));
		list.add(new GongDataHour(6, 7, 1.8));
		list.add(new GongDataHour(7, 8, 1.8));
		list.add(new GongDataHour(8, 9, 3.2));
		list.add(new GongDataHour(9, 10, 3.2));
		list.add(new GongDataHour(10, 11, 1.8));
		list.add(new GongDataHour(11, 12, 1.8));
		list.add(new GongDataHour(12, 13, 1.6));
		list.add(new GongDataHour(13, 14, 1.6));
		list.add(new GongDataHour(14, 15, 1.2));
		list.add(new GongDataHour(15, 16, 1.2));
		list.add(new GongDataHour(16, 17, 1.8));
		list.add(new GongDataHour(17, 18, 1.8));
		list.add(new GongDataHour(18, 19, 1.6));
		list.add(new GongDataHour(19, 20, 1.6));
		list.add(new GongDataHour(20, 21, 1.2));
		list.add(new GongDataHour(21, 22, 1.2));
		list.add(new GongDataHour(22, 23, 3.2));
		return list;
	}

	/**
	 * 得到日列表
	 * 
	 * @return
	 */
	public static List<GongData> getDayList() {
		// Built fresh on every call; labels are compared as strings, so "1" matches but "01" would
		// not.
		List<GongData> list = new ArrayList<GongData>();
		list.add(new GongData("1", 1.0));
		list.add(new GongData("2", 2.0));
		list.add(new GongData("3", 1.6));
		list.add(new GongData("4", 3.0));
		list.add(new GongData("5", 3.2));
		list.add(new GongData("6", 3.0));
		list.add(new GongData("7", 1.6));
		list.add(new GongData("8", 3.2));
		list.add(new GongData("9", 1.6));
		list.add(new GongData("10", 3.2));
		list.add(new GongData("11", 1.8));
		list.add(new GongData("12", 3.4));
		list.add(new GongData("13", 1.6));
		list.add(new GongData("14", 3.4));
		list.add(new GongData("15", 2.0));
		list.add(new GongData("16", 1.6));
		list.add(new GongData("17", 1.8));
		list.add(new GongData("18", 3.6));
		list.add(new GongData("19", 1.0));
		list.add(new GongData("20", 3.0));
		list.add(new GongData("21", 2.0));
		list.add(new GongData("22", 1.8));
		list.add(new GongData("23", 1.6));
		list.add(new GongData("24", 1.8));
		list.add(new GongData("25", 2.0));
		list.add(new GongData("26", 3.4));
		list.add(new GongData("27", 1.4));
		list.add(new GongData("28", 1.6));
		list.add(new GongData("29", 3.2));
		list.add(new GongData("30", 1.2));
		return list;
	}

	/**
	 * 得到月列表
	 * 
	 * @return
	 */
	public static List<GongData> getMonthList() {
		List<GongData> list = new ArrayList<GongData>();
		list.add(new GongData("1", 1.2));
		list.add(new GongData("2", 1.4));
		list.add(new GongData("3", 3.6));
		list.add(new GongData("4", 1.8));
		list.add(new GongData("5", 1.0));
		list.add(new GongData("6", 3.2));
		list.add(new GongData("7", 1.8));
		list.add(new GongData("8", 3.0));
		list.add(new GongData("9", 3.6));
		list.add(new GongData("10", 1.6));
		list.add(new GongData("11", 1.8));
		list.add(new GongData("12", 1.0));
		return list;
	}

	/**
	 * 获取年份数据
	 * 
	 * @return
	 */
	public static List<GongData> getYearList() {
		// Single-character labels, tested with endsWith against the era name in this order.
		List<GongData> list = new ArrayList<GongData>();
		list.add(new GongData("子", 3.8));
		list.add(new GongData("丑", 1.6));
		list.add(new GongData("寅", 2.0));
		list.add(new GongData("卯", 2.6));
		list.add(new GongData("辰", 1.6));
		list.add(new GongData("巳", 1.6));
		list.add(new GongData("午", 3.2));
		list.add(new GongData("未", 2.4));
		list.add(new GongData("申", 1.2));
		list.add(new GongData("酉", 2.8));
		list.add(new GongData("戌", 3.0));
		list.add(new GongData("亥", 3.4));
		return list;
	}	
}
