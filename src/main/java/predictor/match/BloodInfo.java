/*
 * One blood-type pairing entry; Matcher accepts its two targets in either order.
 */
package predictor.match;

public class BloodInfo
{
	public String target1;
	public String target2;
	public int attraction;
	public String conclustion;
	public String explain;
	
	public BloodInfo()
	{
		super();
		target1=null;
		target2=null;
		attraction=0;
		conclustion=null;
		explain=null;
	}
}
