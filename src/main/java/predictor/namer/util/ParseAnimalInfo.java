/*
 * Parses an XML stream with SAX into AnimalInfoBean objects, one for each Item element, copying
 * its Animal, Buddha, LuckyColor and LuckyNumber attributes. All parsing runs in the constructor,
 * so GetList returns the finished list as soon as the object exists.
 */
package predictor.namer.util;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.bean.AnimalInfoBean;

public class ParseAnimalInfo {

    private List<AnimalInfoBean> list;
    private Context context;


    public ParseAnimalInfo(InputStream inputStream, Context context) {
        // Parse errors are printed and swallowed, so the list keeps whatever Items were read
        // before the failure, possibly none. The stream is not closed here.
        try {
            this.context = context;
            list = new ArrayList<>();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            parser.parse(inputStream, new EventHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<AnimalInfoBean> GetList() {
        return this.list;
    }


    class EventHandler extends DefaultHandler {

        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            if (localName.equalsIgnoreCase("Item")) {
                AnimalInfoBean bean = new AnimalInfoBean();
                // getValue returns null for a missing attribute, so a bean field is null when its
                // attribute is absent.
                bean.Animal = attributes.getValue("Animal");
                bean.Buddha = attributes.getValue("Buddha");
                bean.LuckyColor = attributes.getValue("LuckyColor");
                bean.LuckyNumber = attributes.getValue("LuckyNumber");
                list.add(bean);
            }
            super.startElement(uri, localName, qName, attributes);
        }


    }
}
