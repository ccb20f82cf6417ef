/*
 * Maps a date to one of six labels by (month + day) % 6; month 3, day 4 gives index 1.
 */
package predictor.calendar;

import java.util.Date;

public class LiuYao {
	public static String getLiuYao(Date date) {
		final String[] LIUYAO = { "大安", "赤口", "先胜", "友引", "先负", "佛灭" };
		XDate solar = new XDate(date);

		int month = solar.getMonth();// 月
		int day = solar.getDay();// 日

		return LIUYAO[(month + day) % 6];
	}
}
