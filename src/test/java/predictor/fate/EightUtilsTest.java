/*
 * Builds the bundled database before each test and checks that EightUtils, given lunar dates,
 * moves the pillar year at 立春 and gives the same pillars as the XDate-based code. It then checks
 * FateWeight's bone-weight total and conclusion against the shipped table. As in
 * CalendarRulesTest, the default zone is pinned to Beijing time and the licence check is shadowed.
 */
package predictor.fate;

import static org.junit.Assert.assertEquals;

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

import predictor.LZCalendar.Lunar;
import predictor.namer.R;
import predictor.utilies.LicenseChecker;
import predictor.utilies.Utilities;

/** The pillars from the bundled database's solar terms (dates handed on as lunar dates), and the bone weight reading. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = EightUtilsTest.LicensedForThisTest.class, instrumentedPackages = "predictor.utilies")
public class EightUtilsTest {

	/** This test's own way behind the licence check. */
	@Implements(LicenseChecker.class)
	public static class LicensedForThisTest {
		@Implementation
		public static boolean isLicensed(Context context) {
			return true;
		}
	}

	/**
	 * CopyDB joins these parts in exactly this order; other tests reuse this array.
	 */
	public static final int[] DB_PARTS = { R.raw.one_name_super1, R.raw.one_name_super2, R.raw.one_name_super3, R.raw.one_name_super4,
			R.raw.one_name_super5, R.raw.one_name_super6, R.raw.one_name_super7, R.raw.one_name_super8, R.raw.one_name_super9,
			R.raw.one_name_super10, R.raw.one_name_super11, R.raw.one_name_super12, R.raw.one_name_super13, R.raw.one_name_super14,
			R.raw.one_name_super15, R.raw.one_name_super16, R.raw.one_name_super17, R.raw.one_name_super18, R.raw.one_name_super19,
			R.raw.one_name_super20 };

	private final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private TimeZone zone;
	private Context context;

	@Before
	public void setUp() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		f.setTimeZone(TimeZone.getDefault());
		context = RuntimeEnvironment.getApplication();
		// CopyDB copies only when the database file's size differs from the parts' total.
		Utilities.CopyDB(DB_PARTS, context);
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	private Date lunar(String solar) throws Exception {
		// Converts a Beijing-time solar moment to the lunar Date that Lunar gives for it, the
		// input form EightUtils takes.
		return new Lunar(f.parse(solar)).getChineseCalendar();
	}

	@Test
	public void pillarYearChangesAtLiChun() throws Exception {
		// Lunar year 2023 holds two 立春: 2023-02-04 (正月十四) and 2024-02-04 (腊月廿五).
		assertEquals(2022, EightUtils.getYear(lunar("2023-01-25 12:00"), context));
		assertEquals(2023, EightUtils.getYear(lunar("2023-02-05 12:00"), context));
		assertEquals(2023, EightUtils.getYear(lunar("2024-02-03 12:00"), context));
		assertEquals(2024, EightUtils.getYear(lunar("2024-02-05 12:00"), context));
		assertEquals("甲辰", EightUtils.getChineseYear(lunar("2024-02-05 12:00"), context));
		assertEquals("丙寅", EightUtils.getChineseMonth(lunar("2024-02-05 12:00"), context));
		assertEquals("甲辰", EightUtils.getChineseDay(lunar("2024-02-10 08:00")));
		// The same pillars XEightUtils gives for these moments in CalendarRulesTest.
		assertEquals("戊辰", EightUtils.getChineseHour(lunar("2024-02-10 08:00")));
	}

	@Test
	public void boneWeightReadsTheShippedTable() {
		// 1984 甲子 (1.2 liang) + first month (0.6) + first day (0.5) + 子 hour (1.6) = 3.9 liang.
		WeightFateResultInfo info = new FateWeight(1984, 1, 1, 0).GetResult(true, R.raw.fate_weight_result_list, context);
		// weight is in qian, tenths of a liang: ERA_WEIGHT[0] 12 + MonthWeight[0] 6 + DayWeight[0]
		// 5 + HOUR_WEIGHT[0] 16 = 39.
		assertEquals(39, info.weight);
		assertEquals("此命终身运不通之命", info.conclusion);
		// 23:00 still belongs to the 子 hour.
		assertEquals(39, new FateWeight(1984, 1, 1, 23).GetWeight());
	}
}
