/*
 * Holds a sign, a time string and a completion flag.
 */
package predictor.dynamic;

public class TodayInfo {
	public boolean IsFinish = false;
	public String constellation;
	public String Time;
}
