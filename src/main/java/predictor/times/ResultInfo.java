/*
 * Serializable result pairing a luck level with a description text.
 */
package predictor.times;

import fate.power.LuckyLevelType;

import java.io.Serializable;

public class ResultInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Lucky_4 is the default until a caller sets a level.
	 */
	public LuckyLevelType level = LuckyLevelType.Lucky_4;
	public String des;
}
