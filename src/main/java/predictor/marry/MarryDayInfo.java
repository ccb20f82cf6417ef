/*
 * Plain holder for one wedding-day row's labelled display strings, filled by ParseMarry.
 */
package predictor.marry;

public class MarryDayInfo
{
	public String oldDay;
	public String nowDay;
	public String animal;
	public String good;
	public String bad;
}
