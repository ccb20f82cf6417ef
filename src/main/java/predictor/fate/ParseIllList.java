/*
 * Parses Item elements of an XML stream into IllInfo records keyed by a tianGan character, each
 * with a score, a detail phrase and illness text. IllUtils selects one record by tianGan and
 * scales its top by age.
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

public class ParseIllList {
	private List<IllInfo> list;

	public ParseIllList(InputStream is) {
		try {
			this.list = new ArrayList<IllInfo>();
			SAXParserFactory sfp = SAXParserFactory.newInstance();
			SAXParser sp = sfp.newSAXParser();
			EventHandler eh = new EventHandler();
			sp.parse(is, eh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<IllInfo> GetList() {
		return list;
	}

	/**
	 * IllInfo is an inner class, so instances are created through a ParseIllList object, as the
	 * handler below does.
	 */
	public class IllInfo {
		
		public double top;
		public String tianGan;
		public String detail;
		public String ill;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")
					|| qName.equalsIgnoreCase("Item")) {
				IllInfo info = new IllInfo();
				// Top must be integer text, and it is held as a double, which lets the scaled
				// value from IllUtils.getPossibility be written back into it.
				info.top = Integer.parseInt(attributes.getValue("Top"));
				info.tianGan = attributes.getValue("TianGan");
				info.detail = attributes.getValue("Detail");
				info.ill = attributes.getValue("Ill");
				list.add(info);
			}

			super.startElement(uri, localName, qName, attributes);
		}
	}
}
