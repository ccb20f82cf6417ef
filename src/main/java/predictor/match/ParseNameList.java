/*
 * Parses an XML stream with SAX into NameInfo items, one per Item element, with the Sub,
 * Attraction, Conclusion and Explain attributes; Name is left unset. The constructor parses
 * eagerly, printing any error and keeping the items read so far.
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

public class ParseNameList {
	private List<NameInfo> list;

	public ParseNameList(InputStream is) {
		try {
			list = new ArrayList<NameInfo>();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			sp = spf.newSAXParser();

			sp.parse(is, new EventHandler());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public List<NameInfo> GetList() {
		return list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {
				NameInfo item = new NameInfo();

				// Sub is the key Matcher.GetNameResult compares with its remainder, which lies
				// from 0 to the item count minus one, so only Sub values in that range can ever be
				// selected.
				item.sub = Integer.parseInt(attributes.getValue("Sub"));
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
