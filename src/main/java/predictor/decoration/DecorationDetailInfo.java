/*
 * A decoration entry: name, key, texts, and icon and image names.
 */
package predictor.decoration;

public class DecorationDetailInfo {
	public String Key;
	public String Name;
	public String Introduce;
	public String ShortIntroduce;
	public String Function;
	public String Method;
	public String Icon;
	public String Image;
}
