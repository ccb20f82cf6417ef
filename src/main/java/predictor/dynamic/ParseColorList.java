/*
 * Parses an XML color list with SAX during construction. Each Item element's Color, Female, Male
 * and Season attributes become a ColorInfo, which is appended to the list that GetList returns.
 */
package predictor.dynamic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseColorList {

	private List<ColorInfo> list;

	public ParseColorList(InputStream inputStream) {
		try {
			// The list is created before parsing starts, so GetList returns a list rather than
			// null even if the parser cannot be built.
			list = new ArrayList<ColorInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();

			parser.parse(inputStream, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<ColorInfo> GetList() {
		return list;
	}

	class EventHandler extends DefaultHandler {

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {

			if (localName.equalsIgnoreCase("Item")) {
				ColorInfo info = new ColorInfo();
				// Attributes.getValue returns null for an absent attribute, so a missing attribute
				// leaves that field null.
				info.Color = attributes.getValue("Color");
				info.Female = attributes.getValue("Female");
				info.Male = attributes.getValue("Male");
				info.Season = attributes.getValue("Season");
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
