/*
 * Each getter copies the date into a fresh Calendar in the default time zone and reads one field,
 * so the results follow the device's zone.
 */
package predictor.fate;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar fields of a date in the default time zone (months and days counted from 1).
 */
public class CalUtils {

	private static int get(Date date, int field) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(field);
	}

	public static int getYear(Date date) {
		return get(date, Calendar.YEAR);
	}

	public static int getMonth(Date date) {
		// Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
		return get(date, Calendar.MONTH) + 1;
	}

	public static int getDay(Date date) {
		return get(date, Calendar.DAY_OF_MONTH);
	}

	public static int getHour(Date date) {
		// 24-hour clock: 3 pm gives 15.
		return get(date, Calendar.HOUR_OF_DAY);
	}

	public static int getMinute(Date date) {
		return get(date, Calendar.MINUTE);
	}
}
