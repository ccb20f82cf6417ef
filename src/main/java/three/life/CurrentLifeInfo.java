/*
 * Plain data holder that ParseCurrentLifeTable fills from one Item element's Poem, Gong and
 * Explain attributes.
 */
package three.life;

public class CurrentLifeInfo{
	public String poem;
	public String gong;
	public String explain;
}
