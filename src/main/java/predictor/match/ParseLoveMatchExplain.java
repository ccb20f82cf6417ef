/*
 * Parses an XML stream with SAX into score bands, each Item giving a Start, an End and an Explain
 * text. SuperLoveMatch scans these bands to pick the text for a total score. Parsing runs in the
 * constructor, and errors are printed while keeping the items already read.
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

public class ParseLoveMatchExplain {
	private List<ExplainInfo> list;

	public ParseLoveMatchExplain(InputStream is) {
		try {
			list = new ArrayList<ExplainInfo>();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			sp = spf.newSAXParser();

			sp.parse(is, new EventHandler());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public List<ExplainInfo> GetList() {
		return list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// An element counts as an Item if either its localName or its qName matches, ignoring
			// case.
			if (localName.equalsIgnoreCase("Item")
					|| qName.equalsIgnoreCase("Item")) {
				ExplainInfo item = new ExplainInfo();

				item.start = Integer
						.parseInt(attributes.getValue("Start"));
				item.end = Integer.parseInt(attributes.getValue("End"));
				item.explain = attributes.getValue("Explain");

				list.add(item);
			}

			super.startElement(uri, localName, qName, attributes);
		}
	}

	/**
	 * Inclusive score range start..end mapped to one explanation text.
	 */
	public class ExplainInfo {
		public int start;
		public int end;
		public String explain;

	}
}
