/*
 * Parses DecorationDetailInfo entries from an XML stream with SAX during construction, adding one
 * per Item element, in document order, to the list that GetList returns. A failure is printed
 * rather than thrown, so the list keeps the items read before it and is never null.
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

public class ParseDetailDecoration {
	private List<DecorationDetailInfo> list;
	
	public ParseDetailDecoration(InputStream is){
		try {
			list = new ArrayList<DecorationDetailInfo>();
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

	public List<DecorationDetailInfo> GetList() {
		return list;
	}
	
	class EventHandler extends DefaultHandler {

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            // Element names are compared case-insensitively; other elements only reach the default
            // handler.
            if (localName.equalsIgnoreCase("Item")){
            	DecorationDetailInfo info = new DecorationDetailInfo();
            	info.Name = attributes.getValue("Name");
            	info.Key = attributes.getValue("Key");
            	info.Icon = attributes.getValue("Icon");
            	info.Image = attributes.getValue("Image");
            	info.ShortIntroduce = attributes.getValue("ShortIntroduce");
            	// These three attributes are required, because a missing one throws and stops the
            	// parse; each '#' in them becomes a newline and four spaces of indent. Name, key,
            	// icon, image and the short text are stored as they come, and are null if absent.
            	info.Introduce = attributes.getValue("Introduce").replace("#", "\n    ");
            	info.Function = attributes.getValue("Function").replace("#", "\n    ");
            	info.Method = attributes.getValue("Method").replace("#", "\n    ");
            	list.add(info);
            }
            super.startElement(uri, localName, qName, attributes);
        }
    }
}
