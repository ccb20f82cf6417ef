/*
 * One animal pairing entry parsed from XML: two targets, a score and explanation text.
 */
package predictor.match;

public class AnimalInfo
{
	public String target1;
	public String target2;
	public int attraction;
	public String explain;
	
	public AnimalInfo()
	{
		super();
		target1=null;
		target2=null;
		attraction=0;
		explain=null;
	}
}
