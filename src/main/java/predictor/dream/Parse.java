/*
 * Looks up the question, minus its first two characters, in the local Dream table; only when that
 * finds nothing does it fetch an answer from the web with the full question.
 */
package predictor.dream;

import android.content.Context;

public class Parse {

	public static String getExplain(String question,Context context) {
		String explain = "";
		String keyWord = question.substring(2);
		explain = ParseDB.getExplain(keyWord, context);
		if (explain != null) {
			return explain;
		}
		explain = ParseBaidu.getExplain(question, context);
		return explain;
	}
}
