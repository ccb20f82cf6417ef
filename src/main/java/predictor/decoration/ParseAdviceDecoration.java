/*
 * Reads advice items from an XML stream with SAX during construction and keeps one
 * DecorationAdviceInfo per Item element in the list that GetList returns. Errors are printed
 * rather than thrown, so the list holds whatever was read before a failure and is never null.
 */
package predictor.decoration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseAdviceDecoration {
	private List<DecorationAdviceInfo> list;
	
	public ParseAdviceDecoration(InputStream is){
		try {
			list = new ArrayList<DecorationAdviceInfo>();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            EventHandler myHander = new EventHandler();
            reader.setContentHandler(myHander);
            reader.parse(new InputSource(is));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	public List<DecorationAdviceInfo> GetList() {
		return list;
	}
	
	class EventHandler extends DefaultHandler {

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            // Item is matched case-insensitively, and every other element is skipped.
            if (localName.equalsIgnoreCase("Item")){
            	DecorationAdviceInfo info = new DecorationAdviceInfo();
            	// The keyword comes from the attribute spelled Decoratoin; if that attribute is
            	// absent, the field stays null and the parse goes on.
            	info.KeyWord = attributes.getValue("Decoratoin");
            	info.Explain = attributes.getValue("Explain");
            	list.add(info);
            }
            super.startElement(uri, localName, qName, attributes);
        }
    }
}
