/*
 * Checks XDate's lunar dates and leap months, SolarTermsUtils' term dates and XEightUtils' four
 * pillars at fixed moments, plus three lookups in raw resource tables. Dates are parsed by a
 * formatter on the default zone, which setUp switches to Beijing time and tearDown restores, so
 * results do not depend on the machine's zone. The licence check is shadowed, and
 * instrumentedPackages makes Robolectric instrument the utilities package so the shadow takes
 * effect there.
 */
package predictor.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import predictor.namer.R;
import predictor.utilies.LicenseChecker;

/** Lunar conversion, solar terms and the four pillars (stems and branches), in Beijing time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = CalendarRulesTest.LicensedForThisTest.class, instrumentedPackages = "predictor.utilies")
public class CalendarRulesTest {

	/** This test's own way behind the licence check. */
	@Implements(LicenseChecker.class)
	public static class LicensedForThisTest {
		@Implementation
		public static boolean isLicensed(Context context) {
			// Stands in for the real check on every call made during these tests.
			return true;
		}
	}

	/**
	 * SimpleDateFormat is not thread-safe, but JUnit makes a new test object, and so a new
	 * formatter, for each test.
	 */
	private final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private TimeZone zone;
	private Context context;

	@Before
	public void setUp() {
		// Saved so tearDown can restore it for tests that run later in the same JVM.
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		// f was created under the previous default zone, so its zone is set again after the
		// switch.
		f.setTimeZone(TimeZone.getDefault());
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	private Date d(String s) throws Exception {
		return f.parse(s);
	}

	@Test
	public void lunarDatesAndLeapMonths() throws Exception {
		XDate newYear = new XDate(d("2024-02-10 08:00"));
		assertEquals("甲辰年正月初一", newYear.toString(false));
		XDate eve = new XDate(d("2024-02-09 23:00"));
		// 23:00 on the eve is still day 三十 of lunar 2023, so XDate's lunar date turns at midnight,
		// not at the 子 hour.
		assertEquals(2023, eve.getYear());
		assertEquals("腊", eve.getLunarMonth());
		assertEquals("三十", eve.getLunarDay());
		// 2023 has a leap second month: 2023-03-22 is its first day.
		assertEquals(2, XDate.getLeapMonth(2023));
		assertEquals(0, XDate.getLeapMonth(2024));
		XDate leap = new XDate(d("2023-03-22 12:00"));
		assertTrue(leap.isLeapMonth());
		assertEquals("闰二", leap.getLunarMonth());
		// getSolarDate(year, month, day, hour, leap) gives midnight of the solar day: the leap
		// second month starts 2023-03-22, the regular one 2023-02-20.
		assertEquals(d("2023-03-22 00:00"), XDate.getSolarDate(2023, 2, 1, 0, true));
		assertEquals(d("2023-02-20 00:00"), XDate.getSolarDate(2023, 2, 1, 0, false));
		// A leap month the year does not have gives null rather than a date.
		assertNull(XDate.getSolarDate(2024, 2, 1, 0, true));
		assertFalse(XDate.isLunarMonth30(2024, 1, false));
		// So does day 30 of a month that has only 29 days, as isLunarMonth30 reports for 2024's
		// first month.
		assertNull(XDate.getSolarDate(2024, 1, 30, 0, false));
	}

	@Test
	public void solarTermsFallOnTheirDays() throws Exception {
		Date liChun = SolarTermsUtils.getLiChunTime(2024, context).get(0).getSolarDate(false);
		// The almanac gives 2024-02-04 16:27.
		assertTrue(Math.abs(liChun.getTime() - d("2024-02-04 16:27").getTime()) < 5 * 60000);
		assertEquals(12, SolarTermsUtils.getSolarTerms(2024, true, false, context).size());
		// The two flags choose which terms are listed; with false and true the twelfth entry is
		// 冬至.
		assertEquals("冬至", SolarTermsUtils.getSolarTerms(2024, false, true, context).get(11).name);
		// getSolarDate(true) gives the term's day at midnight, where getSolarDate(false) above
		// gives its exact moment.
		assertEquals(d("2024-12-21 00:00"), SolarTermsUtils.getSolarTerms(2024, false, true, context).get(11).getSolarDate(true));
	}

	@Test
	public void yearAndMonthPillarsChangeAtTheirSolarTerms() throws Exception {
		// The pillar year starts on the day of 立春 (2024-02-04), not at the lunar new year.
		assertEquals("癸卯", XEightUtils.getChineseYear(new XDate(d("2024-02-03 23:00")), context));
		assertEquals("甲辰", XEightUtils.getChineseYear(new XDate(d("2024-02-04 18:00")), context));
		// 2023-01-25 is after the lunar new year but before 立春 (2023-02-04).
		assertEquals("壬寅", XEightUtils.getChineseYear(new XDate(d("2023-01-25 12:00")), context));
		assertEquals("癸卯", XEightUtils.getChineseYear(new XDate(d("2023-02-05 12:00")), context));
		// Month pillars turn at the month-opening terms: 2024-02-05 falls in the 寅 month,
		// 2024-03-06 in the 卯 month, and 2024-01-20 still in the 丑 month.
		assertEquals("丙寅", XEightUtils.getChineseMonth(new XDate(d("2024-02-05 12:00")), context));
		assertEquals("丁卯", XEightUtils.getChineseMonth(new XDate(d("2024-03-06 12:00")), context));
		assertEquals("乙丑", XEightUtils.getChineseMonth(new XDate(d("2024-01-20 12:00")), context));
	}

	@Test
	public void dayAndHourPillars() throws Exception {
		// Day pillars run in an unbroken sixty-day cycle, independent of lunar months and solar
		// terms.
		assertEquals("戊午", XEightUtils.getChineseDay(new XDate(d("2000-01-01 12:00"))));
		assertEquals("甲辰", XEightUtils.getChineseDay(new XDate(d("2024-02-10 08:00"))));
		// 08:00 lies in the 辰 hour (7 to 9) and 00:30 in the 子 hour; with day stem 甲 these hours
		// take stems 戊 and 甲.
		assertEquals("戊辰", XEightUtils.getChineseHour(new XDate(d("2024-02-10 08:00"))));
		assertEquals("甲子", XEightUtils.getChineseHour(new XDate(d("2024-02-10 00:30"))));
		// Each lookup reads a raw resource table keyed by a stem-branch pair.
		assertEquals("海中金", NaYin.getNaYin("甲子", context, R.raw.na_yin));
		assertEquals("临官", ChangSheng12.getChangSheng12("甲寅", context, R.raw.chang_sheng12));
		assertEquals("寅命互禄", RiLu.getRiLuInfo("甲子", R.raw.gong12, context).get(0).name);
	}
}
