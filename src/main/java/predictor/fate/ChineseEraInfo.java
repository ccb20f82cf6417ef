/*
 * Pairs a type name with an integer weight that is zero until set.
 */
package predictor.fate;

public class ChineseEraInfo
{
	public String TypeName=null;
	public int Weight = 0;
}
