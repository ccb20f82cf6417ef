/*
 * Serializable summary for a year: a top-level text plus five ResultInfo areas and merged event
 * lists.
 */
package predictor.times;

import fate.power.ShiShengType;

import java.io.Serializable;
import java.util.List;

public class YearDesInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String more;//顶级结果
	public ResultInfo character;//性格
	public ResultInfo career;//事业
	public ResultInfo money;//财富
	public ResultInfo position;//名望
	public ResultInfo love;//爱情
	public List<ShiShengType> mergeEventList;
	public List<Integer> mergeEventPowerList;
}
