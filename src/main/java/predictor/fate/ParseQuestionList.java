/*
 * Builds a list of questions from nested XML. A Group element opens a QuestionInfo, its Item
 * children become options, and the group is added to the list when its end tag arrives. The start
 * and end callbacks share the current group through the info field, so the handler relies on
 * elements arriving in document order.
 */
package predictor.fate;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseQuestionList {
	private List<QuestionInfo> list;
	private QuestionInfo info;

	public ParseQuestionList(InputStream is) {
		try {
			this.list = new ArrayList<QuestionInfo>();
			// A placeholder group lets Items that come before the first Group be collected without
			// a null check, and that placeholder is never added to the list.
			this.info = new QuestionInfo();
			SAXParserFactory sfp = SAXParserFactory.newInstance();
			SAXParser sp = sfp.newSAXParser();
			EventHandler eh = new EventHandler();
			sp.parse(is, eh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<QuestionInfo> GetList() {
		return list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Group")) {
				info = new QuestionInfo();
				info.question = attributes.getValue("Questions");
				info.id = attributes.getValue("Id");
			} else if (localName.equalsIgnoreCase("Item")) {
				QuestionItem item = new QuestionItem();
				item.title = attributes.getValue("Title");
				item.hour = attributes.getValue("Hours");
				info.options.add(item);
			}

			super.startElement(uri, localName, qName, attributes);
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			if (localName.equalsIgnoreCase("Group")) {
				// Groups are added only when they close, so a Group whose end tag never arrives is
				// not in the list.
				list.add(info);
			}
			super.endElement(uri, localName, qName);
		}
	}

}
