/*
 * Holds one entry whose Elements key is matched against three joined element characters.
 */
package predictor.five;

public class ThreeInfo {
	public String Elements;
	public String Type;
	public String Explain;
}
