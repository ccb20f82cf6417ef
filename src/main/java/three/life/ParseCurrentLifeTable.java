/*
 * Parses an XML stream into CurrentLifeInfo objects, one for each Item element, copying Poem, Gong
 * and Explain as strings. Parsing happens once, in the constructor, and GetList returns the
 * resulting list.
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
public class ParseCurrentLifeTable {
	
	private List<CurrentLifeInfo> list;
	/**
	 * The list exists before parsing, so a failed parse leaves a non-null list with only the items
	 * read before the error.
	 */
	public ParseCurrentLifeTable(InputStream is)
	{
		try {
			list = new ArrayList<CurrentLifeInfo>();
			SAXParserFactory factory = 
				SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			parser.parse(is, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public List<CurrentLifeInfo> GetList(){
		return list;
	}
	
	class EventHandler extends DefaultHandler{
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("Item"))
			{
				CurrentLifeInfo info = new CurrentLifeInfo();
				info.poem = attributes.getValue("Poem");
				// Gong is kept as raw text here, so a missing attribute gives null and nothing is
				// parsed into a number.
				info.gong = attributes.getValue("Gong");
				info.explain = attributes.getValue("Explain");
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
