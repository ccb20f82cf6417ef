/*
 * SAX-parses an XML stream into PalmInfo objects, one per Item element, reading Title, Palm
 * (stored as Id) and Explain. The list is built during construction and read through GetList.
 */
package predictor.palm;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParsePoem {
	private List<PalmInfo> list;

	public ParsePoem(InputStream inputStream) {
		try {
			// Created first, so GetList returns an empty list rather than null if the parser
			// cannot be built or the stream fails.
			list = new ArrayList<PalmInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            EventHandler eventHandler = new EventHandler();
            parser.parse(inputStream, eventHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<PalmInfo> GetList() {
		return list;
	}
	
	
	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {
				PalmInfo info = new PalmInfo();
				info.Title = attributes.getValue("Title");
				// The Palm attribute becomes Id, and bmp is left null here.
				info.Id = attributes.getValue("Palm");
				info.Explain = attributes.getValue("Explain");
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
