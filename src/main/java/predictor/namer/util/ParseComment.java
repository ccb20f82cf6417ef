/*
 * Reads the raw resource "comment" XML with SAX into CommentBean objects, one for each Item
 * element, using its head, name, location and content attributes. The head value is also looked up
 * as a drawable name in the app's package to get an image resource id. Parsing runs entirely in
 * the constructor, and GetList returns the result.
 */
package predictor.namer.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.R;
import predictor.namer.bean.CommentBean;

public class ParseComment {

    private List<CommentBean> list;
    private Context context;


    public ParseComment(Context context) {
        try {
            this.context = context;
            list = new ArrayList<>();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            // Any parse error is printed and swallowed, so the list may be partial or empty.
            parser.parse(context.getResources().openRawResource(R.raw.comment), new EventHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<CommentBean> GetList() {
        return this.list;
    }


    class EventHandler extends DefaultHandler {

        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            if (localName.equalsIgnoreCase("Item")) {
                CommentBean bean = new CommentBean();
                bean.head = attributes.getValue("head");
                // getIdentifier returns 0 when no drawable has the name in head, including a
                // missing head, so imgRes is 0 in those cases.
                bean.imgRes = context.getResources().getIdentifier(bean.head, "drawable", context.getPackageName());
                bean.name = attributes.getValue("name");
                bean.location = attributes.getValue("location");
                bean.content = attributes.getValue("content");

                list.add(bean);
            }
            super.startElement(uri, localName, qName, attributes);
        }


    }
}
