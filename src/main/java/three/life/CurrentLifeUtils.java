/*
 * Finds a month entry for a date from an hour-indexed XML table. ParseGong reads each Item element
 * into a GongInfo that holds an Hour key and twelve strings from M1 to M12. getGong takes the
 * second character of the date's Chinese hour string, finds the first row whose key equals it, and
 * returns that row's entry for the date's month. The resource is parsed again on every call.
 */
package three.life;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;

/**
 * 求现代
 */
public class CurrentLifeUtils
{
	/**
	 * Returns the string at months[month - 1] of the first row whose hour matches, or "" when no
	 * row matches. For example, month 4 reads index 3, which was filled from M4. The month must be
	 * from 1 to 12, otherwise indexing throws. The result is null if that M attribute was absent.
	 */
	public static String getGong(Date date,int resource,Context context)
	{
		ParseGong pst = new ParseGong(context.getResources().openRawResource(resource));
		List<GongInfo> tableInfos = pst.GetList();
		// The hour string must have at least two characters for charAt(1) to succeed.
		String hourDizi ="" + XEightUtils.getChineseHour(new XDate(date)).charAt(1);
		int month = new XDate(date).getMonth();
		
		System.out.println("月份：" + month + "  时辰地支：" + hourDizi);
		
		for(int i=0; i<tableInfos.size(); i++)
		{
			if(tableInfos.get(i).chineseHourDizi.equals(hourDizi))
			{
				return tableInfos.get(i).months[month - 1];
			}
		}
		return "";
	}
	
	
	
	public static class ParseGong
	{
		private List<GongInfo> list;
		/**
		 * The list exists before parsing starts. If parsing fails, only the exception is printed
		 * and the rows read so far remain.
		 */
		public ParseGong(InputStream is)
		{
			try {
				list = new ArrayList<GongInfo>();
				SAXParserFactory factory = 
					SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(is, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public List<GongInfo> GetList(){
			return list;
		}
		
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				if(localName.equalsIgnoreCase("Item"))
				{
					GongInfo info = new GongInfo();
					// Absent attributes give null, and a row with a null Hour makes the equals
					// call in getGong throw once the scan reaches it.
					info.chineseHourDizi = attributes.getValue("Hour");
					info.months[0] = attributes.getValue("M1");
					info.months[1] = attributes.getValue("M2");
					info.months[2] = attributes.getValue("M3");
					info.months[3] = attributes.getValue("M4");
					info.months[4] = attributes.getValue("M5");
					info.months[5] = attributes.getValue("M6");
					info.months[6] = attributes.getValue("M7");
					info.months[7] = attributes.getValue("M8");
					info.months[8] = attributes.getValue("M9");
					info.months[9] = attributes.getValue("M10");
					info.months[10] = attributes.getValue("M11");
					info.months[11] = attributes.getValue("M12");
					list.add(info);
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	
	public static class GongInfo
	{
		/**时辰地支*/
		public String chineseHourDizi;
		/**月爻名称*/
		public String[] months = new String[12];
	}
}
