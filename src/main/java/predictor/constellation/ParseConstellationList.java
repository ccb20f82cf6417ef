/*
 * Parses constellation entries from an XML stream with SAX as soon as it is constructed. The inner
 * handler turns each Item element into a ConstellationResultInfo and appends it to the list that
 * GetList returns. Errors are printed rather than thrown, so a caller gets whatever entries were
 * read before the failure.
 */
package predictor.constellation;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseConstellationList {
	private List<ConstellationResultInfo> list;
	
	public ParseConstellationList(InputStream is){
		try {
			// The list is created before parsing starts, so GetList never returns null, even when
			// the parser cannot be built.
			list = new ArrayList<ConstellationResultInfo>();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            EventHandler myHander = new EventHandler();
            reader.setContentHandler(myHander);
            reader.parse(new InputSource(is));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	public List<ConstellationResultInfo> GetList() {
		return list;
	}
	
	class EventHandler extends DefaultHandler {

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            // Element names match case-insensitively, and other elements are ignored.
            if (localName.equalsIgnoreCase("Item")){
            	// Uppercase "MM" is the month in SimpleDateFormat, so the month part of Start and
            	// End is read as the month; lowercase "mm" would be minutes.
            	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            	ConstellationResultInfo info = new ConstellationResultInfo();
            	info.keyWord = attributes.getValue("KeyWord");
            	// A missing or non-numeric score attribute throws NumberFormatException, which
            	// ends the whole parse at this item.
            	info.jealousness = Integer.parseInt(attributes.getValue("Jealousness"));
            	info.focus = Integer.parseInt(attributes.getValue("Focus"));
            	info.friend = Integer.parseInt(attributes.getValue("Friend"));
            	// Each '#' in Explain becomes a line break followed by five spaces of indent.
            	info.explain = attributes.getValue("Explain").replace("#", "\n     ");
            	try {
					info.start= sdf.parse(attributes.getValue("Start"));
					info.end= sdf.parse(attributes.getValue("End"));
				} catch (ParseException e) {
					e.printStackTrace();
					System.out.println("出错了：" + e.getMessage());
				}
            	// The entry is added even when a date failed to parse, which leaves start or end
            	// null.
            	list.add(info);
            }
            super.startElement(uri, localName, qName, attributes);
        }
    }
}
