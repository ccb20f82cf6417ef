/*
 * A plain holder filled field by field. The distance fields use the three constants below, ordered
 * from nearest (1) to farthest (3).
 */
package fate.marriage;

/**
 * The future spouse read from a chart: scores from 0 to 100, how near the spouse is met and lives,
 * two favourable directions and the description.
 */
public class FutureMateInfo {
	/** Met among colleagues, classmates or neighbours, born in the same county. */
	public static final int TOO_NEAR = 1;
	public static final int NEAR = 2;
	/** Met by chance or through others, from another city or province. */
	public static final int FAR = 3;

	public int Beauty;
	public int Skin;
	public int Gentle;
	/**
	 * Money is a float, unlike the other scores, and goes to GetMoneyDes's float parameter.
	 */
	public float Money;
	public int LiveDistance = NEAR;
	public int LocationDistance = NEAR;
	public String Direction1;
	public String Direction2;
	public String Des;
}
