/*
 * Parses a user-history XML reply into one UserHistoryInfo. Every History element adds an entry
 * with its date, money, Sku and Log text, and an Item element sets the user name and money total.
 * The SAX parse runs in the constructor and GetInfo returns the filled object. If the parser
 * throws, the object stays partly filled.
 */
package predictor.money;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseUserHistoryInfo {
	private UserHistoryInfo info;
	
	public ParseUserHistoryInfo(String xml){
		try {
			info = new UserHistoryInfo();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				// External entity loading is turned off where the parser supports it; otherwise
				// the feature is skipped.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ex) {
				// 解析器不支持这些特性时忽略
			}
			SAXParser parser = factory.newSAXParser();
			EventHandler handler = new EventHandler();
			InputSource is = new InputSource(new StringReader(xml));

			parser.parse(is,handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public UserHistoryInfo GetInfo(){
		return info;
	}
	
	
	class EventHandler extends DefaultHandler
	{

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("History"))
			{
				UserHistoryInfo.HistoryInfo h = new UserHistoryInfo.HistoryInfo();
				
				// Dates must match yyyy-MM-dd HH:mm; on failure the error is logged and the entry
				// keeps a null date.
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
				try {			
					h.date = f.parse(attributes.getValue("Date"));
				} catch (Exception e) {
					System.out.println("出错："+e.getMessage());
				}
				
				try{
					// A missing or non-numeric Money falls back to 0 instead of aborting the
					// parse.
					h.money = Integer.parseInt(attributes.getValue("Money"));
				}catch(Exception e){
					h.money = 0;
				}
				
				h.sku = attributes.getValue("Sku");
				h.name = attributes.getValue("Log");
				
				info.historyList.add(h);
			}
			
			if(localName.equalsIgnoreCase("Item"))
			{
				info.user = attributes.getValue("User");
				// This Money is not guarded, so a bad value ends the parse while History entries
				// already added remain; with several Item elements the last one wins.
				info.money = Integer.parseInt( attributes.getValue("Money") );
			}
			super.startElement(uri, localName, qName, attributes);
		}		
	}
}
