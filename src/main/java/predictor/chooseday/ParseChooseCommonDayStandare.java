/*
 * Parses the whole stream once, in the constructor, with SAX. Each Item element becomes a
 * StandareInfo that is appended in document order, and GetList hands out that same list.
 */
package predictor.chooseday;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the standards of choosing a day: Item elements with the attributes Type, Mark1 and
 * Explain1 (when the standard is met) and Mark2 and Explain2 (when it is not).
 */
public class ParseChooseCommonDayStandare {

	public static class StandareInfo {
		public String type;
		public int mark1;
		public String explain1;
		public int mark2;
		public String explain2;
	}

	private final List<StandareInfo> list = new ArrayList<StandareInfo>();

	public ParseChooseCommonDayStandare(InputStream is) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness makes the parser fill localName, which the handler matches on;
			// without it localName may come through empty.
			spf.setNamespaceAware(true);
			spf.newSAXParser().parse(is, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attrs) {
					// Other elements are skipped, and the name match ignores case.
					if (localName.equalsIgnoreCase("Item")) {
						StandareInfo info = new StandareInfo();
						info.type = attrs.getValue("Type");
						// A missing or non-numeric Mark1 or Mark2 throws here and ends the parse;
						// the catch below keeps the items added before it.
						info.mark1 = Integer.parseInt(attrs.getValue("Mark1"));
						info.explain1 = attrs.getValue("Explain1");
						info.mark2 = Integer.parseInt(attrs.getValue("Mark2"));
						info.explain2 = attrs.getValue("Explain2");
						list.add(info);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the live list, not a copy; it is empty if parsing failed on the first Item.
	 */
	public List<StandareInfo> GetList() {
		return list;
	}
}
