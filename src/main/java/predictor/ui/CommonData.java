/*
 * Reads the default locale on every call, so a locale change takes effect at once. A Hant script
 * counts as traditional whatever the country.
 */
package predictor.ui;

import java.util.Locale;

/**
 * Settings shared by the screens.
 */
public class CommonData {
	/** Whether texts are shown in traditional characters: true for a Taiwan, Hong Kong or Macau locale or a Hant script. */
	public static boolean isTrandition() {
		Locale locale = Locale.getDefault();
		String country = locale.getCountry();
		return "Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
	}
}
