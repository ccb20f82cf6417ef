/*
 * Works out the four stem-branch pillars (year, month, day, hour) for a date. The year and month
 * come from solar-term rows read from a SQLite database: getYear moves the year boundary to the
 * start-of-spring term, and getMonth places the date between the sorted month-starting terms of
 * three adjacent years. The day pillar comes from a closed formula on the converted Gregorian
 * date. The hour pillar is looked up in a table whose row depends on the day stem. Every database
 * read opens and closes the database inside the call, so no state is shared between calls.
 */
package predictor.fate;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.LZCalendar.Lunar;
import predictor.utilies.LicenseChecker;
import predictor.utilies.ConstantData;
import predictor.utilies.Utilities;

public class EightUtils {

	// The year of the eight characters changes at the start of spring (立春), not on January 1st
	public static int getYear(Date beijingtime, Context context) {
		// Without a license the method returns -1 instead of a year.
		if (!LicenseChecker.isLicensed(context))
			return -1;

		Date lunarDate;
		int year = CalUtils.getYear(beijingtime);

		// Only start-of-spring rows whose Lunar text begins with the calendar year are read, so
		// the list holds zero, one or two entries.
		List<SolarTermsInfo> sortedlist = getTime(year, "立春", context);
		if (sortedlist.size() == 0)
			return year;
		else if (sortedlist.size() == 1) {
			lunarDate = sortedlist.get(0).lunarDate;
			// With a single record, a January date before a January start of spring belongs to the
			// previous year.
			if (CalUtils.getMonth(beijingtime) == 1) {
				int d = beijingtime.compareTo(lunarDate);
				if (d >= 0)
					return year;
				else {
					if (CalUtils.getMonth(lunarDate) != 1)
						return year;
					else
						return year - 1;
				}
			} else if (CalUtils.getMonth(beijingtime) == 12) {
				// A December date on or after a December start of spring skips every return here
				// and falls through to year + 1.
				if (beijingtime.compareTo(lunarDate) < 0)
					return year;
				else {
					if (CalUtils.getMonth(lunarDate) != 12)
						return year;
				}
			} else
				return year;
		} else {
			Date date1 = null;
			Date date2 = null;
			// With two records, date1 is the January one, used for January dates, and date2 is the
			// other, used for December dates.
			if (CalUtils.getMonth(sortedlist.get(0).lunarDate) == 1) {
				date1 = sortedlist.get(0).lunarDate;
				date2 = sortedlist.get(1).lunarDate;
			} else {
				date1 = sortedlist.get(1).lunarDate;
				date2 = sortedlist.get(0).lunarDate;
			}

			if (CalUtils.getMonth(beijingtime) == 1) {
				int d = beijingtime.compareTo(date1);
				if (d >= 0)
					return year;
				else {
					if (CalUtils.getMonth(date1) != 1)
						return year;
					else
						return year - 1;
				}
			} else if (CalUtils.getMonth(beijingtime) == 12) {
				if (beijingtime.compareTo(date2) < 0)
					return year;
				else {
					if (CalUtils.getMonth(date2) != 12)
						return year;
				}
			} else
				return year;
		}

		// Reached only from the December branches, when the date is on or after a start of spring
		// that falls in December.
		return year + 1;
	}

	public static int getMonth(Date beijingtime, Context context) {
		int y = getYear(beijingtime, context);
		int month = 0;
		// The pillar year differs from the calendar year only across the December and January
		// boundary, so the month is then simply the first or the last.
		if (y > CalUtils.getYear(beijingtime))
			return 1;
		else if (y < CalUtils.getYear(beijingtime))
			return 12;

		String name = null;

		List<SolarTermsInfo> sortedList = getSortedList(y, context);
		for (int i = 0; i < sortedList.size(); i++) {
			// Picks the term just before the first term dated after the time; if even the first
			// term is later, that first term is used.
			int date = beijingtime.compareTo(sortedList.get(i).lunarDate);
			if (date < 0) {
				if (i > 0)
					name = sortedList.get(i - 1).name;
				else
					name = sortedList.get(i).name;
				break;
			}
		}

		// The result is the 1-based position of that term in SOLAR_TERMS, or 0 when the name is
		// not found there.
		for (int i = 0; i < ConstantData.SOLAR_TERMS.length; i++) {
			if (name.equals(ConstantData.SOLAR_TERMS[i]))
				return i + 1;
		}

		return month;
	}

