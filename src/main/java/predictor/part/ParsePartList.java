/*
 * Turns an XML stream into PartInfo entries, one per Item element, taking the Hour and Explain
 * attributes. Parsing happens entirely inside the constructor, and GetList returns the result in
 * document order.
 */
package predictor.part;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParsePartList {
	private List<PartInfo> list;

	public ParsePartList(InputStream inputStream) {
		try {
			// Set before parsing, so a failed parse yields an empty or partly filled list, not
			// null.
			list = new ArrayList<PartInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            EventHandler eventHandler = new EventHandler();
            parser.parse(inputStream, eventHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<PartInfo> GetList() {
		return list;
	}
	
	
	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {
				PartInfo info = new PartInfo();
				// Absent attributes come back from getValue as null.
				info.hour = attributes.getValue("Hour");
				info.explain = attributes.getValue("Explain");
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
