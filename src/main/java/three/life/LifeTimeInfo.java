package three.life;

/**
 * Row of the life-time text table; the caller picks pastYang or pastYin according to isYang, which
 * the parser never sets.
 */
public class LifeTimeInfo{
	/**用神类型（童限、相貌、福德、官禄、远移、疾厄、夫妻、奴婢）*/
	public String type;
	/**过去 阳卦*/
	public String pastYang;
	/**过去 阴卦*/
	public String pastYin;
	/**现在*/
	public String current;
	/**是否是阳卦*/
	public boolean isYang;
}
