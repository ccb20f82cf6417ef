/*
 * Finds one day's horoscope record in a bundled raw XML resource named after the sign. The
 * constructor opens the resource and runs a full SAX parse, and the handler copies the attributes
 * of the first Item whose Star and Date match into info. getDayInfo returns that record. Errors
 * are printed and swallowed, so the record can be left partly filled, or null if the resource
 * could not be opened.
 */
package predictor.dynamic;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseToday {
	private DayInfo info;
	private String constellation, date;
	/**
	 * Set once a match is fully copied, so later matching Items are ignored even though parsing
	 * continues to the end of the file.
	 */
	private boolean hadFound = false;

	public ParseToday(String co, String date, Context context) {
		try {
			constellation = co;
			this.date = date;
			Resources r = context.getResources();
			// The sign string must equal a raw resource name; an unknown name gives identifier 0,
			// openRawResource throws, and the catch below leaves info unassigned.
			InputStream id = r.openRawResource(r.getIdentifier(co, "raw",
					context.getPackageName()));
			info = new DayInfo();
			SAXParserFactory.newInstance().newSAXParser()
					.parse(id, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DayInfo getDayInfo() {
		return info;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException {
			SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			if (localName.equalsIgnoreCase("Item") && !hadFound) {
				if (attributes.getValue("Star").equals(constellation)
						&& attributes.getValue("Date").equals(date)) {
					try {
						info.star = attributes.getValue("Star");
						// The Date attribute is parsed with the same yyyyMMdd pattern the caller
						// used to match it.
						info.date = sf.parse(attributes.getValue("Date"));
						info.conclusion = Integer.parseInt(attributes
								.getValue("Conclusion"));
						info.love = Integer.parseInt(attributes
								.getValue("Love"));
						info.job = Integer.parseInt(attributes.getValue("Job"));
						info.money = Integer.parseInt(attributes
								.getValue("Money"));
						info.health = Integer.parseInt(attributes
								.getValue("Health"));
						info.bussiness = Integer.parseInt(attributes
								.getValue("Business"));
						info.luckyColor = attributes.getValue("LuckyColor");
						info.luckyNumber = Integer.parseInt(attributes
								.getValue("LuckyNumber"));
						info.lover = attributes.getValue("Lover");
						info.explain = attributes.getValue("Explain");
						hadFound = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			super.startElement(uri, localName, name, attributes);
		}

	}
}
