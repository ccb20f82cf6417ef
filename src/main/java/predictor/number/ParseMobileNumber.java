/*
 * Reads an XML stream with a SAX parser and turns each Item element's Mark, Result and Score
 * attributes into a MobileNumberInfo. The results are kept in document order in a list, which the
 * caller fetches with GetList after construction.
 */
package predictor.number;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseMobileNumber {
	private List<MobileNumberInfo> list;

	public ParseMobileNumber(InputStream inputStream) {
		try {
			// The list is created before parsing, so GetList does not return null even when the
			// parser fails; items read before a failure stay in it.
			list = new ArrayList<MobileNumberInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            EventHandler eventHandler = new EventHandler();
            parser.parse(inputStream, eventHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<MobileNumberInfo> GetList() {
		return list;
	}
	
	
	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// The tag match ignores case; other elements pass through without effect.
			if (localName.equalsIgnoreCase("Item")) {
				MobileNumberInfo info = new MobileNumberInfo();
				info.Mark = attributes.getValue("Mark");
				info.Explain = attributes.getValue("Result");
				info.Score = attributes.getValue("Score");
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
	
}
