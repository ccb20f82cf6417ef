/*
 * Five luck levels. ToValue is ordinal plus one, so the declaration order must not change.
 */
package fate.power;

/**
 * Luck levels from Lucky_1 (worst) to Lucky_5 (best).
 */
public enum LuckyLevelType {
	Lucky_1, Lucky_2, Lucky_3, Lucky_4, Lucky_5;

	/** 1 for Lucky_1 up to 5 for Lucky_5. */
	public int ToValue() {
		return ordinal() + 1;
	}
}
