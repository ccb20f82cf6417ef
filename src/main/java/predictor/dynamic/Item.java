/*
 * Pairs a score, defaulting to 50, with its explanation text.
 */
package predictor.dynamic;

public class Item{
	/**
	 * 星座分数
	 */
	public int number=50;
	/**
	 * 解说
	 */
	public String explain="";
}
