/*
 * One constellation entry read from XML: a keyword, its text, a date range and three scores.
 */
package predictor.constellation;

import java.util.Date;

public class ConstellationResultInfo {
	public String keyWord;
	public String explain;
	public Date start;
	public Date end;
	public int jealousness = 0;
	public int focus = 0;
	public int friend = 0;
}
