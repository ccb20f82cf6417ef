/*
 * The five elements, each carrying its one-character Chinese name for display and for parsing.
 */
package fate.power;

/**
 * The five elements; toString gives the element's character.
 */
public enum ElementType {
	WOOD("木"), FIRE("火"), EARTH("土"), GOLDEN("金"), WATER("水");

	private final String name;

	ElementType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * The element named by its character (木, 火, 土, 金, 水) or by its constant name; null for anything else.
	 */
	public static ElementType parseString(String s) {
		if (s == null)
			return null;
		s = s.trim();
		for (ElementType e : values()) {
			// Matches the character exactly, or the constant name in any case after trimming, so "
			// golden " and "金" both give GOLDEN.
			if (e.name.equals(s) || e.name().equalsIgnoreCase(s))
				return e;
		}
		return null;
	}
}
