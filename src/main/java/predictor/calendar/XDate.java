/*
 * Wraps one solar Date. The constructor reads its lunar year, month, leap flag, day and hour once
 * through the platform ChineseCalendar, and the getters and name methods only format those fields.
 * The static methods convert the other way. lunarCalendar builds a calendar for a lunar year and
 * month and rejects it when the fields do not survive resolution; getSolarDate, isLunarMonth30 and
 * getLeapMonth all rest on that check.
 */
package predictor.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Date;

import predictor.utilies.ConstantData;

/**
 * A solar date with its Chinese lunar date (year, month, leap flag, day) and its hour.
 * The conversion is done by the platform's Chinese calendar, in the default time zone.
 */
public class XDate {
	/** A Chinese calendar's extended year minus this offset is the Gregorian year it mostly covers. */
	private static final int EXTENDED_YEAR_OFFSET = 2637;
	/**
	 * Indexed by month - 1; months 11 and 12 are named 冬 and 腊.
	 */
	private static final String[] MONTH_NAMES = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] DAY_TENS = { "初", "十", "廿", "三" };
	private static final String[] DIGITS = { "十", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	private static final String[] HOUR_NAMES = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };

	private final Date solar;
	private final int year;
	private final int month;
	private final int day;
	private final int hour;
	private final boolean leapMonth;

	public XDate(Date solarDate) {
		this.solar = solarDate;
		ChineseCalendar cc = new ChineseCalendar();
		cc.setTime(solarDate);
		// Example: an extended year of 4661 minus 2637 gives 2024. lunarCalendar adds the same
		// offset back.
		year = cc.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
		// ChineseCalendar months are 0-based, and a leap month shares the number of the month
		// before it, so only the leap flag tells the two apart.
		month = cc.get(ChineseCalendar.MONTH) + 1;
		day = cc.get(ChineseCalendar.DAY_OF_MONTH);
		leapMonth = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		// The hour comes from the same instant, so it is the clock hour of the solar time.
		hour = cc.get(ChineseCalendar.HOUR_OF_DAY);
	}

	public int getYear() {
		return year;
	}

	/** Lunar month, 1 to 12; see isLeapMonth. */
	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	/** Hour of the solar time, 0 to 23. */
	public int getHour() {
		return hour;
	}

	public boolean isLeapMonth() {
		return leapMonth;
	}

	public Date getSolarCalendar() {
		return solar;
	}

	/** Month name without 月, for example 正, 冬, 闰四. */
	public String getLunarMonth() {
		return (leapMonth ? "闰" : "") + MONTH_NAMES[month - 1];
	}

	/** Day name, for example 初一, 十五, 廿三, 三十. */
	public String getLunarDay() {
		if (day == 10)
			return "初十";
		if (day == 20)
			return "二十";
		if (day == 30)
			return "三十";
		// The tens digit picks the prefix and the units digit picks the numeral, with 0 read as 十:
		// day 5 gives 初五, 15 gives 十五 and 23 gives 廿三. Days 10 and 20 are handled above because
		// this rule would give 十十 and 廿十.
		return DAY_TENS[day / 10] + DIGITS[day % 10];
	}

	/** For example 甲辰年正月初一子时. */
	public String getTraditionalDes() {
		// Two-hour periods start at odd hours: 23 and 0 give 子, 1 and 2 give 丑 ((1 + 1) / 2 = 1,
		// (2 + 1) / 2 = 1), and 13 gives index 7, 未.
		int h = hour == 23 ? 0 : (hour + 1) / 2;
		return getYearName() + "年" + getLunarMonth() + "月" + getLunarDay() + HOUR_NAMES[h] + "时";
	}

	/** The year's name in the sixty-year cycle, changing at the lunar new year. */
	private String getYearName() {
		// Year 4 is index 0, so 2024 gives 2020 % 60 = 40 and 1984 gives 0; adding 60 before the
		// second modulo keeps years before 4 in range.
		return ConstantData.ChineseEra[((year - 4) % 60 + 60) % 60];
	}

	/** With isNumber, for example 2024年1月1日; otherwise 甲辰年正月初一. */
	public String toString(boolean isNumber) {
		if (isNumber)
			return year + "年" + (leapMonth ? "闰" : "") + month + "月" + day + "日";
		return getYearName() + "年" + getLunarMonth() + "月" + getLunarDay();
	}

	@Override
	public String toString() {
		return toString(false);
	}

	/**
	 * The solar time of a lunar date, or null when that date does not exist (a day 30 of a short
	 * month, or a leap month the year does not have).
	 */
	public static Date getSolarDate(int year, int month, int day, int hour, boolean isLeap) {
		ChineseCalendar cc = lunarCalendar(year, month, isLeap);
		// Valid days run from 1 to the month's actual length, so day 30 of a 29-day month gives
		// null.
		if (cc == null || day < 1 || day > cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH))
			return null;
		cc.set(ChineseCalendar.DAY_OF_MONTH, day);
		// Minutes, seconds and milliseconds stay at zero after lunarCalendar's clear, so the time
		// falls exactly on the hour in the default time zone.
		cc.set(ChineseCalendar.HOUR_OF_DAY, hour);
		return cc.getTime();
	}

	/** Whether that lunar month has 30 days; false when it does not exist. */
	public static boolean isLunarMonth30(int year, int month, boolean isLeap) {
		ChineseCalendar cc = lunarCalendar(year, month, isLeap);
		return cc != null && cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH) == 30;
	}

	/** The number of the month that has a leap month after it in that lunar year, or 0. */
	public static int getLeapMonth(int year) {
		for (int m = 1; m <= 12; m++) {
			// A lunar year has at most one leap month, so the first month whose leap version
			// exists is the answer.
			if (lunarCalendar(year, m, true) != null)
				return m;
		}
		return 0;
	}

	/** A calendar set to the first day of the lunar month at midnight, or null if there is no such month. */
	private static ChineseCalendar lunarCalendar(int year, int month, boolean isLeap) {
		if (month < 1 || month > 12)
			return null;
		ChineseCalendar cc = new ChineseCalendar();
		// clear drops the current time so that the fields set below fully define the date.
		cc.clear();
		cc.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
		cc.set(ChineseCalendar.MONTH, month - 1);
		cc.set(ChineseCalendar.IS_LEAP_MONTH, isLeap ? 1 : 0);
		cc.set(ChineseCalendar.DAY_OF_MONTH, 1);
		// getTime makes the calendar resolve the fields. Reading them back shows whether the
		// requested year, month and leap flag survived; if any of them changed, there is no such
		// month.
		cc.getTime();
		if (cc.get(ChineseCalendar.EXTENDED_YEAR) != year + EXTENDED_YEAR_OFFSET || cc.get(ChineseCalendar.MONTH) != month - 1
				|| cc.get(ChineseCalendar.IS_LEAP_MONTH) != (isLeap ? 1 : 0))
			return null;
		return cc;
	}
}
