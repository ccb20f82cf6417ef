/*
 * Plain data holder that ParseFutureLife fills from one Item element's Poem, Explain and Type
 * attributes.
 */
package three.life;

public class FutureLifeInfo{
	public String poem;
	public String explain;
	public String type;
}
