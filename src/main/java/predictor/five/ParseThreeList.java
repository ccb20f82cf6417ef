/*
 * Parses an XML stream in the constructor with SAX into ThreeInfo objects, one per element named
 * Item ignoring case, mapping the key attribute to Elements along with type and explain.
 */
package predictor.five;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseThreeList {
	private List<ThreeInfo> list;
	
	public ParseThreeList(InputStream is) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser;
		try {
			// The list is created before the parser, so GetList returns the items read so far,
			// possibly none, even after a parse error that is only printed.
			list = new ArrayList<ThreeInfo>();
			parser = factory.newSAXParser();
			parser.parse(is, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<ThreeInfo> GetList() {
		return list;
	}
	
	class EventHandler extends DefaultHandler {
		@Override
        public void startElement(String uri, String localName, String qName,
                Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("Item")) {
				ThreeInfo f = new ThreeInfo();
				f.Elements = attributes.getValue("key");
				f.Type = attributes.getValue("type");
				f.Explain = attributes.getValue("explain");
				
				list.add(f);
			}
			
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
