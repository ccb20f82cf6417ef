/*
 * Reads mark XML from a stream with SAX, building one CommonMarkInfo per Item element, and keeps
 * the list for GetList. '#' in the text acts as a line separator: a trailing one is dropped and
 * the rest become newlines. Parse failures are only printed, leaving the items read so far.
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

/** 灵签XML解析*/
public class ParseGGMark {

	private List<CommonMarkInfo> list;
	
	public ParseGGMark(InputStream inputStream){
		try
        {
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
        	
        	if(localName.equalsIgnoreCase("Item")==true){
        		CommonMarkInfo cmi = new CommonMarkInfo();
        		cmi.Number = attributes.getValue("Number");
        		cmi.Level = attributes.getValue("Level");
        		cmi.Title = attributes.getValue("Title");
        		// The poem comes from the Peom attribute. If it is missing, endsWith throws and
        		// the parse stops there, as it does for a missing Explain.
        		cmi.Poem = attributes.getValue("Peom");
        		if(cmi.Poem.endsWith("#")){
        			// For example, "A#B#" becomes "A#B" here and "A\nB" below, so there is no
        			// blank last line.
        			cmi.Poem = cmi.Poem.substring(0, cmi.Poem.length()-1);
        		}
        		cmi.Poem = cmi.Poem.replace("#", "\n");
        		cmi.Explain = attributes.getValue("Explain").replace("#", "\n");
        		
        		list.add(cmi);
        	}

            super.startElement(uri, localName, qName, attributes);
        }
    }
	
	public List<CommonMarkInfo> GetList(){
		return list;
	}
}
