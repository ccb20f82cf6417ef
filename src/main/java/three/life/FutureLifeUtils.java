/*
 * Maps a date to one of twelve fixed type names through an XML table read from a raw resource.
 * ParsePastTable turns each Item into twelve PastTableInfo rows. Each row keeps the Item's
 * YearDizi and pairs a fixed type name with the month number stored in the matching T1 to T12
 * attribute. getType then matches the second character of the date's Chinese year string and the
 * date's month against those rows. The table is reparsed on every call.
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
 * 求未来
 */
public class FutureLifeUtils
{
	/**
	 * Returns the type of the first row whose yearDizi and month both match, or "" when none does.
	 * For example, if an Item has YearDizi equal to the year character and T3="5", a date in month
	 * 5 returns "诀".
	 */
	public static String getType(Date date,int resource,Context context)
	{
		ParsePastTable pst = new ParsePastTable(context.getResources().openRawResource(resource));
		List<PastTableInfo> tableInfos = pst.GetList();
		String dizi ="" + XEightUtils.getChineseYear(new XDate(date),context).charAt(1);
		int month = new XDate(date).getMonth();
		for(int i=0; i<tableInfos.size(); i++)
		{
			// A row whose YearDizi attribute was absent holds null and would make equals throw
			// here.
			if(tableInfos.get(i).yearDizi.equals(dizi) && tableInfos.get(i).month == month)
			{
				System.out.println(tableInfos.get(i).yearDizi + "--" + tableInfos.get(i).month);
				// Only the first match counts, so a month repeated across T columns of one Item
				// resolves to the earlier column's type.
				return tableInfos.get(i).type;
			}
		}
		System.out.println("没有结果");
		return "";
	}
	
	
	
	public static class ParsePastTable
	{
		private List<PastTableInfo> list;
		/**
		 * The list is assigned before parsing, so it is never null. A parse error leaves only the
		 * rows added before it.
		 */
		public ParsePastTable(InputStream is)
		{
			try {
				list = new ArrayList<PastTableInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(is, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public List<PastTableInfo> GetList(){
			return list;
		}
		
		public void AddToList(String yearDizi , String type, int month)
		{
			PastTableInfo info = new PastTableInfo();
			info.yearDizi = yearDizi;
			info.type = type;
			info.month = month;
			list.add(info);
		}
		
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				if(localName.equalsIgnoreCase("Item"))
				{
					// The layout is the inverse of CareerUtils: here the type is fixed per column
					// and the attribute value is the month. A non-numeric T value throws from
					// parseInt and ends the parse.
					AddToList(attributes.getValue("YearDizi"), "泰", Integer.parseInt(attributes.getValue("T1")));
					AddToList(attributes.getValue("YearDizi"), "大壮", Integer.parseInt(attributes.getValue("T2")));
					AddToList(attributes.getValue("YearDizi"), "诀", Integer.parseInt(attributes.getValue("T3")));
					AddToList(attributes.getValue("YearDizi"), "乾", Integer.parseInt(attributes.getValue("T4")));
					AddToList(attributes.getValue("YearDizi"), "始", Integer.parseInt(attributes.getValue("T5")));
					AddToList(attributes.getValue("YearDizi"), "貌", Integer.parseInt(attributes.getValue("T6")));
					AddToList(attributes.getValue("YearDizi"), "否", Integer.parseInt(attributes.getValue("T7")));
					AddToList(attributes.getValue("YearDizi"), "观", Integer.parseInt(attributes.getValue("T8")));
					AddToList(attributes.getValue("YearDizi"), "剥", Integer.parseInt(attributes.getValue("T9")));
					AddToList(attributes.getValue("YearDizi"), "坤", Integer.parseInt(attributes.getValue("T10")));
					AddToList(attributes.getValue("YearDizi"), "复", Integer.parseInt(attributes.getValue("T11")));
					AddToList(attributes.getValue("YearDizi"), "临", Integer.parseInt(attributes.getValue("T12")));
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	
	public static class PastTableInfo
	{
		/**月份*/
		public int month;
		/**年地支*/
		public String yearDizi;
		/**类型*/
		public String type;
	}
}
