/*
 * Parses an XML stream in the constructor with SAX into FiveGeInfo objects, one per element named
 * Item (ignoring case). Each object takes the num, title, conclusion, type, career, family, health
 * and explain attributes. Parse errors are only printed. The list is created before parsing
 * starts, so GetList returns the items read so far either way.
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

public class ParseFiveList {
	private List<FiveGeInfo> list;
	
	public ParseFiveList(InputStream is) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser;
		try {
			list = new ArrayList<FiveGeInfo>();
			parser = factory.newSAXParser();
			parser.parse(is, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<FiveGeInfo> GetList() {
		return list;
	}
	
	/**
	 * Puts a newline before every occurrence of each of the four labels, so each labelled section
	 * starts on its own line; a label at the very start also gains a leading newline.
	 */
	public String AddEnter(String result)
	{
		result = result.replace("基业：", "\n基业：");
		result = result.replace("家庭：", "\n家庭：");
		result = result.replace("健康：", "\n健康：");
		result = result.replace("含义：", "\n含义：");
		
		return result;
	}
	
	class EventHandler extends DefaultHandler {
		@Override
        public void startElement(String uri, String localName, String qName,
                Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("Item")) {
				FiveGeInfo result = new FiveGeInfo();
				try
				{
					// A missing or non-numeric num attribute makes parseInt throw, and the entry
					// gets Num 13 instead.
					result.Num = Integer.parseInt(attributes.getValue("num"));
				}
				catch (Exception e)
				{
					result.Num = 13;
				}
				result.Title = attributes.getValue("title");
				result.Conclusion = attributes.getValue("conclusion");
				result.Type = attributes.getValue("type");
				result.Career = attributes.getValue("career");
				result.Family = attributes.getValue("family");
				result.Health = attributes.getValue("health");
				result.Explain = attributes.getValue("explain");
				
				list.add(result);
			}
			
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