	public static String getChineseMonth(Date beijingtime, Context context) {
		int y = getYear(beijingtime, context);
		int m = getMonth(beijingtime, context);
		// Both tables are 1-based with an empty entry at 0, so ganIndex 1..10 and zhiIndex 1..12
		// can index them directly.
		String gan[] = new String[11];
		gan[0] = "";
		for (int i = 1; i < 11; i++) {
			gan[i] = ConstantData.TIAN_GAN[i - 1];
		}

		String zhi[] = new String[13];
		zhi[0] = "";
		for (int i = 1; i < 13; i++) {
			zhi[i] = ConstantData.DI_ZI[i - 1];
		}

		int mm = 0;

		// Keeps the text from the fourth character onward, which is the last digit of a four-digit
		// year.
		int yearlast = Integer.parseInt(String.valueOf(y).substring(3));

		// For example y=2024 and m=1 give (4+2)*2+1=13, so ganIndex is 3 (TIAN_GAN[2]) and the
		// branch index is 3 (DI_ZI[2]); a remainder of 0 wraps round to 10.
		int temp = (yearlast + 2) * 2 + m;
		int ganIndex = temp % 10;

		if (ganIndex == 0)
			ganIndex = 10;

		int zhiIndex = 0;
		// The branch is the month shifted by two and wrapped: m=1 gives 3, m=11 gives 1 and m=12
		// gives 2.
		if (m + 2 <= 12)
			mm = m + 2;
		else
			mm = m + 2 - 12;

		zhiIndex = mm;

		return gan[ganIndex] + zhi[zhiIndex];
	}

	public static String getChineseYear(Date beijingtime, Context context) {
		int y = getYear(beijingtime, context);
		int i = 0;
		for (i = 0; i < ConstantData.ChineseEra.length; i++) {
			if (ConstantData.ChineseEra[i].equals("乙巳"))
				break;
		}

		// The year 1905 lands on the 乙巳 entry, and each later year moves one entry on, wrapping by
		// the cycle length; 1906 gives the entry after 乙巳.
		int index = y - 1905 + i;

		i = index % ConstantData.ChineseEra.length;

		return ConstantData.ChineseEra[i];
	}

	public static String getChineseYearNormal(Date beijingtime, Context context) {
		// Same lookup as getChineseYear, but it uses the calendar year, so the year changes on
		// January 1st and not at the start of spring.
		int y = CalUtils.getYear(beijingtime);
		int i = 0;
		for (i = 0; i < ConstantData.ChineseEra.length; i++) {
			if (ConstantData.ChineseEra[i].equals("乙巳"))
				break;
		}

		int index = y - 1905 + i;

		i = index % ConstantData.ChineseEra.length;

		return ConstantData.ChineseEra[i];
	}

