/*
 * Derives a past-life or next-life relation type from summed lunar date fields and fetches its
 * text from raw XML resources. find is the lookup shared with IdentityUtils and MixCharacter. On
 * every call, readItems parses the resource into one attribute map per Item, and find returns the
 * Des of the first map whose attributes match every given pair.
 */
package past.love;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import predictor.calendar.XDate;

/**
 * The relationship of two people in their past and next lives, from their lunar birthdays.
 */
public class Relationship {
	static final String[] PAST = { "夫妻", "恋人", "青梅竹马", "陌生人" };
	static final String[] FUTURE = { "夫妻", "恋人", "同学", "同事", "朋友" };

	/** boy and girl: solar birth times. */
	public static String getRelationshipType(Date boy, Date girl, boolean isPast, Context context) {
		XDate b = new XDate(boy), g = new XDate(girl);
		String[] types = isPast ? PAST : FUTURE;
		// Example for a past life: months 2 and 4 with days 10 and 1 sum to 17, and 17 % 4 = 1
		// gives 恋人.
		int sum = isPast ? b.getMonth() + b.getDay() + g.getMonth() + g.getDay() : b.getDay() + g.getDay() + b.getHour() / 2 + g.getHour() / 2;
		return types[sum % types.length];
	}

	/**
	 * The past-life story of a relationship; its text names the user's past identity first and the
	 * other's second (the user is the girl when isFemale).
	 */
	public static String getPastRelationshipDes(String girlIdentity, String boyIdentity, String relation, int resId, boolean isFemale, Context context) {
		String des = find(resId, context, "Relation", relation);
		if (des == null)
			return "";
		// The text takes the user's identity in its first format slot and the other person's in
		// the second, whichever sex the user is.
		return isFemale ? String.format(des, girlIdentity, boyIdentity) : String.format(des, boyIdentity, girlIdentity);
	}

	public static String getFutureRelationshipDes(String relation, int resId, Context context) {
		String des = find(resId, context, "Relation", relation);
		return des == null ? "" : des;
	}

	/** The Des of the first Item of the raw XML resource whose attributes have the given values (pairs of name and value). */
	static String find(int resId, Context context, String... keyValues) {
		for (Map<String, String> item : readItems(resId, context)) {
			boolean match = true;
			// A trailing name without a value is ignored, and a null expected value never matches.
			// With no pairs at all, the first Item matches.
			for (int i = 0; i + 1 < keyValues.length; i += 2)
				match &= keyValues[i + 1] != null && keyValues[i + 1].equals(item.get(keyValues[i]));
			if (match)
				return item.get("Des");
		}
		return null;
	}

	static List<Map<String, String>> readItems(int resId, Context context) {
		final List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		try {
			// Every call reopens and reparses the resource; nothing is cached, and a failure
			// returns the items read so far.
			InputStream is = context.getResources().openRawResource(resId);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.newSAXParser().parse(is, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attrs) {
					if (!localName.equalsIgnoreCase("Item"))
						return;
					Map<String, String> item = new HashMap<String, String>();
					for (int i = 0; i < attrs.getLength(); i++)
						item.put(attrs.getLocalName(i), attrs.getValue(i));
					items.add(item);
				}
			});
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
}
