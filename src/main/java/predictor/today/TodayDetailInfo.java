/*
 * Serializable pair of a day's LunarInfo and DayInfo, held in public fields.
 */
package predictor.today;

import java.io.Serializable;

import predictor.LZCalendar.LunarInfo;
import predictor.dynamic.DayInfo;

public class TodayDetailInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public LunarInfo lunarInfo;
	
	public DayInfo starInfo;
}
