/*
 * Parses a goods XML reply into GoodsInfo objects with a SAX handler. Each Item element's Sku,
 * Goods and Money attributes become one entry, in document order. Parsing runs in the constructor
 * and GetList returns the result. Errors are printed and swallowed, so the list may be partial.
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

public class ParseGoodsInfo {
private List<GoodsInfo> list;
	
	
	public ParseGoodsInfo(String xml)
	{
		try {
			list = new ArrayList<GoodsInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				// Entity features are disabled where supported; a parser that rejects them is used
				// as is.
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
	
	
	
	public  List<GoodsInfo> GetList()
	{
		return list;
	}
	
	
	class EventHandler extends DefaultHandler
	{

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if(localName.equalsIgnoreCase("Item"))
			{
				GoodsInfo b = new GoodsInfo();
				b.sku = attributes.getValue("Sku");
				b.name = attributes.getValue("Goods");
				// Money is stored negated, e.g. Money="30" yields -30, so goods amounts are
				// negative when WriteSku caches them beside duty amounts.
				b.money = -Integer.parseInt(attributes.getValue("Money"));				
				list.add(b);
			}
			super.startElement(uri, localName, qName, attributes);
		}
		
		
	}
	
}
