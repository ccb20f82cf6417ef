/*
 * Builds the favourable (Yi) and unfavourable (Ji) activity lists, plus GoodGod and BadGod lists,
 * for one month and day by SAX-parsing an XML raw resource, then ranks Yi and Ji by weights read
 * from a second XML resource. Building an instance fills four lists through the inner ParseYiJI
 * handler, rewrites each Yi and Ji entry to the shortName returned by
 * NameExplainUtils.getYiJiExplain, and sorts both with sortList. The static getYiSimple and
 * getJiSimple do the same for a single list without an instance. Weights live in the static
 * eventList cache, which ParseNewYiJI loads on first use and every caller of getOrder shares.
 */
package predictor.calendar;

import android.content.Context;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.utilies.X;

public class YiJi implements Serializable {

	
	/**
	 * Weight record for one activity; natural order is ascending by order, e.g. orders 3 and 7
	 * compare as 3-7 = -4, so the first sorts ahead.
	 */
	public static class EventInfo implements Comparable<EventInfo>{		
		public String event;
		public String shortName;
		public boolean isPopular;
		public int order;
		@Override
		public int compareTo(EventInfo eventInfo) {
			return this.order-eventInfo.order;
		}
		
	}
	/**
	 * Process-wide weight cache filled by ParseNewYiJI; being static, it is shared by all
	 * instances and is not written when an instance is serialized.
	 */
	private static List<EventInfo> eventList = new ArrayList<EventInfo>();
		
	private List<String> yiList = new ArrayList<String>();
	private List<String> jiList = new ArrayList<String>();
	private List<String> goodGodList = new ArrayList<String>();
	private List<String> badGodList = new ArrayList<String>();

	/**
	 * Month with 月 appended, and the day text; ParseYiJI's handler compares each Item's Month and
	 * Day attributes against these, so both must be set before parsing starts.
	 */
	private String diziMonth;
	private String chineseDay;

	public YiJi(String month, String day, int yiJiId, int order, Context context) {
		this.diziMonth = month + "月";
		this.chineseDay = day;
		// Errors while reading or parsing are only logged; the lists then keep whatever entries
		// were added, possibly none, and the renaming and sorting below still run.
		try {
			new ParseYiJI(X.Decode(context.getResources().openRawResource(yiJiId), context));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误：" + e.getMessage());
		}
		
		// Replaces each raw entry in place with the shortName of its explanation, so sortList
		// looks up weights by short name, the key getOrder matches against.
		for(int i = 0 ; i < yiList.size() ; i++){
			yiList.set(i, NameExplainUtils.getYiJiExplain(yiList.get(i), order, context).shortName);
		}
		
		for(int i = 0 ; i < jiList.size() ; i++){
			jiList.set(i, NameExplainUtils.getYiJiExplain(jiList.get(i), order, context).shortName);
		}
		
		// order is passed as sortList's eventId, so it also selects the weight resource if the
		// cache is still empty.
		yiList = sortList(yiList, order, context);
		jiList = sortList(jiList, order, context);
	}
		
	public static List<EventInfo> getEventList(int eventId, Context context) {
		// The resource is read only while the cache is null or empty; after a load that added any
		// item, later calls return the cached list whatever eventId they pass, and a load that
		// added nothing is retried on the next call.
		if (eventList == null || eventList.size() == 0) {
			eventList = new ArrayList<YiJi.EventInfo>();

			try {
				new ParseNewYiJI(X.Decode(context.getResources().openRawResource(eventId), context));
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("错误" + e.getMessage());
			}
		}

		return eventList;
	}

	/**
	 * 得到宜忌对应的level
	 * 
	 * @param shortName
	 * @param eventId
	 * @param context
	 * @return
	 */

	public static int getOrder(String shortName, int eventId, Context context) {
		// Names with no matching shortName get 100; when a shortName appears twice, the first one
		// in file order wins.
		int result = 100;
		List<EventInfo> eventInfos = getEventList(eventId, context);

		for (int i = 0; i < eventInfos.size(); i++) {
			if (eventInfos.get(i).shortName.equals(shortName)) {
				result = eventInfos.get(i).order;
				break;
			}
		}
		return result;
	}