	public static List<SolarTermsInfo> getTime(int year, String name,
			Context ctx) {
		List<SolarTermsInfo> lst = new ArrayList<SolarTermsInfo>();
		try {
			// Both Time and Lunar are parsed with the date-only pattern;
			// SimpleDateFormat.parse(String) reads from the start of the text and ignores any
			// trailing characters.
			SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy年M月d日",
					Locale.US);
			SimpleDateFormat sdf_date_time = new SimpleDateFormat(
					"yyyy年M月d日H时m分", Locale.US);
			SQLiteDatabase database = Utilities
					.openDatabase(Utilities.GetDBFullName(ctx), null,
							SQLiteDatabase.NO_LOCALIZED_COLLATORS);

			Cursor cursor = null;
			String strSQL = "select Time,Lunar,Name from SolarTerms where Name=? and Lunar like ?";
			// The term name and the year prefix for the LIKE match are passed as bound arguments.
			cursor = database.rawQuery(strSQL, new String[] { name, year + "%" });

			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {
					SolarTermsInfo solarterms = new SolarTermsInfo();
					solarterms.time = cursor.getString(cursor
							.getColumnIndex("Time"));
					solarterms.time = solarterms.time.trim();
					solarterms.timeDate = sdf_date
							.parse(solarterms.time);
					solarterms.lunar = cursor.getString(cursor
							.getColumnIndex("Lunar"));
					solarterms.lunar = solarterms.lunar.trim();
					solarterms.lunarDate = sdf_date.parse(solarterms.lunar);
					solarterms.name = cursor.getString(cursor
							.getColumnIndex("Name"));
					solarterms.name = solarterms.name.trim();
					lst.add(solarterms);
				}
			}
			cursor.close();
			Utilities.close(database, Utilities.GetDBFullName(ctx));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误" + e.getMessage());
		}

		// lst is created outside the try, so after a failure the rows read so far are returned;
		// the result may be empty but is never null.
		return lst;
	}

	public static List<SolarTermsInfo> getSortedList(int year, Context context) {
		List<SolarTermsInfo> sortedList = new ArrayList<SolarTermsInfo>();
		// Terms from the previous and next years are included so that dates near either end of the
		// year still have neighbouring terms.
		List<SolarTermsInfo> solarTermList = getTime(year, context);
		List<SolarTermsInfo> solarTermslastYear = getTime(year - 1, context);
		List<SolarTermsInfo> solarTermsNextYear = getTime(year + 1, context);

		sortedList.addAll(solarTermList);
		sortedList.addAll(solarTermslastYear);
		sortedList.addAll(solarTermsNextYear);

		// The order of the addAll calls does not matter, because Sort orders the combined list by
		// timeDate.
		return (Sort(sortedList));
	}

	public static List<SolarTermsInfo> getTime(int year, Context ctx) {
		try {
			SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy年M月d日",
					Locale.US);
			SimpleDateFormat sdf_date_time = new SimpleDateFormat(
					"yyyy年M月d日H时m分", Locale.US);
			List<SolarTermsInfo> lst = new ArrayList<SolarTermsInfo>();

			SQLiteDatabase database = Utilities
					.openDatabase(Utilities.GetDBFullName(ctx), null,
							SQLiteDatabase.NO_LOCALIZED_COLLATORS);

			Cursor cursor = null;
			// The integer year is joined straight into the SQL as the prefix that the Lunar column
			// must start with.
			String strSQL = "select Time,Lunar,Name from SolarTerms where Lunar like '"
					+ year + "%'";
			cursor = database.rawQuery(strSQL, null);

			while (cursor.moveToNext()) {
				SolarTermsInfo solarterms = new SolarTermsInfo();
				solarterms.time = cursor.getString(cursor
						.getColumnIndex("Time"));
				solarterms.time = solarterms.time.trim();
				// Unlike the name-filtered getTime, timeDate here keeps the hour and minute, which
				// Sort relies on.
				solarterms.timeDate = sdf_date_time.parse(solarterms.time);
				solarterms.lunar = cursor.getString(cursor
						.getColumnIndex("Lunar"));
				solarterms.lunar = solarterms.lunar.trim();
				solarterms.lunarDate = sdf_date.parse(solarterms.lunar);
				solarterms.name = cursor
						.getString(cursor.getColumnIndex("Name"));
				solarterms.name = solarterms.name.trim();

				// Middle solar terms are dropped, which leaves only the terms that begin a month.
				if (!IsMiddleSolarTerms(solarterms.name))
					lst.add(solarterms);
			}

			cursor.close();
			Utilities.close(database, Utilities.GetDBFullName(ctx));
			return lst;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误" + e.getMessage());
		}

		// Any failure gives null rather than an empty list.
		return null;
	}

	public static List<SolarTermsInfo> Sort(List<SolarTermsInfo> sortedList) {
		SolarTermsInfo temp;
		try {
			// Exchange sort done in place, ascending by timeDate, with quadratic cost; if an
			// exception occurs, the list is returned in whatever order it has reached.
			for (int i = 0; i < sortedList.size(); i++) {
				for (int j = i + 1; j < sortedList.size(); j++) {
					int res = sortedList.get(j).timeDate
							.compareTo(sortedList.get(i).timeDate);
					if (res < 0) {
						temp = sortedList.get(i);
						sortedList.set(i, sortedList.get(j));
						sortedList.set(j, temp);
					}
				}
			}

			return sortedList;
		} catch (Exception e) {

		}

		return sortedList;

	}

	// Day stem and branch computed from the Gregorian date
	public static String getChineseDay(Date beijingtime) {
		Date date = Lunar.getWesternCalendar(beijingtime);
		int y = CalUtils.getYear(date);
		int m = CalUtils.getMonth(date);
		int d = CalUtils.getDay(date);

		String gan[] = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
		String zhi[] = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌",
				"亥" };

		// z is the last two digits of the year, and c is 19 for years before 2000 and 20
		// otherwise.
		int z = Integer.parseInt(String.valueOf(y).substring(2));
		int c = y < 2000 ? 19 : 20;

		// January and February count as months 13 and 14 of the previous year, and z borrows
		// across the century, so January 2000 gives z=99 and c=19.
		if (m == 1) {
			m = 13;
			if (--z < 0) { z = 99; c--; }
		} else if (m == 2) {
			m = 14;
			if (--z < 0) { z = 99; c--; }
		}

		int temp = m % 2 == 0 ? 6 : 0;
		
		// For a converted date of 2000-01-01 (m=13, z=99, c=19), the stem sum is 614, giving 4
		// (戊); the branch sum is 702, giving 6 (午); the result is 戊午.
		int dayGanIndex = (4 * c + c / 4 + 5 * z + z / 4 + 3 * (m + 1) / 5 + d
				- 3 + 9) % 10;

		int dayZhiIndex = (8 * c + c / 4 + 5 * z + z / 4 + 3 * (m + 1) / 5 + d
				+ 7 + temp + 11) % 12;

		return gan[dayGanIndex] + zhi[dayZhiIndex];
	}

	public static int getDay(Date beijingtime) {
		int d = CalUtils.getDay(beijingtime);
		return d;
	}

	public static int getHour(Date beijingtime) {
		int h = CalUtils.getHour(beijingtime);
		return h;
	}

	public static String getChineseHour(Date beijingtime) {
		// Each row has 13 columns; column 12 is used from 23:00 and holds the 子 hour one cycle
		// after column 0.
		String hourGanZhi[][] = new String[][] {
				// rows by day stem: 甲己, 乙庚, 丙辛, 丁壬, 戊癸
				{ "甲子", "乙丑", "丙寅", "丁卯", "戊辰", "己巳", "庚午", "辛未", "壬申", "癸酉",
						"甲戌", "乙亥", "丙子" },
				{ "丙子", "丁丑", "戊寅", "己卯", "庚辰", "辛巳", "壬午", "癸未", "甲申", "乙酉",
						"丙戌", "丁亥", "戊子" },
				{ "戊子", "己丑", "庚寅", "辛卯", "壬辰", "癸巳", "甲午", "乙未", "丙申", "丁酉",
						"戊戌", "己亥", "庚子" },
				{ "庚子", "辛丑", "壬寅", "癸卯", "甲辰", "乙巳", "丙午", "丁未", "戊申", "己酉",
						"庚戌", "辛亥", "壬子" },
				{ "壬子", "癸丑", "甲寅", "乙卯", "丙辰", "丁巳", "戊午", "己未", "庚申", "辛酉",
						"壬戌", "癸亥", "甲子" } };

		String day = getChineseDay(beijingtime);

		int h = CalUtils.getHour(beijingtime);
		int i = 0;
		// The day stem chooses the row, and stems five apart share a row.
		if (day.startsWith("甲") || day.startsWith("己"))
			i = 0;
		else if (day.startsWith("乙") || day.startsWith("庚"))
			i = 1;
		else if (day.startsWith("丙") || day.startsWith("辛"))
			i = 2;
		else if (day.startsWith("丁") || day.startsWith("壬"))
			i = 3;
		else if (day.startsWith("戊") || day.startsWith("癸"))
			i = 4;

		int j = 0;
		// Hours fall into two-hour bands starting at odd hours; 0:00–0:59 is column 0, and for a 戊
		// day at 10:00 the lookup is row 4, column 5, giving 丁巳.
		if (h >= 0 && h < 1)
			j = 0;
		else if (h >= 1 && h < 3)
			j = 1;
		else if (h >= 3 && h < 5)
			j = 2;
		else if (h >= 5 && h < 7)
			j = 3;
		else if (h >= 7 && h < 9)
			j = 4;
		else if (h >= 9 && h < 11)
			j = 5;
		else if (h >= 11 && h < 13)
			j = 6;
		else if (h >= 13 && h < 15)
			j = 7;
		else if (h >= 15 && h < 17)
			j = 8;
		else if (h >= 17 && h < 19)
			j = 9;
		else if (h >= 19 && h < 21)
			j = 10;
		else if (h >= 21 && h < 23)
			j = 11;
		else if (h >= 23)
			j = 12;

		return hourGanZhi[i][j];
	}

	public static boolean IsMiddleSolarTerms(String solarterm) {
		// Exact-match linear search over MIDDLE_SOLAR_TERMS.
		for (int i = 0; i < ConstantData.MIDDLE_SOLAR_TERMS.length; i++) {
			if (ConstantData.MIDDLE_SOLAR_TERMS[i].equals(solarterm))
				return true;
		}
		return false;
	}
}
