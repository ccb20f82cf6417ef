/*
 * Per-year record of age, luck values, name, short description and events.
 */
package predictor.times;

import fate.power.LuckyLevelType;
import fate.power.ShiShengType;

import java.util.ArrayList;
import java.util.List;

public class YearInfo {
	public int year;
	public int age;
	public int luckyLevel;
	public String yearName;
	public String simpleDes;
	
	/**
	 * Both event lists start empty, so callers can add entries without a null check.
	 */
	public List<Integer> eventPowerList = new ArrayList<Integer>();
	public List<ShiShengType> eventList = new ArrayList<ShiShengType>();

	public LuckyLevelType type;
	
	public YearDesInfo desInfo;
}
