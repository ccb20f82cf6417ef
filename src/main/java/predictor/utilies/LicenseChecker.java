/*
 * Answers every licence query with false; tests that need the licensed paths replace isLicensed
 * with a Robolectric shadow.
 */
package predictor.utilies;

import android.content.Context;

/**
 * The app's licence check. The licensing service that would grant a licence is not part of this
 * build and none is granted by any means here, so the check refuses.
 */
public class LicenseChecker {
	public static boolean isLicensed(Context context) {
		return false;
	}
}
