/*
 * Plain holder for one parsed Item: its Mark, Result text and Score.
 */
package predictor.number;

public class MobileNumberInfo {
	public String Mark;
	public String Explain;
	public String Score;
}
