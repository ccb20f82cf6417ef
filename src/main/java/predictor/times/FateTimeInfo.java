/*
 * Data holder for decade periods and their per-year entries.
 */
package predictor.times;

public class FateTimeInfo {
	public int[] decadeYears;//十年的流年
	public int[] decadeAges;//起止年龄
	public String[] decadeNames;//干支名称
	public String[] decadeDes;//当前十运的信息
	public YearInfo[] yearInfo;
}
