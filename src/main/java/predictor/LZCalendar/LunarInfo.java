package predictor.LZCalendar;

import java.io.Serializable;
import java.util.List;

public class LunarInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String modernString;//当前所计算的新日
	public String lunarString;//对应的阴历日期
	public String badAnimal;//忌的生肖
	public String pzbj;//彭祖百忌
	public String badPosition;//忌门位
	public String luckyPosition;//开门位
	
	/**
	 * The lists hold only entries enabled in the resource file, and luckyTime has 12 entries when
	 * filled.
	 */
	public List<EventInfo> goodList;//宜
	public List<EventInfo> badList;//忌
	
	public List<String> luckyTime;//所有的吉时
	public String luckyColor;//开运颜色
}
