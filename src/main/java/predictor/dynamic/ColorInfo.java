package predictor.dynamic;

/**
 * Holds one colour entry read from the XML by ParseColorList, with Female, Male and Season copied
 * from its attributes.
 */
public class ColorInfo {

	public static final String SPRING = "spring";
	public static final String SUMMER = "summer";
	/**
	 * The constant name differs from its value, which is spelled "autumn".
	 */
	public static final String AUTUMNM = "autumn";
	public static final String WINTER = "winter";

	/**
	 * 颜色名称
	 */
	public String Color;
	public String Female;
	public String Male;
	public String Season;
}
