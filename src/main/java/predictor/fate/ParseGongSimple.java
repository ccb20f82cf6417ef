/*
 * Parses Item elements of an XML stream into GongInfoSimple records with name, poem, job, health
 * and explanation text. All parsing happens in the constructor. GetList returns the resulting
 * list, which is empty rather than null if parsing fails at the start.
 */
package predictor.fate;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseGongSimple {
	private List<GongInfoSimple> list;

	public ParseGongSimple(InputStream is) {
		try {
			this.list = new ArrayList<GongInfoSimple>();
			SAXParserFactory sfp = SAXParserFactory.newInstance();
			SAXParser sp = sfp.newSAXParser();
			EventHandler eh = new EventHandler();
			sp.parse(is, eh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<GongInfoSimple> GetList() {
		return this.list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {
				GongInfoSimple info = new GongInfoSimple();
				// No value is converted, so a missing attribute is stored as null instead of
				// stopping the parse.
				info.Name = attributes.getValue("Name");
				info.Poem = attributes.getValue("Poem");
				info.Job = attributes.getValue("Job");
				info.Health = attributes.getValue("Health");
				info.Explain = attributes.getValue("Explain");

				list.add(info);
			}

			super.startElement(uri, localName, qName, attributes);
		}
	}

}
