/*
 * Converts birthdays between the solar and lunar calendars with XDate and formats both as Chinese
 * date text. Lunar dates travel as ordinary Date objects whose fields hold lunar values.
 * toLunarDate and toSolarDate therefore work as a pair, and such a Date must not be read as a real
 * instant.
 */
package predictor.namer.util;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import predictor.calendar.XDate;

/**
 * Birthday helpers. A "lunar date" is a Date whose year, month, day and hour fields hold the lunar
 * calendar's values.
 */
public class DateUtils {

    /**
     * The date a birthday picker starts at: 1 January 1990, 12:00.
     */
    public static Date getDefaultBirthday() {
        Calendar c = Calendar.getInstance();
        // clear resets seconds and milliseconds, which the five-field set would otherwise keep
        // from the current time.
        c.clear();
        c.set(1990, Calendar.JANUARY, 1, 12, 0);
        return c.getTime();
    }

    /**
     * The solar date as text, e.g. "1990年1月1日12时".
     */
    public static String getDesDate(Context context, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH is zero-based, hence the + 1.
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日"
                + c.get(Calendar.HOUR_OF_DAY) + "时";
    }

    /**
     * The lunar date of a solar date as text, e.g. "1989年腊月初五12时".
     */
    public static String getDesLunarDate(Context context, Date date) {
        XDate x = new XDate(date);
        String day = x.getLunarDay();
        // Day names that start with 初 already read as a day, so they get no 日 suffix.
        return x.getYear() + "年" + x.getLunarMonth() + "月" + day + (day.contains("初") ? "" : "日")
                + x.getHour() + "时";
    }

    /**
     * The lunar date of a solar date.
     */
    public static Date toLunarDate(Date date) {
        XDate x = new XDate(date);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Only year, month and day change; the hour and minutes stay those of the solar date. The
        // lunar month is made zero-based for Calendar.
        c.set(x.getYear(), x.getMonth() - 1, x.getDay());
        return c.getTime();
    }

    /**
     * The solar date of a lunar date (not a leap month).
     */
    public static Date toSolarDate(Date lunar) {
        Calendar c = Calendar.getInstance();
        c.setTime(lunar);
        // Reads the lunar fields back with a one-based month; false asks XDate for the ordinary,
        // non-leap month.
        return XDate.getSolarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), false);
    }
}
