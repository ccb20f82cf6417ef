/*
 * Rates a string of number codes against a birth date. getElementList maps each code character
 * through CultureNumber.ToNumber onto the ConstantData.TIAN_GAN table and counts the hits for each
 * of five element types. getExplain and getCodesMark then ask XKeyElement.GetEffect how each
 * element acts on the birthday's year, month, day and hour strings, and pool the counts into yin
 * and yang totals. getExplain turns those totals into a GOOD or BAD text read from an XML raw
 * resource, and getCodesMark turns them into a numeric mark. getYinCount and getYangCount
 * separately count even and odd code values, and each call recomputes everything from the
 * constructor's fields.
 */
package predictor.supernumber;

import android.content.Context;

import fate.power.ElementType;
import fate.power.XKeyElement;
import fate.power.ReUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.utilies.ConstantData;

/**
 * 八字分析.
 * 
 */
public class NumberElement {

	private Context c;
	/**
	 * Raw resource id of the XML file whose Item texts getExplain reads.
	 */
	private int number_element;
	private String codes;
	private Date birthday;
	private String day;

	public NumberElement(Date birthday, String codes, int number_element, Context c) {
		this.codes = codes;
		this.birthday = birthday;
		this.c = c;
		this.number_element = number_element;

		XDate xdate = new XDate(birthday);
		String xday = XEightUtils.getChineseDay(xdate);
		// Keeps only the first character of the day string.
		day = String.valueOf(xday.charAt(0));
	}

