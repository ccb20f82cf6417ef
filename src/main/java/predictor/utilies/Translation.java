/*
 * Converts between simplified and traditional Chinese with two ICU transliterators created lazily
 * and shared statically. Both conversion methods make sure the transliterators exist before use,
 * so InitDictionary need not be called first.
 */
package predictor.utilies;

import android.content.Context;
import android.icu.text.Transliterator;

/**
 * Converts Chinese text between simplified and traditional characters, through the platform's
 * transliterators.
 */
public class Translation {
	private static Transliterator toTradition;
	private static Transliterator toSimple;

	/**
	 * Prepares the converters. The dictionary resources are not needed by the platform
	 * converters, so the ids are only accepted.
	 */
	public static synchronized void InitDictionary(int fanId, int jianId, Context context) {
		// Both are created together, so testing one suffices; synchronized keeps two threads from
		// creating them at the same time.
		if (toTradition == null) {
			toTradition = Transliterator.getInstance("Hans-Hant");
			toSimple = Transliterator.getInstance("Hant-Hans");
		}
	}

	public static String ToTradition(String s) {
		// null comes back as null, without creating the converters.
		if (s == null)
			return null;
		InitDictionary(0, 0, null);
		return toTradition.transliterate(s);
	}

	public static String ToSimple(String s) {
		if (s == null)
			return null;
		InitDictionary(0, 0, null);
		return toSimple.transliterate(s);
	}
}
