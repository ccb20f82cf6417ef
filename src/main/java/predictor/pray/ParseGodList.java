/*
 * Builds GodInfo objects from an XML stream, one per Item element. It uses the Context to turn
 * each Image attribute name into a drawable resource id, and it splits the Keyword attribute into
 * a list.
 */
package predictor.pray;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseGodList {
	private List<GodInfo> list;
	
	private Context context;
	public ParseGodList(InputStream inputStream , Context context) {
		try {
			// Stored before parsing starts, because the handler resolves images through it while
			// the parse runs.
			this.context = context;
			list = new ArrayList<GodInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            EventHandler eventHandler = new EventHandler();
            parser.parse(inputStream, eventHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<GodInfo> GetList() {
		return list;
	}
	
	
	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {
				GodInfo info = new GodInfo();
				info.name = attributes.getValue("Name");
				info.Id   = attributes.getValue("Key");
				info.introduce = attributes.getValue("Introduce");
				// getIdentifier returns 0 when no drawable has that name.
				info.image = context.getResources().getIdentifier(attributes.getValue("Image"), "drawable",context.getPackageName());
				info.keywords = new ArrayList<String>();
				// Keywords are separated by '#'. For example, a#b#c becomes three entries, and
				// trailing empty pieces such as in a#b# are dropped by split, leaving two.
				String[] keys = attributes.getValue("Keyword").split("#");
				for(int i = 0;i<keys.length;i++) {
					info.keywords.add(keys[i]);
				}
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
}
