/*
 * Robolectric test, with a plain Application and no licence shadow, that LicenseChecker refuses.
 * It also checks that the year helpers of both XEightUtils and EightUtils then answer -1 for the
 * current date instead of a year.
 */
package predictor.utilies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;


import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import predictor.calendar.XEightUtils;
import predictor.fate.EightUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseCheckerTest {

	@Test
	public void refusesAndTheChartsGiveNoYear() {
		Context context = RuntimeEnvironment.getApplication();
		assertFalse(LicenseChecker.isLicensed(context));
		assertEquals(-1, XEightUtils.getYear(new Date(), context));
		assertEquals(-1, EightUtils.getYear(new Date(), context));
	}
}
