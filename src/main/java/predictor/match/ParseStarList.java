/*
 * Parses an XML stream with SAX into StarInfo items, one per Item element, using the Target1,
 * Target2, Attraction and Explain attributes. Parsing happens in the constructor. Errors are
 * printed, and the list holds the items read before the failure.
 */
package predictor.match;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseStarList {
	private List<StarInfo> list;

	public ParseStarList(InputStream is) {
		try {
			list = new ArrayList();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			sp = spf.newSAXParser();

			sp.parse(is, new EventHandler());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public List<StarInfo> GetList() {
		return list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {
				StarInfo item = new StarInfo();

				// Matcher.GetStarResult compares these targets in stored order only, against the
				// sign names SuperLoveMatch.geStar returns.
				item.target1 = attributes.getValue("Target1");
				item.target2 = attributes.getValue("Target2");
				item.attraction = Integer.parseInt(attributes
						.getValue("Attraction"));
				item.explain = attributes.getValue("Explain");

				list.add(item);
			}

			super.startElement(uri, localName, qName, attributes);
		}
	}
}
