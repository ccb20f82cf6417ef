/*
 * Finds animals related to a year label through TDReUtils relation types. It uses only the label's
 * second character and reads ANIMALS at the same index as the matched DI_ZI entry.
 */
package predictor.calendar;

import fate.power.TDReUtils;
import fate.power.TDRelationType;

import predictor.utilies.ConstantData;

public class LuckyAnimal {
	
	/**
	 * 根据年支找三合的两个生肖
	 */
	public static String[] getLuckyAnimal3(String birtinForYear) {
		String[] luckyAnimal = new String[2];
		for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
			// Tests every ordered pair of branches without stopping at a match, so the last
			// matching pair in loop order is kept; with no match both slots stay null.
			for (int j = 0; j < ConstantData.DI_ZI.length; j++) {
				TDRelationType currType = TDReUtils.GetDiziType(String.valueOf(birtinForYear.charAt(1)), ConstantData.DI_ZI[i], ConstantData.DI_ZI[j]);
				if (currType == TDRelationType.ZShanhe_Earth
						|| currType == TDRelationType.ZShanhe_Fire
						|| currType == TDRelationType.ZShanhe_Golden
						|| currType == TDRelationType.ZShanhe_Water
						|| currType == TDRelationType.ZShanhe_Wood) {
					luckyAnimal[0] = ConstantData.ANIMALS[i];
					luckyAnimal[1] = ConstantData.ANIMALS[j];
				}
			}
		}
		return luckyAnimal;
	}
	
	
	/**
	 * 根据年支，找本命福星（六合）
	 */
	public static String getLuckyAnimal6(String birtinForYear) {
		String luckyAnimal = "";
		// The last branch with any of the five ZLiuhe types wins; an empty string comes back when
		// none matches.
		for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
			TDRelationType currType = TDReUtils.GetDiziType(String.valueOf(birtinForYear.charAt(1)), ConstantData.DI_ZI[i]);
			if (currType == TDRelationType.ZLiuhe_Earth
					|| currType == TDRelationType.ZLiuhe_Fire
					|| currType == TDRelationType.ZLiuhe_Golden
					|| currType == TDRelationType.ZLiuhe_Water
					|| currType == TDRelationType.ZLiuhe_Wood) {
				luckyAnimal = ConstantData.ANIMALS[i];
			}
		}
		return luckyAnimal;
	}
}
