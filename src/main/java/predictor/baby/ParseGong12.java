/*
 * Parses the stream eagerly in the constructor into one Gong12Info per Item element; GetList
 * returns that same list.
 */
package predictor.baby;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a twelve-stage table: Item elements with the attributes Name, Type and Count (each may be absent).
 */
public class ParseGong12 {
	private final List<Gong12Info> list = new ArrayList<Gong12Info>();

	public ParseGong12(InputStream is) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser parser = spf.newSAXParser();
			parser.parse(is, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attrs) {
					if (localName.equalsIgnoreCase("Item")) {
						Gong12Info info = new Gong12Info();
						info.Name = attrs.getValue("Name");
						info.Type = attrs.getValue("Type");
						String count = attrs.getValue("Count");
						// A non-numeric Count throws NumberFormatException, which ends the parse;
						// the exception is caught below, and the rows read before it are kept.
						info.Count = count == null ? 0 : Integer.parseInt(count);
						list.add(info);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<Gong12Info> GetList() {
		return list;
	}
}
