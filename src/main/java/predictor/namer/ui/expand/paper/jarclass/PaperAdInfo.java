/*
 * Plain holder for one item's title, id, question and answer strings.
 */
package predictor.namer.ui.expand.paper.jarclass;

public class PaperAdInfo {
	public String title;//标题
	public String id;
	public String question;//具体问题
	public String answer;//答案
}
