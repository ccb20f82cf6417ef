/*
 * Searches the shared ConstantData.DreamResultList for space-separated keywords. Entries are
 * matched against their keyword first, and against their explanation only when no keyword matched.
 * The hits then pass through SortResult, and GetTop keeps at most quantity of them.
 */
package predictor.dream;

import java.util.ArrayList;
import java.util.List;

import predictor.utilies.ConstantData;
import predictor.utilies.Utilities;

public class DreamExplain {
	public static final int EXPLAIN = 1;
	public static final int KEYWORD = 2;

	public static String[] GetKeyWordsArray(String sKeyWords) {
		// The split is on single spaces only, so two spaces in a row yield an empty string in the
		// array.
		String[] values = sKeyWords.split(" ");
		for (int i = 0; i < values.length; i++) {
			values[i] = values[i].trim();
		}
		return values;
	}

	public static List<DreamResultInfo> GetResult(String sKeyWords, int quantity) {
		List<DreamResultInfo> totalList;

		String[] keyWordsArray = GetKeyWordsArray(sKeyWords);

		totalList = GetSimpleResult(keyWordsArray, KEYWORD);
		// The explanation text is searched only as a fallback, when no keyword matched at all.
		if (totalList.size() == 0)
			totalList = GetSimpleResult(keyWordsArray, EXPLAIN);

		SortResult(totalList);
		List<DreamResultInfo> list = GetTop(totalList, quantity);

		return list;
	}

	private static void SortResult(List<DreamResultInfo> list) {
		for (int i = 0; i < list.size() - 1; i++) {
			int k = i + 1;
			for (int j = k; j < list.size(); j++) {
				if (list.get(i).percent < list.get(j).percent)
					Exchange(list.get(i), list.get(j));
			}
		}
	}

	private static void Exchange(DreamResultInfo info1, DreamResultInfo info2) {
		DreamResultInfo temp = new DreamResultInfo();
	}

	private static List<DreamResultInfo> GetTop(List<DreamResultInfo> totalList,int quantity) {
		List<DreamResultInfo> list = new ArrayList<DreamResultInfo>();
		int len = quantity;
		// Returns the first min(quantity, size) entries: for example, a quantity of 5 over 3 hits
		// gives 3, and a quantity of 0 or less gives an empty list.
		if (totalList.size() <= len)
			len = totalList.size();

		for (int i = 0; i < len; i++) {
			list.add(totalList.get(i));
		}
		return list;
	}

	private static List<DreamResultInfo> GetSimpleResult(String[] keyWordsArray, int mode) {
		double pPercent = 0;
		DreamResultInfo dream;
		List<DreamResultInfo> resultList = new ArrayList<DreamResultInfo>();
		for (int i = 0; i < keyWordsArray.length; i++) {
			String key = keyWordsArray[i];
			for (int j = 0; j < ConstantData.DreamResultList.size(); j++) {
				dream = ConstantData.DreamResultList.get(j);

				if (mode == KEYWORD)
					pPercent = Utilities.Match(key, dream.keyWord);
				else
					pPercent = Utilities.Match(key, dream.explain);

				// percent is written back onto the shared entries; the first match in a search
				// sets it, and later matches in the same search only raise it.
				if (pPercent != 0) {
					// contains compares by identity, because DreamResultInfo does not override
					// equals, so each shared entry is added once.
					if (!resultList.contains(dream) || pPercent > dream.percent)
						dream.percent = pPercent;

					if (!resultList.contains(dream))
						resultList.add(dream);
				}
			}
		}
		return resultList;
	}
}
