/*
 * Parses the server's XML reply with SAX inside the constructor and collects MarkInfoKey records
 * from Item elements whose Key starts with "markHistory". Any parse error is printed and
 * swallowed, so GetMarkHistoryList returns whatever was collected before the failure, possibly
 * nothing.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseMarkHistory {
	
	private List<MarkInfoKey> list;
	private Context context;
	
	public ParseMarkHistory(Context context, InputStream stream) {
		this.context = context;
		try {
			list = new ArrayList<MarkInfoKey>();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			parser.parse(stream, new EventHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<MarkInfoKey> GetMarkHistoryList(){
		return list;
	}
	
	
	class EventHandler extends DefaultHandler{
		
		// 不加载外部实体
		@Override
		public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
			// Every external entity resolves to empty input, so DOCTYPE references read nothing
			// from files or the network.
			return new InputSource(new StringReader(""));
		}
		
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {

			if (localName.equalsIgnoreCase("Item")) {
				
				String _key = attributes.getValue("Key");
				
				System.out.println("key:=======>" + _key);
				
				// Each Item must carry a Key attribute; if it is missing, startsWith throws and
				// the constructor's catch ends the parse.
				if (_key.startsWith("markHistory")) {
					
					String history = attributes.getValue("Value");
					if (!"".equals(history)) {
						// The Value is split into records by "##" and each record into fields by
						// "#" in toString's order num, type, date, level, tag, then passed to the
						// constructor that takes tag, date, level. So "5#T#d#L#g" gives num 5,
						// type T, date d, level L, tag g. A record with fewer than five fields or
						// a non-numeric number is skipped.
						String[] arrs = history.split("##");
						for (String str : arrs) {
							try {
								String[] infoArr = str.split("#");
								MarkInfoKey key = new MarkInfoKey(Integer.parseInt(infoArr[0]), infoArr[1], 
										infoArr[4], infoArr[2], infoArr[3]);
								list.add(key);
							} catch (Exception e) {
								//可以不用处理
							}
						}
					}
				}
				
			}
			
			super.startElement(uri, localName, qName, attributes);
		}
		
	}

}
