/*
 * Picks one of eight type names for a date. ParseLifeTimeTable expands each Item into eight rows,
 * each pairing the Item's YearDizi and a fixed type name with the month in T1 to T8. getType
 * returns the type of the first row that matches the second character of the date's Chinese year
 * string and the date's month. If no row matches, it falls back to a position in the first Item.
 * The table is parsed again on every call.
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
 * 求用神
 */
public class LifeTimeUtils
{
	/**
	 * When nothing matches, month % 8 picks among the first eight rows, which all come from the
	 * first Item in T1 to T8 order. For example, month 10 gives index 2, which is "福德". That
	 * fallback needs at least eight parsed rows, otherwise get throws.
	 */
	public static String getType(Date date,int resource,Context context)
	{
		ParseLifeTimeTable pst = new ParseLifeTimeTable(context.getResources().openRawResource(resource));
		List<LifeTimeTableInfo> tableInfos = pst.GetList();
		String dizi ="" + XEightUtils.getChineseYear(new XDate(date),context).charAt(1);
		int month = new XDate(date).getMonth();
		for(int i=0; i<tableInfos.size(); i++)
		{
			if(tableInfos.get(i).yearDizi.equals(dizi) && tableInfos.get(i).month == month)
			{
				return tableInfos.get(i).type;
			}
		}
		// 无匹配时按月份取第一行中的类型
		return tableInfos.get(month % 8).type;
	}
	
	
	
	public static class ParseLifeTimeTable
	{
		private List<LifeTimeTableInfo> list;
		/**
		 * The list is created first, so a failed parse still leaves a non-null list with the rows
		 * added so far.
		 */
		public ParseLifeTimeTable(InputStream is)
		{
			try {
				list = new ArrayList<LifeTimeTableInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(is, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public List<LifeTimeTableInfo> GetList(){
			return list;
		}
		
		public void AddToList(String yearDizi , String type, int month)
		{
			LifeTimeTableInfo info = new LifeTimeTableInfo();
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
					// Row order matters to the getType fallback, so reordering these calls changes
					// which name each month % 8 maps to.
					AddToList(attributes.getValue("YearDizi"), "童限", Integer.parseInt(attributes.getValue("T1")));
					AddToList(attributes.getValue("YearDizi"), "相貌", Integer.parseInt(attributes.getValue("T2")));
					AddToList(attributes.getValue("YearDizi"), "福德", Integer.parseInt(attributes.getValue("T3")));
					AddToList(attributes.getValue("YearDizi"), "官禄", Integer.parseInt(attributes.getValue("T4")));
					AddToList(attributes.getValue("YearDizi"), "远移", Integer.parseInt(attributes.getValue("T5")));
					AddToList(attributes.getValue("YearDizi"), "疾厄", Integer.parseInt(attributes.getValue("T6")));
					AddToList(attributes.getValue("YearDizi"), "夫妻", Integer.parseInt(attributes.getValue("T7")));
					AddToList(attributes.getValue("YearDizi"), "奴婢", Integer.parseInt(attributes.getValue("T8")));
				}
				super.startElement(uri, localName, qName, attributes);
			}
			
		}
	}
	
	public static class LifeTimeTableInfo
	{
		/**月份*/
		public int month;
		/**年地支*/
		public String yearDizi;
		/**卦类型*/
		public String type;
	}
}
