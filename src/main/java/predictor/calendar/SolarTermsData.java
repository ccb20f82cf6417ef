/*
 * Precomputes every solar term from 1900 to 2100 when the class loads, storing 24 entries a year
 * in X_SOLARTERM_ARRAY at index (year - 1900) * 24 + term. Each time comes from getTermTime, which
 * refines a guessed Julian day against sunLongitude and then shifts it from dynamical time to UT
 * with deltaT. The first access to the class therefore runs 4824 of these searches.
 */
package predictor.calendar;

import java.util.Date;

/**
 * The 24 solar terms of the years FIRST_YEAR to LAST_YEAR in time order, each year from 小寒 to
 * 冬至. The times are computed from the sun's apparent longitude (Meeus' low-precision solar
 * theory with the main perturbations by Venus, Jupiter and the Moon: within a few minutes).
 */
public class SolarTermsData {
	public static final int FIRST_YEAR = 1900;
	public static final int LAST_YEAR = 2100;
	/** The terms of a year in time order, 小寒 first; term i is at longitude 285 + 15 * i degrees. */
	public static final String[] NAMES = { "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
			"小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至" };
	public static final XSolarTermsInfo[] X_SOLARTERM_ARRAY = new XSolarTermsInfo[(LAST_YEAR - FIRST_YEAR + 1) * 24];

	private static final double J2000 = 2451545.0;
	private static final double TROPICAL_YEAR = 365.2422;
	/** Delta T (TT - UT, seconds) at the start of each decade from 1900; later years keep growing slowly. */
	private static final double[] DELTA_T = { -2.8, 10.4, 21.2, 24.0, 24.3, 29.1, 33.2, 40.2, 50.5, 56.9, 63.8, 66.1, 69.4, 71.0 };

	static {
		for (int y = FIRST_YEAR; y <= LAST_YEAR; y++) {
			for (int i = 0; i < 24; i++) {
				XSolarTermsInfo info = new XSolarTermsInfo();
				info.name = NAMES[i];
				info.setSolarDate(getTermTime(y, i));
				X_SOLARTERM_ARRAY[(y - FIRST_YEAR) * 24 + i] = info;
			}
		}
	}

	/** The time of term index (0 = 小寒 ... 23 = 冬至) of the given year. */
	public static Date getTermTime(int year, int index) {
		// Term 0 is at 285 degrees; term 23 is at 285 + 345 = 630, which reduces to 270 degrees,
		// the winter solstice.
		double longitude = (285 + 15 * index) % 360;
		// 小寒 falls about 15 days before the sun reaches 300 degrees, near January 5th.
		double jd = J2000 + (year - 2000) * TROPICAL_YEAR + 4.5 + index * TROPICAL_YEAR / 24;
		for (int i = 0; i < 10; i++) {
			double d = longitude - sunLongitude(jd);
			// Wraps the difference into -180 to 180 degrees so the step goes the short way round:
			// a target of 0 with a longitude of 359 gives +1, not -359.
			d = d - 360 * Math.floor((d + 180) / 360);
			// Each degree of error moves the guess by about 1.01 days (365.2422 / 360). The loop
			// stops when the error falls below 1e-7 degrees, or after ten steps.
			jd += d / 360 * TROPICAL_YEAR;
			if (Math.abs(d) < 1e-7)
				break;
		}
		// deltaT is in seconds; dividing by 86400 turns it into days.
		double ut = jd - deltaT(year) / 86400;
		// 2440587.5 is the Julian day of the Unix epoch, so the result is in milliseconds since
		// 1970 UTC.
		return new Date(Math.round((ut - 2440587.5) * 86400000));
	}

	/** The sun's apparent longitude in degrees at the given Julian ephemeris day. */
	static double sunLongitude(double jde) {
		// t counts Julian centuries from J2000.
		double t = (jde - J2000) / 36525;
		double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
		double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
		double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m) + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
				+ 0.000289 * Math.sin(3 * m);
		double omega = Math.toRadians(125.04 - 1934.136 * t);
		// The 0.00569 and 0.00478 sin(omega) terms correct for aberration and nutation, which
		// turns the true longitude into the apparent one.
		double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
		// perturbations, in centuries from 1900
		double t1 = (jde - 2415020.0) / 36525;
		lambda += 0.00134 * Math.cos(Math.toRadians(153.23 + 22518.7541 * t1))
				+ 0.00154 * Math.cos(Math.toRadians(216.57 + 45037.5082 * t1))
				+ 0.00200 * Math.cos(Math.toRadians(312.69 + 32964.3577 * t1))
				+ 0.00179 * Math.sin(Math.toRadians(350.74 + 445267.1142 * t1 - 0.00144 * t1 * t1))
				+ 0.00178 * Math.sin(Math.toRadians(231.19 + 20.20 * t1));
		// Reduces the result into 0 to 360 degrees, even when lambda is negative.
		return lambda - 360 * Math.floor(lambda / 360);
	}

	private static double deltaT(int year) {
		// Interpolates linearly between the decade values: 1925 gives 21.2 + (24.0 - 21.2) * 0.5 =
		// 22.6 seconds. From 2030 on the value is 71.0 plus 0.3 a year, so 2100 gives 92.0.
		double x = (year - FIRST_YEAR) / 10.0;
		int i = (int) Math.floor(x);
		if (i < 0)
			return DELTA_T[0];
		if (i >= DELTA_T.length - 1)
			return DELTA_T[DELTA_T.length - 1] + 0.3 * (year - FIRST_YEAR - 10 * (DELTA_T.length - 1));
		return DELTA_T[i] + (DELTA_T[i + 1] - DELTA_T[i]) * (x - i);
	}
}
