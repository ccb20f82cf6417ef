/*
 * Holds one Item parsed by ParseFateStar; each level text is null when its attribute is absent.
 */
package fate.star;

/**
 * A fate star's name and its explanation for each luck level (level 3 has none).
 */
public class FateStarExplainInfo {
	public FateStarType type;
	public String name;
	public String level1;
	public String level2;
	public String level4;
	public String level5;
}
