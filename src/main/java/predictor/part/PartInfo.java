/*
 * One parsed entry: an hour string and its explanation text.
 */
package predictor.part;

public class PartInfo {
	public String hour;
	public String explain;
}
