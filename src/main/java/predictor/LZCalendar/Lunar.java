/*
 * Converts between solar times and a packed lunar form, using XDate. getChineseCalendar writes the
 * lunar year, month and day into a Date's fields and keeps the time of day; getWesternCalendar
 * reads them back to find the solar date. The packed form drops the leap flag, so a date in a leap
 * month comes back as the ordinary month with the same number.
 */
package predictor.LZCalendar;

import java.util.Calendar;
import java.util.Date;

import predictor.calendar.XDate;

/**
 * A solar time and its lunar date. The lunar date is handed on as a Date whose year, month and
 * day fields hold the lunar year, month and day (a leap month is not marked) and whose time of
 * day is that of the solar time.
 */
public class Lunar {
	private final Date solar;
	private final XDate xDate;

	public Lunar(Date solar) {
		this.solar = solar;
		this.xDate = new XDate(solar);
	}

	public Lunar(Calendar solar) {
		this(solar.getTime());
	}

	public Date getChineseCalendar() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(solar);
		// Calendar months are 0-based, so lunar month 1 is stored as JANUARY.
		cal.set(xDate.getYear(), xDate.getMonth() - 1, xDate.getDay());
		return cal.getTime();
	}

	/**
	 * The solar time of a lunar date given as getChineseCalendar gives it (a non-leap month).
	 * A day the month does not have falls back to the month's last day.
	 */
	public static Date getWesternCalendar(Date lunar) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(lunar);
		int year = cal.get(Calendar.YEAR), month = cal.get(Calendar.MONTH) + 1, day = cal.get(Calendar.DAY_OF_MONTH);
		Date solar = XDate.getSolarDate(year, month, day, 0, false);
		// Only one step back is taken: a day 30 in a 29-day month becomes day 29.
		if (solar == null)
			solar = XDate.getSolarDate(year, month, day - 1, 0, false);
		Calendar ret = Calendar.getInstance();
		ret.setTime(solar);
		// XDate's solar date is at midnight, so the original time of day is copied onto it field
		// by field.
		ret.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
		ret.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
		ret.set(Calendar.SECOND, cal.get(Calendar.SECOND));
		ret.set(Calendar.MILLISECOND, cal.get(Calendar.MILLISECOND));
		return ret.getTime();
	}

	/** See XDate.toString(boolean). */
	public String toString(boolean isNumber) {
		return xDate.toString(isNumber);
	}
}
