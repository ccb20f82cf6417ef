/*
 * One star-sign pairing entry; explain starts as an empty string, not null.
 */
package predictor.match;

public class StarInfo
{
	public String target1;
	public String target2;
	public int attraction;
	public String explain;
	
	public StarInfo()
	{
		super();
		target1=null;
		target2=null;
		attraction=0;
		explain="";
	}
}
