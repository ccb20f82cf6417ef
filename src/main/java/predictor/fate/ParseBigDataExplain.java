/*
 * Reads Item elements from an XML stream into ExplainInfo records, each holding a numeric range, a
 * gender code and an explanation. All parsing runs in the constructor, and GetList then returns
 * what was collected.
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

public class ParseBigDataExplain {
	private List<ExplainInfo> list;

	/**
	 * Errors are printed and swallowed, and because the list exists first, a failed parse yields
	 * the items read before the error, never null.
	 */
	public ParseBigDataExplain(InputStream is) {
		try {
			this.list = new ArrayList<ExplainInfo>();
			SAXParserFactory sfp = SAXParserFactory.newInstance();
			SAXParser sp = sfp.newSAXParser();
			EventHandler eh = new EventHandler();
			sp.parse(is, eh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<ExplainInfo> GetList() {
		return list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// Checking both names lets Item be found whether the parser reports it as the local
			// name or the qualified name.
			if (localName.equalsIgnoreCase("Item")
					|| qName.equalsIgnoreCase("Item")) {
				ExplainInfo info = new ExplainInfo();
				// Start, End and Gender must be integer text, and a missing or non-numeric one
				// throws, which ends the parse.
				info.start = Integer.parseInt(attributes.getValue("Start"));
				info.end = Integer.parseInt(attributes.getValue("End"));
				info.gender = Integer.parseInt(attributes.getValue("Gender"));
				info.explain = attributes.getValue("Explain");
				list.add(info);
			}

			super.startElement(uri, localName, qName, attributes);
		}
	}

	public class ExplainInfo {
		public static final int FEMAEL = 0;
		public static final int MALE = 1;
		public static final int BOTH = 2;
		public int start;
		public int end;
		public int gender; // 0 female,1 male 2 both
		public String explain;
	}
}
