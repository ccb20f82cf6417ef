/*
 * Extracts the 宜 or 忌 entries for one month and day from an XML stream of Item elements. The
 * constructor stores the month, day and yi/ji flag before parsing, because the SAX handler reads
 * them while the parse runs. GetList afterwards returns the '#'-split values of every Item whose
 * Month and Day attributes both equal the given ones.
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

/**
 * 提供一个不黄历的简单解析方法
 */
public class ParseSimpleYiJi {

    private List<String> list;

    private String diziMonth;
    private String chineseDay;
    /**
     * True selects the Yi attribute, false the Ji attribute.
     */
    private boolean isYi;

    public ParseSimpleYiJi(String diziMonth, String chineseDay, boolean isYi, InputStream file) {
        // Set before parsing, so an error during parser setup still leaves an empty list rather
        // than null.
        this.list = new ArrayList<String>();
        this.diziMonth = diziMonth;
        this.chineseDay = chineseDay;
        this.isYi = isYi;
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            EventHandler eh = new EventHandler();
            sp.parse(file, eh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public List<String> GetList() {
        return list;
    }


    class EventHandler extends DefaultHandler {
        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {

            if (localName.equalsIgnoreCase("Item")
                    || qName.equalsIgnoreCase("Item")) {

                String month = attributes.getValue("Month");
                String day = attributes.getValue("Day");
                // The stored values are the receivers, so an Item lacking Month or Day is skipped
                // instead of failing. If several Items match, their entries are appended in
                // document order.
                if (diziMonth.equals(month) && chineseDay.equals(day)) {
                    if (isYi) {
                        // String.split drops trailing empty strings, so a value like "a#b#" yields
                        // two entries.
                        String yi[] = attributes.getValue("Yi").split("#");
                        for (int i = 0; i < yi.length; i++) {
                            list.add(yi[i]);
                        }
                    } else {
                        String ji[] = attributes.getValue("Ji").split("#");
                        for (int i = 0; i < ji.length; i++) {
                            list.add(ji[i]);
                        }
                    }

                }
            }
            super.startElement(uri, localName, qName, attributes);
        }
    }
}
