/*
 * Picks a past-life or next-life identity from fixed lists by summing fields of the lunar birth
 * date. getIdentityDes then looks up that identity's text in an XML resource through
 * Relationship.find.
 */
package past.love;

import android.content.Context;

import java.util.Date;

import predictor.calendar.XDate;

/**
 * A person's identity in the past or the next life, from the lunar birthday.
 */
public class IdentityUtils {
	private static final String[] MALE_PAST = { "读书人", "穷人子弟", "商人", "官员" };
	private static final String[] FEMALE_PAST = { "村妇", "大家闺秀", "大小姐" };
	private static final String[] FUTURE = { "公务员", "上班族", "总裁" };

	/** birthday: solar birth time. */
	public static String getIdentityType(Date birthday, boolean isFemale, boolean isPast, Context context) {
		XDate x = new XDate(birthday);
		String[] names = isPast ? (isFemale ? FEMALE_PAST : MALE_PAST) : FUTURE;
		// Past lives use the lunar month plus the day; for example, month 3 and day 5 give 8, and
		// 8 % 4 picks 读书人 for a man. The next life uses the day plus half the hour, plus 1 for a
		// woman.
		int n = isPast ? x.getMonth() + x.getDay() : x.getDay() + x.getHour() / 2 + (isFemale ? 1 : 0);
		return names[n % names.length];
	}

	/** The description of that identity in the raw XML resource (Item Name, Sex male|female, Time past|future, Des). */
	public static String getIdentityDes(Date birthday, boolean isFemale, boolean isPast, int resId, Context context) {
		// All three pairs must match, so the resource needs an Item for each combination of name,
		// sex and time; a miss gives an empty string.
		String des = Relationship.find(resId, context, "Name", getIdentityType(birthday, isFemale, isPast, context), "Sex",
				isFemale ? "female" : "male", "Time", isPast ? "past" : "future");
		return des == null ? "" : des;
	}
}
