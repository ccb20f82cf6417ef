/*
 * Plain data holder that ParsePastLife fills from one Item element's Poem, Explain and Type
 * attributes.
 */
package three.life;

public class PastLifeInfo{
	public String poem;
	public String explain;
	public String type;
}
