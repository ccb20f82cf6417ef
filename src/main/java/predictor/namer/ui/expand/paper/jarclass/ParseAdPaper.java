/*
 * Reads an XML document with SAX and turns every element whose local name is Item, in any case,
 * into a PaperAdInfo by copying its Title, id, Question and Answer attributes. Either constructor
 * creates the list and runs the whole parse at once. GetList then returns what was collected.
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

public class ParseAdPaper{
	private List<PaperAdInfo> list;
	/**
	 * A parse failure is only printed. The list then holds the items read before the error, or
	 * none at all.
	 */
	public ParseAdPaper(InputStream stream){
		try {
			list=new ArrayList<PaperAdInfo>();
			SAXParserFactory factory=SAXParserFactory.newInstance();
			SAXParser parser=factory.newSAXParser();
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
	public List<PaperAdInfo> GetList(){
		return list;
	}
	class EventHandler extends DefaultHandler{
		@Override
		public void startElement(String uri, String localName,
				String qName, Attributes attributes)
				throws SAXException {
			if(localName.equalsIgnoreCase("Item")){				
				PaperAdInfo info=new PaperAdInfo();
				// getValue gives null for any attribute the element lacks, so any of these fields
				// can be null.
				info.title=attributes.getValue("Title");
				info.id=attributes.getValue("id");
				info.question=attributes.getValue("Question");
				info.answer=attributes.getValue("Answer");
				list.add(info);
			}
			super.startElement(uri, localName, qName,
					attributes);
		}
	}
}
