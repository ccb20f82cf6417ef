/*
 * Parses an XML stream with SAX in the constructor and exposes the result as a list of attribute
 * maps. Each Data element opens a new map, and each item end appends the current map. getList()
 * returns null if parsing failed before the document started.
 */
package predictor.namer.ui.ad;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseOnline {
	private Map<String, String> map = null;
	private List<Map<String, String>> list = null;

	public ParseOnline(InputStream inputSource) {
		super();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();

			parser.parse(inputSource, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public List<Map<String, String>> getList() {
		return list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startDocument() throws SAXException {
			list = new ArrayList<Map<String, String>>();
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			if (qName.equals("Data")) {
				map = new HashMap<String, String>();
			}
			// Attributes of every element from a Data element on go into the current map; earlier
			// ones are dropped because map is still null, and a repeated name overwrites the
			// earlier value.
			if (attributes != null && map != null) {
				for (int i = 0; i < attributes.getLength(); i++) {
					map.put(attributes.getQName(i), attributes.getValue(i));
				}
			}
			super.startElement(uri, localName, qName, attributes);
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			if (qName.equalsIgnoreCase("item")) {
				list.add(map);
				// A fresh map after each item keeps the next item's attributes separate.
				map = new HashMap<String, String>();
			}
			super.endElement(uri, localName, qName);
		}

	}
}
