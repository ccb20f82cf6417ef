package three.life;

public class ThreeLifeAnimalInfo {
	/**
	 * Lookup key in getAnimalInfo, compared against the animal matched to the birth-year branch.
	 */
	public String currentAnimal;//当前动物
	public String pastAnimal;//前世动物
	public String poem;//对应的诗
	public String explain;//解释部分
}
