/*
 * Pairs a type name and a weight with integer Start and End values.
 */
package predictor.fate;

public class ChineseHourInfo
{
	public String TypeName;
	public int Start;
	public int End;
	public int Weight;
}
