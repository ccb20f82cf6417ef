/*
 * Reads an XML stream of Item elements, each giving a Month and a packed Days string, into a list
 * of GoodDayInfo records. Parsing happens entirely in the constructor, and GetList then returns
 * the collected records, which are partial or empty if the parse threw.
 */
package predictor.calendar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseGoodMarryDay {
    private List<GoodDayInfo> list;



    public ParseGoodMarryDay(InputStream file) {
        try {
            // Created before the parser, so GetList returns an empty list rather than null when
            // parser setup fails.
            list = new ArrayList<GoodDayInfo>();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            EventHandler eh = new EventHandler();
            sp.parse(file, eh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<GoodDayInfo> GetList() {
        return list;
    }


    public static class GoodDayInfo {
        public String month;

        public List<String> days;
    }

    class EventHandler extends DefaultHandler {
        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            if (localName.equalsIgnoreCase("Item")) {
                String daysStr = attributes.getValue("Days");
                // Days holds '#'-separated groups, and each group's first character is a shared
                // prefix followed by '/'-separated suffixes. For "A1/2#B3" the groups are "A1/2"
                // and "B3", giving the days A1, A2 and B3.
                String gz[] = daysStr.split("#");
                GoodDayInfo gi = new GoodDayInfo();
                gi.month = attributes.getValue("Month");
                gi.days = new ArrayList<String>();
                for (int i = 0; i < gz.length; i++) {

                    // An empty group, as from two adjacent '#', makes charAt(0) throw. The
                    // constructor catches it, and the list keeps the items added before.
                    String prefix = String.valueOf(gz[i].charAt(0));
                    // '/' is turned into '#' so the same split character serves both levels.
                    gz[i]=gz[i].substring(1).replace("/", "#");
                    String days[] = gz[i].split("#");
                    for (int j = 0; j < days.length; j++) {

                        gi.days.add(prefix + String.valueOf(days[j]));
                    }
                }
                list.add(gi);
            }
            super.startElement(uri, localName, qName, attributes);
        }
    }
}
