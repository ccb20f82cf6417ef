/*
 * Parses the XML bytes eagerly in the constructor, adding one EasyInfo per Item element. Failures
 * are only printed, and the list keeps whatever was read before them.
 */
package predictor.LZCalendar;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the list of almanac events: Item elements with the attributes Key, IsUse (true|false)
 * and Des. No data (null) gives an empty list.
 */
public class ParseYiJiList {
	private final List<EasyInfo> list = new ArrayList<EasyInfo>();

	public ParseYiJiList(byte[] data) {
		// With no data the list stays empty, not null.
		if (data == null)
			return;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.newSAXParser().parse(new ByteArrayInputStream(data), new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attrs) {
					if (localName.equalsIgnoreCase("Item")) {
						EasyInfo info = new EasyInfo();
						info.key = attrs.getValue("Key");
						// Only true, in any case, counts; a missing or different value gives
						// false.
						info.isUse = "true".equalsIgnoreCase(attrs.getValue("IsUse"));
						info.des = attrs.getValue("Des");
						list.add(info);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<EasyInfo> GetList() {
		return list;
	}
}
