/*
 * One name-difference entry keyed by sub, the stroke-count remainder that Matcher looks up.
 */
package predictor.match;

public class NameInfo
{
	public String Name;
	public int sub;
	public int attraction;
	public String conclustion;
	public String explain;
	
	public NameInfo()
	{
		super();
		sub=0;
		attraction=0;
		conclustion=null;
		explain=null;
	}
	
	/**
	 * Copies every field into a new instance; the string references are shared with the original.
	 */
	public NameInfo Clone()
	{
		NameInfo result=new NameInfo();
		
		result.Name=this.Name;
		result.sub=this.sub;
		result.attraction=this.attraction;
		result.conclustion=this.conclustion;
		result.explain=this.explain;
		
		return result;
	}
}
