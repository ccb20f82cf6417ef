package predictor.dynamic;

/**
 * The fields stay null until GetYearInfo assigns each Item.
 */
public class YearInfo {
	public Item conclusion=null;//"整体概况"
	public Item study=null;//功课学业
	public Item job=null;//工作职场
	public Item money=null;//金钱理财
	public Item love=null;//恋爱婚姻
}
