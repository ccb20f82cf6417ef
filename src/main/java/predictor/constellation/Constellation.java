/*
 * Finds an entry in the shared ConstantData.ConstellationResultList, which is filled elsewhere
 * before use, by keyword, by index or by date.
 */
package predictor.constellation;

import java.util.Date;

import predictor.utilies.ConstantData;

public class Constellation {

	public static ConstellationResultInfo GetResult(String sCode)
	{
		ConstellationResultInfo info;
		for (int i = 0; i < ConstantData.ConstellationResultList.size(); i++) {
			info = ConstantData.ConstellationResultList.get(i);
			// The match is exact and case-sensitive; the first hit wins, and null means no entry
			// matched.
			if (info.keyWord.equals(sCode))
				return info;
		}

		return null;
	}

	public static ConstellationResultInfo GetResult(int id)
	{
		return ConstantData.ConstellationResultList.get(id);
	}

	public static ConstellationResultInfo GetResult(Date date)
	{
		ConstellationResultInfo info;
		for (int i = 0; i < ConstantData.ConstellationResultList.size(); i++) {
			info = ConstantData.ConstellationResultList.get(i);
			// Both bounds are inclusive and compare full dates, year included; the first range
			// that holds the date wins.
			if (date.compareTo(info.start) >= 0 && date.compareTo(info.end) <= 0)
				return info;
		}
		return null;
	}
}
