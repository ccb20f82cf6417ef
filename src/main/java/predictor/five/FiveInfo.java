package predictor.five;

public class FiveInfo {
	/**
	 * Element codes 0 to 4 are what getStuff returns; GOOD, BAD and MIDDLE are getResult verdicts.
	 */
	public static final int GOLDEN = 0;//金 
	public static final int WOOD = 1;//木
	public static final int WATER = 2;//水
	public static final int EARTH = 3;//土
	public static final int FIRE = 4;//火
	public static final int GOOD = 5;//吉
	public static final int BAD = 6;//凶
	public static final int MIDDLE = 7;//中
	
	
	public int Stroke;
	public int Stuff;//什么属性
	public int Result; //结果吉还是凶
	public String NameSimple;
	public String NameTradition;
}
