/*
 * Reads an XML stream once, in the constructor, with a SAX parser. It collects a FingerprintInfo
 * for every element whose local name is Item, ignoring case, taking that element's Type and Result
 * attributes.
 */
package predictor.fingerprint;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseFingerprintList {
	private List<FingerprintInfo> list;
	
	public ParseFingerprintList(InputStream is) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser;
		try {
			// The list is created before the parser, so GetList returns a list even when parsing
			// fails; it then holds only the items read before the error, which is only printed.
			list = new ArrayList<FingerprintInfo>();
			parser = factory.newSAXParser();
			parser.parse(is, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<FingerprintInfo> GetList() {
		return list;
	}
	
	class EventHandler extends DefaultHandler {
		@Override
        public void startElement(String uri, String localName, String qName,
                Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("Item")) {
				FingerprintInfo f = new FingerprintInfo();
				f.Type = attributes.getValue("Type");
				f.Result = attributes.getValue("Result");
				
				list.add(f);
			}
			
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