	/**
	 * With empty codes every count is 0, so yin equals yang and the BAD text is chosen.
	 */
	public String getExplain() {
		XDate xdate = new XDate(birthday);
		String year = XEightUtils.getChineseYear(xdate, c);
		String month = XEightUtils.getChineseMonth(xdate, c);
		String day = XEightUtils.getChineseDay(xdate);
		String hour = XEightUtils.getChineseHour(xdate);
		List<ElementInfo> elementList = getElementList();
		int yin = 0;
		int yang = 0;
		for (int i = 0; i < elementList.size(); i++) {
			// Only a NEGATIVE effect counts toward yang; every other result counts toward yin.
			int temp = XKeyElement.GetEffect(elementList.get(i).type, year, month, day, hour);
			if (temp == XKeyElement.NEGATIVE) {
				yang += elementList.get(i).count;
			} else {
				yin += elementList.get(i).count;
			}
		}
		String key = "BAD";
		// Ties count as BAD.
		if (yin > yang) {
			key = "GOOD";
		}
		// ParseExplain parses the whole stream in its constructor; a parse failure is printed and
		// leaves only the Items read before it.
		ParseExplain pn = new ParseExplain(c.getResources().openRawResource(number_element));
		List<ExplainInfo> list = pn.GetList();
		String explain = "";
		// The last item with a matching Type wins; with none the explanation is empty.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).type.equals(key)) {
				explain = list.get(i).explain;
			}
		}
		return explain;
	}

	public int getCodesMark() {
		XDate xdate = new XDate(birthday);
		String year = XEightUtils.getChineseYear(xdate, c);
		String month = XEightUtils.getChineseMonth(xdate, c);
		String day = XEightUtils.getChineseDay(xdate);
		String hour = XEightUtils.getChineseHour(xdate);
		List<ElementInfo> elementList = getElementList();
		int yin = 0;
		int yang = 0;
		// This is the same split as in getExplain, so the mark and the GOOD/BAD text rest on
		// identical totals.
		for (int i = 0; i < elementList.size(); i++) {
			int temp = XKeyElement.GetEffect(elementList.get(i).type, year, month, day, hour);
			if (temp == XKeyElement.NEGATIVE) {
				yang += elementList.get(i).count;
			} else {
				yin += elementList.get(i).count;

			}
		}

		int markTemp = 0;
		// Each extra yin element adds 10 to a base of 60, e.g. yin 4 and yang 2 give 80.
		int diff = (yin - yang) * 10 + 60;
		// Negative or zero diff scores 50, diff from 50 to 100 is used directly and above 100 clamps to
		// 100; diff 1..49 falls back to 60.
		if (diff <= 0) {
			markTemp = 50;
		} else if (diff <= 0 || diff >= 50) {
			if (diff > 100) {
				markTemp = 100;
			} else {
				markTemp = diff;
			}
		} else {
			markTemp = 60;
		}

		// A bonus of 0..9 from the last digit of yin*yang, with the sum capped at 100.
		int plus = (yin * yang) % 10;
		// Continuing the example, yin 4 and yang 2 give 80 plus 8 % 10 = 8, so 88. With empty
		// codes both totals are 0, and the mark is 60.
		markTemp = markTemp + plus;
		if (markTemp > 100) {
			markTemp = 100;
		}

		return markTemp;
	}

	/**
	 * Returns exactly five entries in the fixed order of the types below, each holding how many
	 * code characters fall in that element.
	 */
	public List<ElementInfo> getElementList() {
		List<ElementInfo> list = new ArrayList<ElementInfo>();

		ElementType[] types = new ElementType[] { ElementType.GOLDEN, ElementType.WOOD, ElementType.WATER, ElementType.FIRE, ElementType.EARTH };

		for (int i = 0; i < 5; i++) {
			ElementInfo info = new ElementInfo();
			int count = 0;
			for (int k = 0; k < codes.length(); k++) {
				// Shifting by 9 mod 10 maps number 1 to stem index 0 and 0 to index 9.
				int gan = (CultureNumber.ToNumber(codes.charAt(k)) + 9) % 10;
				if (ReUtils.GetElementType(ConstantData.TIAN_GAN[gan]) == types[i]) {
					count++;
				}
			}

			info.type = types[i];
			info.count = count;

			list.add(info);
		}

		return list;
	}

	public int getYinCount() {
		return getYinYangCount(true);
	}

	public int getYangCount() {
		return getYinYangCount(false);
	}

	/**
	 * Even values count as yin and odd values as yang, and every character is counted on exactly
	 * one side.
	 */
	private int getYinYangCount(boolean isYin) {
		int count = 0;
		for (int i = 0; i < codes.length(); i++) {
			// As written, this test is true only for '0'; every other digit goes through
			// ABC2Number.
			boolean isNum = (codes.charAt(i) >= '0' && codes.charAt(i) <= '0');
			// The -1 is always overwritten by one of the two branches before the parity test.
			int number = -1;
			if (isNum) {
				number = codes.charAt(i) - '0';
			} else {
				number = CultureNumber.ABC2Number(codes.charAt(i));
			}

			if (isYin) {
				if (number % 2 == 0) {
					count++;
				}
			} else {
				if (number % 2 != 0) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * One element type paired with the number of code characters that map to it.
	 */
	public static class ElementInfo {

		public ElementType type;
		public int count;
	}

	/**
	 * Holds the Type and Explain attributes of one Item element; getExplain compares Type with
	 * GOOD or BAD.
	 */
	public static class ExplainInfo {

		public String type;
		public String explain;
	}

	public static class ParseExplain {

		private List<ExplainInfo> list;

		public ParseExplain(InputStream inStream) {
			try {
				// The list is created before parsing, so GetList returns a list even when parsing
				// throws.
				list = new ArrayList<ExplainInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(inStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<ExplainInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {

			@Override
			public void startElement(String namespaceURI, String localName, String qName, Attributes attrs) throws SAXException {

				// Checking both names lets the match work whether or not the parser fills
				// localName, which a parser without namespace awareness may leave empty.
				if (localName.equalsIgnoreCase("Item") || qName.equalsIgnoreCase("Item")) {
					ExplainInfo info = new ExplainInfo();
					info.type = attrs.getValue("Type");
					info.explain = attrs.getValue("Explain");
					list.add(info);
				}
				super.startElement(namespaceURI, localName, qName, attrs);
			}
		}
	}
}
