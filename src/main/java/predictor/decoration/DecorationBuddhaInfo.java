/*
 * A decoration entry: its texts, icon and image names, and an array of animal values.
 */
package predictor.decoration;

public class DecorationBuddhaInfo {
	public String Key;
	public String Name;
	public String Introduce;
	public String ShortIntroduce;
	public String Function;
	public String Method;
	public String Icon;
	public String Image;
	public String[] Animals;
}
