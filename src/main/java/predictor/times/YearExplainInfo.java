/*
 * One age-ranged explanation entry with five level texts, filled by ParseYearExplain.
 */
package predictor.times;

import fate.power.ShiShengType;

public class YearExplainInfo {
	public ShiShengType type;
	/**
	 * Replaces an EndAge of -1 during parsing.
	 */
	public final static int MAX_AGE = 10000;//最大年龄
	public int startAge;
	public int endAge;
	public String level1;
	public String level2;
	public String level3;
	public String level4;
	public String level5;
}
