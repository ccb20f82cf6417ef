/*
 * Works out a house type from a birth date and returns the stored explanation for it. It also
 * gives a score-based description through BigDataUtils. getHouseInfo first calls getType, which
 * parses the table resource and matches the second character of the Chinese year string and the
 * month of the birth date. It then parses the simple resource and picks the entry whose type
 * equals that result. Both raw resources are parsed again on every call, and nothing is cached
 * between calls.
 */
package predictor.fate;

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

public class HouseUtils {

	/**
	 * Lowers the friendly top score for the given index by 5, so a friendly top of 80 becomes 75.
	 */
	public static int getTop(int gong) {
		return BigDataUtils.getFriendlyTop(gong)-5;
	}
	
	/**
	 * Looks up the explanation text for the lowered score from getTop, passing true for the flag
	 * along with the caller's gender.
	 */
	public static String getTopDes(int index, int gender, Context context){
		int top = getTop(index);
		String des = BigDataUtils.getGongBigDataExplain(top,true,gender,context);
		return des;
	}

	/**
	 * Returns the first entry whose type equals the table result, or null when no entry does.
	 */
	public static HouseInfo getHouseInfo(Date birthday, int resIdSimple, int resIdTable,Context context) {
		HouseInfo house = null;
		String type = getType(birthday, resIdTable,context);
		ParseHouseSimple p = new ParseHouseSimple(
				context.getResources().openRawResource(resIdSimple));
		List<HouseInfo> list = p.GetList();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).type.equals(type)) {
				house = list.get(i);
				break;
			}
		}
		return house;
	}

	public static String getType(Date birthday, int resIdTable,Context context) {
		ParseHouseTable p = new ParseHouseTable(
				context.getResources().openRawResource(resIdTable));
		List<HouseTableInfo> list = p.GetList();
		// The character at index 1 of the year string is the key compared with each row's
		// yearDizi, so the string must hold at least two characters.
		String chineseYear = XEightUtils.getChineseYear(new XDate(birthday),context);
		String yearDizi = String.valueOf(chineseYear.charAt(1));
		XDate xDate = new XDate(birthday);
		int lunarMonth = xDate.getMonth();
		// Each Item adds twelve rows in T1 to T12 order, so if two columns of one Item hold the
		// same month, the earlier column's label wins.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).yearDizi.equals(yearDizi)
					&& list.get(i).month == lunarMonth) {
				return list.get(i).type;
			}
		}
		// Reached when no row pairs this year character with this month.
		return null;
	}

	public static class HouseInfo {
		public String type;
		public String explain;
	}

	/**
	 * One table cell after expansion: the year key, one of the twelve fixed type labels, and the
	 * month stored under that label's column.
	 */
	public static class HouseTableInfo {
		public String yearDizi;
		public String type;
		public int month;
	}

	public static class ParseHouseSimple {
		private List<HouseInfo> list;

		/**
		 * The list is created before parsing starts, so after a parse failure GetList still
		 * returns the entries read so far rather than null.
		 */
		public ParseHouseSimple(InputStream is) {
			try {
				list = new ArrayList<HouseInfo>();
				SAXParserFactory sfp = SAXParserFactory.newInstance();
				SAXParser sp = sfp.newSAXParser();
				EventHandler eh = new EventHandler();
				sp.parse(is, eh);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}



		public List<HouseInfo> GetList() {
			return this.list;
		}

		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {

				// Each Item element becomes one entry, and a missing Type or Explain attribute is
				// stored as null.
				if (localName.equalsIgnoreCase("Item")) {
					HouseInfo info = new HouseInfo();
					info.type = attributes.getValue("Type");
					info.explain= attributes.getValue("Explain");
					list.add(info);
				}

				super.startElement(uri, localName, qName, attributes);
			}
		}
	}

	public static class ParseHouseTable {
		private List<HouseTableInfo> list;

		public ParseHouseTable(InputStream is) {
			try {
				list = new ArrayList<HouseTableInfo>();
				SAXParserFactory sfp = SAXParserFactory.newInstance();
				SAXParser sp = sfp.newSAXParser();
				EventHandler eh = new EventHandler();
				sp.parse(is, eh);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<HouseTableInfo> GetList() {
			return this.list;
		}

		/**
		 * Appends one cell to the list that the handler below is filling.
		 */
		public void AddToList(String yearDizi, String type, int month) {
			HouseTableInfo info = new HouseTableInfo();
			info.yearDizi = yearDizi;
			info.type = type;
			info.month = month;
			list.add(info);
		}

		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {

				// Spreads one Item across twelve rows, one per column from T1 to T12, each tagged
				// with its fixed label. For example, an Item with YearDizi K and T3="5" yields the
				// row (K, 满宅, 5), so getType returns 满宅 for year key K and month 5. A missing or
				// non-numeric T value throws NumberFormatException, which ends the parse and keeps
				// only the rows added before it, including earlier columns of the same Item.
				if (localName.equalsIgnoreCase("Item")) {
					AddToList(attributes.getValue("YearDizi"), "建宅",
							Integer.parseInt(attributes.getValue("T1")));
					AddToList(attributes.getValue("YearDizi"), "除宅",
							Integer.parseInt(attributes.getValue("T2")));
					AddToList(attributes.getValue("YearDizi"), "满宅",
							Integer.parseInt(attributes.getValue("T3")));
					AddToList(attributes.getValue("YearDizi"), "平宅",
							Integer.parseInt(attributes.getValue("T4")));
					AddToList(attributes.getValue("YearDizi"), "定宅",
							Integer.parseInt(attributes.getValue("T5")));
					AddToList(attributes.getValue("YearDizi"), "执宅",
							Integer.parseInt(attributes.getValue("T6")));
					AddToList(attributes.getValue("YearDizi"), "破宅",
							Integer.parseInt(attributes.getValue("T7")));
					AddToList(attributes.getValue("YearDizi"), "危宅",
							Integer.parseInt(attributes.getValue("T8")));
					AddToList(attributes.getValue("YearDizi"), "成宅",
							Integer.parseInt(attributes.getValue("T9")));
					AddToList(attributes.getValue("YearDizi"), "收宅",
							Integer.parseInt(attributes.getValue("T10")));
					AddToList(attributes.getValue("YearDizi"), "开宅",
							Integer.parseInt(attributes.getValue("T11")));
					AddToList(attributes.getValue("YearDizi"), "闭宅",
							Integer.parseInt(attributes.getValue("T12")));
					
				}

				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
}
