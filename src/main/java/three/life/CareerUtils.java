/*
 * Finds a gong number for a date. getGong loads an XML table from an Android raw resource through
 * ParseCareerTable, whose SAX handler turns each Item element into twelve CareerTableInfo rows,
 * one for each of the G1 to G12 attributes. The lookup then pairs the second character of the
 * date's Chinese year string with the date's month and returns the gong of the first row whose
 * dizi and month both match. The table is parsed again from the resource on every call, and
 * nothing is cached between calls.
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
 * 求事业爻
 */
public class CareerUtils
{
	/**
	 * Returns a gong from 1 to 12, or -1 when no row matches or parsing produced no rows. For
	 * example, if an Item has Month="3" and its G5 equals the year character, a date in month 3
	 * yields 5.
	 */
	public static int getGong(Date date,int resource,Context context)
	{
		ParseCareerTable pst = new ParseCareerTable(context.getResources().openRawResource(resource));
		List<CareerTableInfo> tableInfos = pst.GetList();
		// Only the second character of the year string is compared, so that string needs at least
		// two characters or charAt throws.
		String dizi ="" + XEightUtils.getChineseYear(new XDate(date),context).charAt(1);
		int month = new XDate(date).getMonth();
		for(int i=0; i<tableInfos.size(); i++)
		{
			// The scan keeps table order, so if the XML repeats a (dizi, month) pair, the earliest
			// Item and lowest G column wins.
			if(tableInfos.get(i).dizi.equals(dizi) && tableInfos.get(i).month == month)
			{
				return tableInfos.get(i).gong;
			}
		}
		System.out.println("没有结果");
		return -1;
	}
	
	
	
	public static class ParseCareerTable
	{
		private List<CareerTableInfo> list;
		/**
		 * The list is created before the parser, so GetList never returns null. If parsing fails,
		 * the stack trace is printed and the list keeps the rows added before the failure.
		 */
		public ParseCareerTable(InputStream is)
		{
			try {
				list = new ArrayList<CareerTableInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(is, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public List<CareerTableInfo> GetList(){
			return list;
		}
		
		public void AddToList(int month , String dizi, int gong)
		{
			CareerTableInfo info = new CareerTableInfo();
			info.dizi = dizi;
			info.gong = gong;
			info.month = month;
			list.add(info);
		}
		
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				if(localName.equalsIgnoreCase("Item"))
				{
					// Each G attribute's column number becomes the gong value, and the same Month
					// is used for all twelve rows. A missing or non-numeric Month makes parseInt
					// throw, which stops the whole parse.
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G1"),1);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G2"),2);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G3"),3);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G4"),4);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G5"),5);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G6"),6);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G7"),7);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G8"),8);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G9"),9);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G10"),10);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G11"),11);
					AddToList(Integer.parseInt(attributes.getValue("Month")),attributes.getValue("G12"),12);
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	
	public static class CareerTableInfo
	{
		/**月份*/
		public int month;
		/**年地支*/
		public String dizi;
		/**卦爻*/
		public int gong;
	}
}
