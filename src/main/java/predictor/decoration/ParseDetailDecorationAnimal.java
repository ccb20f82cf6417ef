/*
 * Reads animal entries from an XML stream with SAX as it is constructed, turning each Item element
 * into a DecorationAnimalInfo in document order. Errors are printed instead of thrown, so GetList
 * returns the entries read so far and never null.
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

public class ParseDetailDecorationAnimal {
	private List<DecorationAnimalInfo> list;
	
	public ParseDetailDecorationAnimal(InputStream is){
		try {
			list = new ArrayList<DecorationAnimalInfo>();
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

	public List<DecorationAnimalInfo> GetList() {
		return list;
	}
	
	class EventHandler extends DefaultHandler {

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            // The element name is matched case-insensitively; no other element creates an entry.
            if (localName.equalsIgnoreCase("Item")){
            	DecorationAnimalInfo info = new DecorationAnimalInfo();
            	// All four attributes are copied unchanged; an absent one leaves its field null
            	// instead of stopping the parse.
            	info.Key = attributes.getValue("Key");
            	info.Name = attributes.getValue("Name");
            	info.Good = attributes.getValue("Good");
            	info.Bad = attributes.getValue("Bad");
            	list.add(info);
            }
            super.startElement(uri, localName, qName, attributes);
        }
    }
}
