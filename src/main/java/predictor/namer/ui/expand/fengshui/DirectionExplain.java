/*
 * Plain data holder for one direction's explanation texts and a numeric luck level; its string
 * fields start as empty strings rather than null.
 */
package predictor.namer.ui.expand.fengshui;

public class DirectionExplain {

	public String direction = "";
	public String luck = "";
	public float luckLevel;
	public String function = "";
	public String describe = "";
	public String playTip = "";
	public String method = "";
}
