/*
 * Formats a string of epoch milliseconds as year.month.day in the default time zone. It uses the
 * current date when the string is not a number.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SdfUtils {
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

	public static String getDateStr(String time) {
		Date date = getDate(time);
		return sdf.format(date);
	}

	private static Date getDate(String time) {
		Date date = new Date();
		try {
			date = new Date(Long.parseLong(time));
		} catch (Exception e) {
			// not a timestamp: fall back to the current date
		}
		return date;
	}
}
