/*
 * Parses Item elements of an XML stream into GongInfoDetail records. Each record has text and an
 * integer score for career, study, children, money and love, plus a title, a poem and a list of
 * decorations. The constructor does all parsing and keeps the items finished before any error.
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

public class ParseGongDetail {
	private List<GongInfoDetail> list;

	public ParseGongDetail(InputStream is) {
		try {
			this.list = new ArrayList<GongInfoDetail>();
			SAXParserFactory sfp = SAXParserFactory.newInstance();
			SAXParser sp = sfp.newSAXParser();
			EventHandler eh = new EventHandler();
			sp.parse(is, eh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<GongInfoDetail> GetList() {
		return this.list;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {
				GongInfoDetail info = new GongInfoDetail();
				info.Gong = attributes.getValue("Gong");
				info.Title = attributes.getValue("Title");
				info.Poem = attributes.getValue("Poem");
				info.Career = attributes.getValue("Career");
				// Each Top attribute must be integer text, or parseInt throws and parsing stops
				// before this item is added.
				info.CareerTop = Integer.parseInt(attributes
						.getValue("CareerTop"));
				// Study takes the same text as Career, and only its score, StudyTop, comes from
				// its own attribute.
				info.Study = info.Career;
				info.StudyTop = Integer.parseInt(attributes
						.getValue("StudyTop"));
				info.Children = attributes.getValue("Children");
				info.ChildrenTop = Integer.parseInt(attributes
						.getValue("ChildrenTop"));
				info.Money = attributes.getValue("Money");
				info.MoneyTop = Integer.parseInt(attributes
						.getValue("MoneyTop"));
				info.Love = attributes.getValue("Love");
				info.LoveTop = Integer.parseInt(attributes
						.getValue("LoveTop"));
				
				// Decoration text is split on '#', and a missing attribute makes split throw,
				// which also stops the parse.
				info.Decorations = attributes.getValue("Decoration").split("#");

				list.add(info);
			}

			super.startElement(uri, localName, qName, attributes);
		}
	}

}
