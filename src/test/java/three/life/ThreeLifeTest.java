/*
 * Robolectric test that reads every three-life answer for one birth time from the raw tables
 * shipped in the app's resources. The nested shadow replaces LicenseChecker.isLicensed with a
 * constant true. Robolectric shadows only the classes it instruments, so instrumentedPackages adds
 * predictor.utilies. The birth time is parsed as Shanghai time, and the JVM default zone is set to
 * that zone while ThreeLife runs, then restored.
 */
package three.life;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import predictor.namer.R;
import predictor.utilies.LicenseChecker;

/** The three-life tables that ship with the app, read for one birthday. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ThreeLifeTest.LicensedForThisTest.class, instrumentedPackages = "predictor.utilies")
public class ThreeLifeTest {

	/** This test's own way behind the licence check. */
	@Implements(LicenseChecker.class)
	public static class LicensedForThisTest {
		@Implementation
		public static boolean isLicensed(Context context) {
			// Every call answers licensed, whatever the context, and only in this class's tests.
			return true;
		}
	}

	@Test
	public void everyReadingIsFoundInTheShippedTables() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		TimeZone zone = TimeZone.getDefault();
		// A Date carries no zone, so code that reads calendar fields from it under another default
		// zone could see a different hour or day. Setting the default to Shanghai keeps those
		// fields as parsed.
		TimeZone.setDefault(f.getTimeZone());
		try {
			// 1990-06-15 10:00 is in 庚午 year, the fifth lunar month, 巳 hour.
			ThreeLife life = new ThreeLife(f.parse("1990-06-15 10:00"), RuntimeEnvironment.getApplication());
			assertEquals("午", life.yearDizi);
			assertEquals("马", life.getAnimalInfo(R.raw.three_life_animal).currentAnimal);
			assertEquals("开禄", life.getPastLife(R.raw.three_life_past_life, R.raw.three_life_past_life_table).type);
			assertEquals("田宅", life.getCurrentLife(R.raw.three_life_currrent_life_table, R.raw.three_life_current_life).gong);
			assertEquals(11, life.getCareer(R.raw.three_life_career, R.raw.three_life_career_table).gong);
			assertEquals("疾厄", life.getLifeTimeInfo(R.raw.three_life_life_time_table, R.raw.three_life_life_time).type);
			assertEquals("始", life.getFutureLife(R.raw.three_life_future_life, R.raw.three_life_future_life_table).type);
		} finally {
			// Restored even when an assertion fails, so later tests in the same JVM keep their own
			// default zone.
			TimeZone.setDefault(zone);
		}
	}
}
