/*
 * Parses an XML stream into CareerInfo objects, one for each Item element, with the four text
 * attributes kept as strings and Gong converted to an int. The parse runs entirely in the
 * constructor, and GetList then returns the list it built.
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

public class ParseCareer
{
	private List<CareerInfo> list;
	/**
	 * The list is assigned before parsing, so it is never null. An error stops the parse and keeps
	 * only the earlier items.
	 */
	public ParseCareer(InputStream is)
	{
		try {
			list = new ArrayList<CareerInfo>();
			SAXParserFactory factory = 
				SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			parser.parse(is, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public List<CareerInfo> GetList(){
		return list;
	}
	
	class EventHandler extends DefaultHandler{
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("Item"))
			{
				CareerInfo info = new CareerInfo();
				info.pastPoem = attributes.getValue("PastPoem");
				info.pastExplain = attributes.getValue("PastExplain");
				info.currentPoem = attributes.getValue("CurrentPoem");
				info.currentExplain = attributes.getValue("CurrentExplain");
				// A missing or non-numeric Gong makes parseInt throw. The parse then stops, and
				// neither this item nor any later item is added.
				info.gong = Integer.parseInt(attributes.getValue("Gong"));
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
