/*
 * Finds each person's element from the first character of their lunar year's cycle name. The boy's
 * distance ahead of the girl in the producing cycle becomes a relation key, which
 * Relationship.find looks up.
 */
package past.love;

import android.content.Context;

import java.util.Date;

import fate.power.ElementType;
import fate.power.ReUtils;
import predictor.utilies.Utilities;
import predictor.calendar.XDate;

/**
 * This life's bond of two people, from the elements of their lunar birth years' stems: the same
 * element, one producing (生) or controlling (克) the other.
 */
public class MixCharacter {
	private static final ElementType[] CYCLE = { ElementType.WOOD, ElementType.FIRE, ElementType.EARTH, ElementType.GOLDEN, ElementType.WATER };

	/** girl, boy: solar birth times; the text is the Des of the Item whose Relation is 同, 生, 被生, 克 or 被克 (seen from the girl). */
	public static String getMixCharacter(Date girl, Date boy, int resId, Context context) {
		int g = index(girl), b = index(boy);
		// d is kept in 0 to 4. Girl WOOD with boy FIRE gives 1 (生), with boy EARTH gives 2 (克),
		// with boy GOLDEN gives 3 (被克), and with boy WATER gives 4 (被生).
		int d = ((b - g) % 5 + 5) % 5;
		String[] relations = { "同", "生", "克", "被克", "被生" };
		String des = Relationship.find(resId, context, "Relation", relations[d]);
		return des == null ? "" : des;
	}

	private static int index(Date date) {
		String era = Utilities.GetChineseEra(new XDate(date).getYear());
		ElementType e = ReUtils.GetElementType(era.substring(0, 1));
		for (int i = 0; i < CYCLE.length; i++) {
			if (CYCLE[i] == e)
				return i;
		}
		// An element not found in CYCLE, including null, is treated as WOOD.
		return 0;
	}
}
