/*
 * Reads an XML stream with SAX and turns every Item element into a HeartInfo, in document order.
 * All parsing happens inside the constructor; GetLieList afterwards returns the collected list. A
 * failure is caught and printed, so callers get whatever items were read before it, possibly none.
 */
package predictor.namer.ui.expand.heart.model;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseHeart {
    private List<HeartInfo> list;

    public ParseHeart(InputStream in) {
        try {
            // The list is created before the parser, so GetLieList returns an empty list rather
            // than null even when parser creation fails.
            list = new ArrayList<HeartInfo>();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            EventHandler eventHandler = new EventHandler();
            parser.parse(in, eventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<HeartInfo> GetLieList() {
        return this.list;
    }

    class EventHandler extends DefaultHandler {

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

            if (localName.equalsIgnoreCase("Item")) {
                HeartInfo info = new HeartInfo();
                info.setImgId(attributes.getValue("ImgId"));
                info.setName(attributes.getValue("Name"));
                info.setTruth(attributes.getValue("Truth"));
                info.setLie(attributes.getValue("lie"));
                // A missing or non-numeric lieV or TrueV throws NumberFormatException. That ends
                // the whole parse through the constructor's catch, and items added earlier stay in
                // the list.
                info.setLieV(Integer.parseInt(attributes.getValue("lieV")));
                info.setTrueV(Integer.parseInt(attributes.getValue("TrueV")));
                list.add(info);

            }

            super.startElement(uri, localName, qName, attributes);
        }

    }

}
