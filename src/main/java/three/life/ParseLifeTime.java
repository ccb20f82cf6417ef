/*
 * Parses an XML stream into LifeTimeInfo objects, one for each Item element, copying Type,
 * PastYang, PastYin and Current as strings. The parse runs in the constructor, and GetList returns
 * the list it produced.
 */
package three.life;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 对XML进行解析
 */
public class ParseLifeTime {
	
	private List<LifeTimeInfo> list;
	public ParseLifeTime(InputStream is)
	{
		// On a parse error only the stack trace is printed, and the already created list keeps the
		// items read before the error.
		try {
			list = new ArrayList<LifeTimeInfo>();
			SAXParserFactory factory = 
				SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			parser.parse(is, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public List<LifeTimeInfo> GetList(){
		return list;
	}
	
	class EventHandler extends DefaultHandler{
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("Item"))
			{
				// The isYang field is never set here, so every parsed entry keeps its default
				// value of false.
				LifeTimeInfo info = new LifeTimeInfo();
				info.type = attributes.getValue("Type");
				info.pastYang = attributes.getValue("PastYang");
				info.pastYin = attributes.getValue("PastYin");
				info.current = attributes.getValue("Current");
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
