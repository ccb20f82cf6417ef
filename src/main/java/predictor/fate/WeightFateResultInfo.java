/*
 * Result record filled by ParseFateList, one per Item for each gender.
 */
package predictor.fate;

public class WeightFateResultInfo {
	public int weight;
	public String conclusion;
	public String[] advantages;
	public String explain;
	public String mark;
	public int top;
	public int bigDataWeight;//表示大数据权重
}
