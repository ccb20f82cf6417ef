/*
 * Parses the whole stream eagerly in the constructor, using a SAX handler that appends one
 * FateStarExplainInfo per Item element. GetList is ready as soon as construction returns.
 */
package fate.star;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the fate star explanations: one Item a star, with the attributes Type (a FateStarType
 * name), Name, Level_1, Level_2, Level_4 and Level_5.
 */
public class ParseFateStar {
	private List<FateStarExplainInfo> list = new ArrayList<FateStarExplainInfo>();

	public ParseFateStar(InputStream is) {
		// A parse or read failure is only printed. The constructor does not throw, and the list
		// keeps whatever items were read before the failure, possibly none.
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser parser = spf.newSAXParser();
			parser.parse(is, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<FateStarExplainInfo> GetList() {
		// Returns the field itself, so changes made by a caller are seen by every later caller.
		return list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
			// Namespace awareness fills localName; the match ignores case, so an item element also
			// counts.
			if (localName.equalsIgnoreCase("Item")) {
				FateStarExplainInfo info = new FateStarExplainInfo();
				// valueOf needs the exact constant name. A missing or unknown Type throws, which
				// stops parsing at that item.
				info.type = FateStarType.valueOf(attrs.getValue("Type"));
				info.name = attrs.getValue("Name");
				info.level1 = attrs.getValue("Level_1");
				info.level2 = attrs.getValue("Level_2");
				info.level4 = attrs.getValue("Level_4");
				info.level5 = attrs.getValue("Level_5");
				list.add(info);
			}
		}
	}
}
