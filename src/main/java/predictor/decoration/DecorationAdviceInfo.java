/*
 * One decoration advice pair: a keyword and its explanation text.
 */
package predictor.decoration;

public class DecorationAdviceInfo {
	public String KeyWord;
	public String Explain;
}
