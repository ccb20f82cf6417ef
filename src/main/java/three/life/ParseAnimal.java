/*
 * Parses an XML stream into ThreeLifeAnimalInfo objects, one for each Item element. The parse runs
 * once, in the constructor, and GetList returns the list it built. Past, Current, Poem and Explain
 * attributes are copied as strings.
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

public class ParseAnimal
{
	private List<ThreeLifeAnimalInfo> list;
	/**
	 * The stream is fully consumed during construction. If parsing fails, the stack trace is
	 * printed and the list holds only the items read before the error.
	 */
	public ParseAnimal(InputStream is)
	{
		try {
			list = new ArrayList<ThreeLifeAnimalInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			parser.parse(is, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public List<ThreeLifeAnimalInfo> GetList(){
		return list;
	}
	
	class EventHandler extends DefaultHandler{
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("Item"))
			{
				ThreeLifeAnimalInfo info = new ThreeLifeAnimalInfo();
				// SAX returns null for an absent attribute, so any of these fields can be null.
				info.pastAnimal = attributes.getValue("Past");
				info.currentAnimal = attributes.getValue("Current");
				info.poem = attributes.getValue("Poem");
				info.explain = attributes.getValue("Explain");
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
