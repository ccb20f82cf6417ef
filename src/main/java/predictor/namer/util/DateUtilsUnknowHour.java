/*
 * Wraps the DateUtils texts and, when the hour is unknown, swaps the hour for a 时辰不详 note.
 */
package predictor.namer.util;

import android.content.Context;

import java.util.Date;

/**
 * Date texts of DateUtils for a birthday whose hour may be unknown: the hour is then left out. A
 * birthday not yet set (null) reads as the default one the pickers start at.
 */
public class DateUtilsUnknowHour {

    public static String getDesDate(Context context, Date date, boolean unknownHour) {
        String des = DateUtils.getDesDate(context, date == null ? DateUtils.getDefaultBirthday() : date);
        // Cuts after the last 日, so "1990年1月1日12时" becomes "1990年1月1日(时辰不详)".
        return unknownHour ? des.substring(0, des.lastIndexOf('日') + 1) + "(时辰不详)" : des;
    }

    public static String getDesLunarDate(Context context, Date date, boolean unknownHour) {
        String des = DateUtils.getDesLunarDate(context, date == null ? DateUtils.getDefaultBirthday() : date);
        // The regex drops the trailing hour, which also works for lunar days like 初五 that have no
        // 日.
        return unknownHour ? des.replaceAll("\\d+时$", "") + "(时辰不详)" : des;
    }
}
