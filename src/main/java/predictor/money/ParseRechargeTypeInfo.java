/*
 * Parses a recharge-type XML reply into RechargeTypeInfo objects. Each Item element yields one
 * entry from its TypeID, RechargeName, Ratio, Present and optional RequestMoney attributes. The
 * SAX parse runs once in the constructor and GetList returns the collected list. Any exception is
 * printed and swallowed, leaving the entries read so far.
 */
package predictor.money;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseRechargeTypeInfo {
	private List<RechargeTypeInfo> list;
	
	public ParseRechargeTypeInfo(String xml){
		try {
			list = new ArrayList<RechargeTypeInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				// External entity loading is turned off where the parser allows it.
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
	
	public List<RechargeTypeInfo> GetList(){
		return list;
	}
	
	class EventHandler extends DefaultHandler
	{

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("Item"))
			{
				RechargeTypeInfo b = new RechargeTypeInfo();
				// TypeID, Ratio and Present are required integers; a missing or bad value aborts
				// the parse at this Item.
				b.typeID = Integer.parseInt(attributes.getValue("TypeID"));
				b.name = attributes.getValue("RechargeName");
				b.ratio = Integer.parseInt(attributes.getValue("Ratio"));
				b.present = Integer.parseInt(attributes.getValue("Present"));
				try{
					// RequestMoney is optional: absent or non-numeric gives 0, since
					// Integer.parseInt throws on null as well.
					b.requestMoney = Integer.parseInt(attributes.getValue("RequestMoney"));
				}catch(Exception e){
					b.requestMoney = 0;
				}
				
				list.add(b);
			}
			super.startElement(uri, localName, qName, attributes);
		}		
	}
}
