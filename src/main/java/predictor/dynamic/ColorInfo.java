/*
 * Holds one color record read from XML by ParseColorList, plus four season name constants.
 */
package predictor.dynamic;

public class ColorInfo {

	public static final String SPRING = "spring";
	public static final String SUMMER = "summer";
	public static final String AUTUMN = "autumn";
	public static final String WINTER = "winter";

	/**
	 * 颜色名称
	 */
	public String Color;
	public String Female;
	public String Male;
	public String Season;
}
