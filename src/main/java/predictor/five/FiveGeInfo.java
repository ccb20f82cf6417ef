/*
 * Holds one parsed Item entry: its text fields and the Num it is looked up by.
 */
package predictor.five;

public class FiveGeInfo {
	public int Num;
	public String Title;
	public String Conclusion;
	public String Type;
	public String Career;
	public String Family;
	public String Health;
	public String Explain;
}
