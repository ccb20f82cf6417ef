/*
 * Parses an XML stream of Item elements into YearExplainInfo entries, one per element, kept in a
 * list returned by GetList. Parsing runs entirely in the constructor, and any exception is printed
 * and swallowed, so GetList holds whatever was collected before the failure.
 */
package predictor.times;

import fate.power.ShiShengType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseYearExplain {
	private List<YearExplainInfo> list;

	public ParseYearExplain(InputStream is) 
	{
		try 
		{
			list = new ArrayList<YearExplainInfo>();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			parser.parse(is, new EventHandler());
		} 
		catch (Exception ee) 
		{
			ee.printStackTrace();
		}
	}

	public List<YearExplainInfo> GetList() {
		return list;
	}

	class EventHandler extends DefaultHandler 
	{
		public void startElement(String uri, String localName,
				String qName, Attributes attrs) throws SAXException 
				{
			// Only localName is compared here, unlike a qName check.
			if (localName.equalsIgnoreCase("Item")) 
			{
				YearExplainInfo info = new YearExplainInfo();
				try
				{
					info.type = ShiShengType.valueOf(attrs.getValue("TypeName"));
					info.startAge = Integer.parseInt(attrs.getValue("StartAge"));
					info.endAge = Integer.parseInt(attrs.getValue("EndAge"));
				}
				catch(Exception e)
				{
					info.type = null;
					System.out.println("#解析出错！"+attrs.getValue("TypeName"));
					e.printStackTrace();
				}
				// An EndAge of -1 means open-ended, so it becomes MAX_AGE; for example, StartAge
				// 60 with EndAge -1 covers 60 to 10000.
				if(info.endAge == -1)
				{
					info.endAge = YearExplainInfo.MAX_AGE;
				}
				// Missing level attributes are stored as null.
				info.level1 = attrs.getValue("Level_1");
				info.level2 = attrs.getValue("Level_2");
				info.level3 = attrs.getValue("Level_3");
				info.level4 = attrs.getValue("Level_4");
				info.level5 = attrs.getValue("Level_5");
				
				list.add(info);
			}
			super.startElement(uri, localName, qName, attrs);
		}
	}
}
