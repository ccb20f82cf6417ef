/*
 * Parses an XML stream with SAX into a list of AnimalInfo, one per Item element, reading the
 * Target1, Target2, Attraction and Explain attributes. The whole parse runs in the constructor.
 * Any error is printed, and GetList then returns the items read before the failure.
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

public class ParseAnimalList {
	private List<AnimalInfo> list;

	public ParseAnimalList(InputStream is) {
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

	public List<AnimalInfo> GetList() {
		return list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {
				AnimalInfo item = new AnimalInfo();

				item.target1 = attributes.getValue("Target1");
				item.target2 = attributes.getValue("Target2");
				// A missing or non-numeric Attraction makes parseInt throw, which ends the parse
				// at this item.
				item.attraction = Integer.parseInt(attributes
						.getValue("Attraction"));
				item.explain = attributes.getValue("Explain");

				list.add(item);
			}

			super.startElement(uri, localName, qName, attributes);
		}
	}
}
