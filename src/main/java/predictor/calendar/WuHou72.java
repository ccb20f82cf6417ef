/*
 * Finds which of the three five-day periods (hou) inside the current solar term a date falls in,
 * and the name of that period. ParseWuHou72 reads the hou names from a raw XML resource into
 * WuHouDataInfo rows keyed by term name. getWuHou72 caches those rows in staticList, loading them
 * once, and pairs them with term start dates from SolarTermsData.X_SOLARTERM_ARRAY. getXXWuHou72
 * instead parses the resource afresh and prints every name with its explanation from
 * NameExplainUtils.
 */
package predictor.calendar;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.fate.CalUtils;

public class WuHou72 {

	/**
	 * Shared cache filled on the first getWuHou72 call; because it is static, the resource ID
	 * passed on later calls is ignored once it holds rows.
	 */
	private static List<WuHouDataInfo> staticList = new ArrayList<WuHou72.WuHouDataInfo>();

	public static void getXXWuHou72(Date date, int ArraryID, Context context) {

		List<WuHou72.WuHouDataInfo> list = new WuHou72.ParseWuHou72(context
				.getResources().openRawResource(ArraryID)).GetList();
		for (int i = 0; i < list.size(); i++) {
			System.out.println(list.get(i).one + "-->"
					+ NameExplainUtils.getTermExplain(list.get(i).one, context).explain);
			System.out.println(list.get(i).two + "-->"
					+ NameExplainUtils.getTermExplain(list.get(i).two, context).explain);
			System.out.println(list.get(i).three + "-->"
					+ NameExplainUtils.getTermExplain(list.get(i).three, context).explain);
		}
	}

	/**
	 * 获取七十二候
	 * 
	 * @param date
	 * @param ArraryID
	 * @return index:返回七十二候的索引
	 */
	public static WuHouInfo getWuHou72(Date date, int ArraryID, Context context) {

		// Time of day is dropped so the day difference below counts whole calendar days against
		// term dates that are stripped the same way.
		Date dateOnly = SolarTermsUtils.RemoveDetail(date);

		if (staticList == null || staticList.size() == 0) {
			staticList = new ParseWuHou72(context.getResources()
					.openRawResource(ArraryID)).GetList();
		}

		WuHouInfo result = new WuHouInfo();

		int startIndex = 0;
		int index = -1;
		int year = CalUtils.getYear(date);
		// Scanning from the start index of the previous year lets a date early in the year find a
		// term that began in the prior year; the first term starting after the date ends the scan,
		// and the one before it is the term in force.
		startIndex = SolarTermsUtils.getStartIndex(year - 1);
		for (int i = startIndex; i < SolarTermsData.X_SOLARTERM_ARRAY.length; i++) {
			if (SolarTermsData.X_SOLARTERM_ARRAY[i].getSolarDate(true)
					.compareTo(dateOnly) > 0) {
				index = i - 1;
				break;
			}
		}

		Date cur = SolarTermsData.X_SOLARTERM_ARRAY[index].getSolarDate(true);
		long cha = dateOnly.getTime() - cur.getTime();
		// Whole days since the term began; with both dates at midnight, 12 days gives day 12 and
		// wuHouIndex 12 / 5 = 2.
		int day = (int) (cha / (1000 * 60 * 60 * 24));
		int wuHouIndex = day / 5;
		// A term can run 15 or more days, so days 15 and later would give 3; they are folded into
		// the last hou, index 2.
		if (wuHouIndex == 3) {
			--wuHouIndex;
		}
		result.index = wuHouIndex;
		result.solarTerm = SolarTermsData.X_SOLARTERM_ARRAY[index].name;

		// 取七十二候的数据
		for (int i = 0; i < staticList.size(); i++) {
			// There is no break, so if several rows share a term name the last one decides hou; if
			// none matches, hou stays null.
			if (staticList.get(i).solarTerm.equals(result.solarTerm)) {
				if (wuHouIndex == 0) {
					result.hou = staticList.get(i).one;
				} else if (wuHouIndex == 1) {
					result.hou = staticList.get(i).two;
				} else {
					result.hou = staticList.get(i).three;
				}
			}
		}

		return result;
	}

	public static class ParseWuHou72 {
		private List<WuHouDataInfo> list;

		/**
		 * Parsing happens in the constructor; on any failure the stack trace is printed and the
		 * list keeps the rows read so far, possibly none.
		 */
		public ParseWuHou72(InputStream inputStream) {
			try {
				list = new ArrayList<WuHouDataInfo>();

				SAXParserFactory factory = SAXParserFactory.newInstance();

				SAXParser parser = factory.newSAXParser();

				parser.parse(inputStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<WuHouDataInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {

				// Each Item element becomes one row; attributes it lacks leave the matching fields
				// null.
				if (localName.equalsIgnoreCase("Item")) {
					WuHouDataInfo info = new WuHouDataInfo();

					info.solarTerm = attributes.getValue("SolarTerm");
					info.one = attributes.getValue("One");
					info.two = attributes.getValue("Two");
					info.three = attributes.getValue("Three");

					list.add(info);
				}

				super.startElement(uri, localName, qName, attributes);
			}
		}
	}

	public static class WuHouInfo {
		/** 候的索引 0 表初候，1表二候，2表三候 */
		public int index;
		/** 节气名 */
		public String solarTerm;
		/** 候名 */
		public String hou;
	}

	public static class WuHouDataInfo {
		/** 节气名 */
		public String solarTerm;
		public String one;
		public String two;
		public String three;
	}
}
