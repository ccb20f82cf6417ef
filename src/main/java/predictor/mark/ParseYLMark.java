/*
 * Parses mark XML from a stream with SAX into CommonMarkInfo items, one per Item element, for
 * GetList. Unlike the other mark parsers, it stores Poem and Explain exactly as given, without
 * turning '#' into line breaks. A missing attribute just leaves a null field. Parse errors are
 * printed, and the items read so far are kept.
 */
package predictor.mark;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 樱兰灵签*/
public class ParseYLMark {

	private List<CommonMarkInfo> list;
	
	public ParseYLMark(InputStream inputStream){
		try
        {
			// The list exists before parsing starts, so GetList returns a non-null list even if
			// the stream cannot be parsed.
			list = new ArrayList<CommonMarkInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();            
            SAXParser saxParser = factory.newSAXParser();                       
            EventHandler eventHandler = new EventHandler();            
            saxParser.parse(inputStream,eventHandler);            
        }
        catch(Exception e)
        {        	
        	e.printStackTrace();
        }
	}
	
	class EventHandler extends DefaultHandler
    {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            // External entities resolve to empty text, so only the given stream is read.
            return new InputSource(new StringReader(""));
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        	// The element is matched by its qualified name, ignoring case.
        	if(qName.equalsIgnoreCase("Item")==true){
        		CommonMarkInfo cmi = new CommonMarkInfo();
        		cmi.Number = attributes.getValue("Number");
        		cmi.Level = attributes.getValue("Level");
        		cmi.Title = attributes.getValue("Title");
        		cmi.Poem = attributes.getValue("Poem");
        		cmi.Explain = attributes.getValue("Explain");
        		
        		list.add(cmi);
        	}
        	
            super.startElement(uri, localName, qName, attributes);
        }
    }
	
	public List<CommonMarkInfo> GetList(){
		return list;
	}
}
