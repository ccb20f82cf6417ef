/*
 * Parses an XML stream with SAX into PaperInfo objects, one for each element named Item in any
 * case. It converts id and Category to ints, and IsNew and IsGood to true only when they equal
 * "1". The constructor runs the whole parse, and GetList returns the stored list.
 */
package predictor.namer.ui.expand.paper.jarclass;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParsePaper {
	private List<PaperInfo> list;
	public ParsePaper(InputStream stream){
		try {
			list=new ArrayList<PaperInfo>();
			SAXParserFactory factory=SAXParserFactory.newInstance();
			SAXParser parser=factory.newSAXParser();
			parser.parse(stream,new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * With false, the first item is removed from the stored list itself before it is returned, so
	 * repeated false calls keep shrinking it: five parsed items give four, then three. On an empty
	 * list, remove(0) throws IndexOutOfBoundsException.
	 */
	public List<PaperInfo> GetList(boolean isNeedRequest){
		if(isNeedRequest){
			return list;
		}else{
			list.remove(0);
			return list;
		}
	}
	class EventHandler extends DefaultHandler{
		@Override
		public void startElement(String uri, String localName,
				String qName, Attributes attributes)
				throws SAXException {
			if(localName.equalsIgnoreCase("Item")){				
				PaperInfo info=new PaperInfo();
				info.title=attributes.getValue("Title");
				info.item_url=attributes.getValue("ItemUrl");
				info.content=attributes.getValue("Content");
				info.method=attributes.getValue("Method");
				info.function=attributes.getValue("Function");
				info.explain=attributes.getValue("Explain");
				info.introduceImg=attributes.getValue("IntroduceImg");
				// A missing or non-numeric id or Category throws NumberFormatException, and a
				// missing IsNew or IsGood throws NullPointerException. Either one ends the parse;
				// the constructor catches it and keeps the items read earlier.
				info.id=Integer.parseInt(attributes.getValue("id"));
				info.category=Integer.parseInt(attributes.getValue("Category"));
				info.isNew=attributes.getValue("IsNew").equals("1");
				info.styleImg=attributes.getValue("StyleImg");
				info.isGood=attributes.getValue("IsGood").equals("1");
				info.sku=attributes.getValue("Sku");
				list.add(info);
			}
			super.startElement(uri, localName, qName,
					attributes);
		}
	}
}
