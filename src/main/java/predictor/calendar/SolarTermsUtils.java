/*
 * Selects one year's terms from the precomputed SolarTermsData table, where each year is a block
 * of 24 entries starting with its 小寒.
 */
package predictor.calendar;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Solar terms of a year, from SolarTermsData.
 */
public class SolarTermsUtils {

	/** The same day at 00:00. */
	public static Date RemoveDetail(Date date) {
		// Uses the default time zone, so the result is local midnight.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/** The index in SolarTermsData.X_SOLARTERM_ARRAY of the year's first term (its 小寒), kept within the array. */
	public static int getStartIndex(int year) {
		// Clamping maps 1850 to index 0, the 1900 block, and 2200 to the 2100 block. getSolarTerms
		// checks the range first instead.
		int y = Math.max(SolarTermsData.FIRST_YEAR, Math.min(SolarTermsData.LAST_YEAR, year));
		return (y - SolarTermsData.FIRST_YEAR) * 24;
	}

	/**
	 * The year's terms in time order: with isJie the twelve month-opening terms (小寒, 立春, 惊蛰,
	 * ...), with isQi the twelve middle terms (大寒, 雨水, 春分, ...). Empty for a year outside the data.
	 */
	public static List<XSolarTermsInfo> getSolarTerms(int year, boolean isJie, boolean isQi, Context context) {
		List<XSolarTermsInfo> list = new ArrayList<XSolarTermsInfo>();
		if (year < SolarTermsData.FIRST_YEAR || year > SolarTermsData.LAST_YEAR)
			return list;
		int start = getStartIndex(year);
		for (int i = 0; i < 24; i++) {
			// Even indexes are the month-opening terms and odd ones the middle terms; both flags
			// give all 24 and neither gives none. The items added are the shared table entries
			// themselves, not copies.
			if (i % 2 == 0 ? isJie : isQi)
				list.add(SolarTermsData.X_SOLARTERM_ARRAY[start + i]);
		}
		return list;
	}

	/** The 立春 term of the year. */
	public static List<XSolarTermsInfo> getLiChunTime(int year, Context context) {
		List<XSolarTermsInfo> list = new ArrayList<XSolarTermsInfo>();
		// Filters the opening terms by name, so a year inside the data range gives exactly one
		// entry and a year outside it gives none.
		for (XSolarTermsInfo info : getSolarTerms(year, true, false, context)) {
			if ("立春".equals(info.name))
				list.add(info);
		}
		return list;
	}
}
