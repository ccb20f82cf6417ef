/*
 * Maps ChinaCount's count to a percentage: its band sets a base of 45, 65 or 95, a name-derived
 * digit is added, and results above 95 become 100.
 */
package predictor.namer.ui.fraction;

import java.io.InputStream;

import predictor.namer.util.Char2Unicode;

public class PopularPercentage {

	public static int getPopularPercentage(String s, InputStream in7000,
			InputStream in2500) {
		int countryCount = ChinaCount.getCountryCount(s, in7000, in2500);

		int thisCount = Char2Unicode.getLastValue(s) % 10;

		int percentage = 0;


			// A count of MORE_MAX or more leaves 0.
			if (countryCount < ChinaCount.LESS_MAX) {
				percentage = 45 + thisCount;

			} else if (countryCount < ChinaCount.LITTLE_MAX) {
				percentage = 65 + thisCount;

			} else if (countryCount < ChinaCount.NORMALE_MAX) {
				percentage = 95 + thisCount;

			} else if (countryCount < ChinaCount.MORE_MAX) {
				percentage = 100;

			}

		return percentage <= 95 ? percentage : 100;
	}

}
