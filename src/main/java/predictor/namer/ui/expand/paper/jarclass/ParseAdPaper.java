package predictor.namer.ui.expand.paper.jarclass;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads every "Item" element of an ad XML into a list, in document order, from a stream or a path.
 */
public class ParseAdPaper{
	private List<PaperAdInfo> list;
	public ParseAdPaper(InputStream stream){
		try {
			list=new ArrayList<PaperAdInfo>();
			SAXParserFactory factory=SAXParserFactory.newInstance();
			SAXParser parser=factory.newSAXParser();
			// Any parse failure is printed and swallowed, so GetList then returns only the items
			// read before the error, possibly none.
			parser.parse(stream,new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ParseAdPaper(String path){
		try {
			list=new ArrayList<PaperAdInfo>();
			SAXParserFactory factory=SAXParserFactory.newInstance();
			SAXParser parser=factory.newSAXParser();
			parser.parse(path,new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the live list, so changes by the caller show up here.
	 */
	public List<PaperAdInfo> GetList(){
		return list;
	}
	class EventHandler extends DefaultHandler{
		@Override
		public void startElement(String paramString1, String paramString2,
				String paramString3, Attributes paramAttributes)
				throws SAXException {
			// Matching is on the local name without case, so "item" and "ITEM" count too; other
			// elements are ignored.
			if(paramString2.equalsIgnoreCase("Item")){				
				PaperAdInfo info=new PaperAdInfo();
				info.title=paramAttributes.getValue("Title");
				info.id=paramAttributes.getValue("id");
				info.question=paramAttributes.getValue("Question");
				info.answer=paramAttributes.getValue("Answer");
				list.add(info);
			}
			super.startElement(paramString1, paramString2, paramString3,
					paramAttributes);
		}
	}
}
