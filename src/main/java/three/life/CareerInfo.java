/*
 * Plain data holder that ParseCareer fills from one Item element's PastPoem, PastExplain,
 * CurrentPoem, CurrentExplain and Gong attributes.
 */
package three.life;

public class CareerInfo{
	public String pastPoem;
	public String pastExplain;
	public String currentPoem;
	public String currentExplain;
	public int gong;
}
