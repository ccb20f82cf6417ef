/*
 * Parses an XML stream into FutureLifeInfo objects, one for each Item element, copying Poem,
 * Explain and Type as strings. All parsing happens in the constructor, and GetList returns the
 * list it filled.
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
public class ParseFutureLife {
	
	private List<FutureLifeInfo> list;
	/**
	 * The list is assigned before parsing, so it is never null. On an error the stack trace is
	 * printed and earlier items are kept.
	 */
	public ParseFutureLife(InputStream is)
	{
		try {
			list = new ArrayList<FutureLifeInfo>();
			SAXParserFactory factory = 
				SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			parser.parse(is, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public List<FutureLifeInfo> GetList(){
		return list;
	}
	
	class EventHandler extends DefaultHandler{
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("Item"))
			{
				FutureLifeInfo info = new FutureLifeInfo();
				info.poem = attributes.getValue("Poem");
				info.explain = attributes.getValue("Explain");
				info.type = attributes.getValue("Type");
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
