/*
 * Parses an XML stream with SAX into BloodInfo items, one per Item element, reading the Target1,
 * Target2, Attraction, Conclusion and Explain attributes. The constructor does the whole parse. On
 * error it prints the trace and keeps the items read so far.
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

public class ParseBloodList {
	private List<BloodInfo> list;

	public ParseBloodList(InputStream is) {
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

	public List<BloodInfo> GetList() {
		return list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {
				BloodInfo item = new BloodInfo();

				item.target1 = attributes.getValue("Target1");
				item.target2 = attributes.getValue("Target2");
				// Attraction must be an integer string; otherwise parseInt throws and parsing
				// stops, leaving only the earlier items in the list.
				item.attraction = Integer.parseInt(attributes
						.getValue("Attraction"));
				item.conclustion = attributes.getValue("Conclusion");
				item.explain = attributes.getValue("Explain");

				list.add(item);
			}

			super.startElement(uri, localName, qName, attributes);
		}
	}
}