	public static List<String> sortList(List<String> list, int eventId, Context context) {
		// In-place ascending exchange sort by weight, calling getOrder twice per comparison, each
		// a linear scan of the cache. With weights A=5, B=2 and unknown C=100, [A,B,C] becomes
		// [B,A,C] at i=0 and nothing moves at i=1. Equal weights can still end up reordered, e.g.
		// [A3,B3,C1] gives [C,B,A]; the list passed in is the one returned.
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = i + 1; j < list.size(); j++) {
				if (getOrder(list.get(j), eventId, context) < getOrder(list.get(i), eventId, context)) {
					String temp = list.get(j);
					list.set(j, list.get(i));
					list.set(i, temp);
				}
			}
		}
		return list;
	}

	/**
	 * Builds only the Yi list for the day through ParseSimpleYiJi, without a YiJi instance; on any
	 * error the list as it stands, possibly empty, is still sorted and returned.
	 */
	public static List<String> getYiSimple(String month, String day, int yiJiId, int order, Context context) {
		String diziMonth = month + "月";
		String chineseDay = day;

		List<String> result = new ArrayList<String>();

		try {
			ParseSimpleYiJi parseSimpleYiJi = new ParseSimpleYiJi(diziMonth, chineseDay, true,
					X.Decode(context.getResources().openRawResource(yiJiId), context));
			result = parseSimpleYiJi.GetList();
			
			for(int i = 0 ; i < result.size() ; i++){
				result.set(i, NameExplainUtils.getYiJiExplain(result.get(i), order, context).shortName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误" + e.getMessage());
		}
		
		return sortList(result, order, context);
	}

	/**
	 * Same as getYiSimple except that it passes false instead of true as ParseSimpleYiJi's third
	 * argument.
	 */
	public static List<String> getJiSimple(String month, String day, int yiJiId, int order, Context context) {
		String diziMonth = month + "月";
		String chineseDay = day;

		List<String> result = new ArrayList<String>();

		try {
			ParseSimpleYiJi parseSimpleYiJi = new ParseSimpleYiJi(diziMonth, chineseDay, false,
					X.Decode(context.getResources().openRawResource(yiJiId), context));
			result = parseSimpleYiJi.GetList();
			
			for(int i = 0 ; i < result.size() ; i++){
				result.set(i, NameExplainUtils.getYiJiExplain(result.get(i), order, context).shortName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误" + e.getMessage());
		}
		
		return sortList(result, order, context);
	}
	
	public List<String> getYiList() {
		return yiList;
	}

	public List<String> getJiList() {
		return jiList;
	}

	public List<String> getGoodGodList() {
		return goodGodList;
	}

	public List<String> getBadGodList() {
		return badGodList;
	}

	/**
	 * A non-static inner class, so its handler reads the enclosing instance's month and day and
	 * appends straight into its four lists. Parse errors are caught and printed here and never
	 * reach the YiJi constructor.
	 */
	public class ParseYiJI {

		public ParseYiJI(InputStream inputXML) {
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				EventHandler iHandler = new EventHandler();
				parser.parse(inputXML, iHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes)
					throws SAXException {
				// Checks both localName and qName because which one the parser fills depends on
				// whether it is namespace aware.
				if (localName.equalsIgnoreCase("Item") || qName.equalsIgnoreCase("Item")) {
					String month = attributes.getValue("Month");
					String day = attributes.getValue("Day");
					// Every matching Item appends, so duplicate rows give duplicate entries. split
					// drops trailing empty strings, so "a#b#" yields two entries, while an empty
					// attribute yields one empty entry; a missing attribute makes getValue return
					// null, and the split then throws, ending the parse with the lists partly
					// filled.
					if (diziMonth.equals(month) && chineseDay.equals(day)) {
						String[] yi = attributes.getValue("Yi").split("#");
						for (int i = 0; i < yi.length; i++) {
							yiList.add(yi[i]);
						}
						String[] ji = attributes.getValue("Ji").split("#");
						for (int i = 0; i < ji.length; i++) {
							jiList.add(ji[i]);
						}
						String[] goodGod = attributes.getValue("GoodGod").split("#");
						for (int i = 0; i < goodGod.length; i++) {
							goodGodList.add(goodGod[i]);
						}
						String[] badGod = attributes.getValue("BadGod").split("#");
						for (int i = 0; i < badGod.length; i++) {
							badGodList.add(badGod[i]);
						}
					}
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}

	public static class ParseNewYiJI {

		public ParseNewYiJI(InputStream inputXML) {
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				EventHandler iHandler = new EventHandler();
				parser.parse(inputXML, iHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes)
					throws SAXException {
				if (localName.equalsIgnoreCase("Item") || qName.equalsIgnoreCase("Item")) {
					EventInfo eventInfo = new EventInfo();					
					eventInfo.event = attributes.getValue("Event");
					eventInfo.shortName = attributes.getValue("ShortName");
					// Popular is true only for exactly "1"; a Weight that is not an integer throws
					// NumberFormatException, which stops the parse and keeps only the items
					// already added.
					eventInfo.isPopular = attributes.getValue("Popular").equals("1");
					eventInfo.order = Integer.parseInt(attributes.getValue("Weight"));					
					// Writes straight into the static cache that getEventList has just reset.
					YiJi.eventList.add(eventInfo);
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}

}
