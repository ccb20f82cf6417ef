/*
 * Maps a birth date to one of twelve labels by reading an XML raw resource. ParsePastTable streams
 * the table through a SAX handler that turns each Item element into twelve PastTableInfo rows.
 * getType then scans those rows for the one whose YearDizi and month match the date. The table is
 * parsed again on every getType call, and the list belongs to the parser instance that built it.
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

public class PastLifeUtils {
	
	/**
	 * 根据出生年地支和月份返回前世定位
	 * @param date 出生日期
	 * @param resId 相应的表格资源
	 * @return 前世定位，无结果时返回空字符串
	 */
	public static String getType(Date date, int resId, Context context){
		String type = "";
		// Opens and parses the whole table on each call. If parsing fails, the constructor only
		// prints the error, and the list keeps whatever rows were added before the failure, so the
		// lookup may find nothing.
		ParsePastTable parsePastTable = new ParsePastTable(context.getResources().openRawResource(resId));
		List<PastTableInfo> list = parsePastTable.GetList();
		
		// The key compared with each row's YearDizi value is the second character of the string
		// returned for the birth year.
		String cn_year = String.valueOf(XEightUtils.getChineseYear(new XDate( date), context).charAt(1));
		int month = new XDate(date).getMonth();
		
		// Returns the first row where both keys match, so when key pairs are duplicated, later
		// rows are never reached.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).yearDizi.equals(cn_year) && list.get(i).month == month) {
				type = list.get(i).type;
				return type;
			}
		}
		System.out.println("没有结果");
		return "";
	}
	
	/**
	 * One row of the table: a year key, one of the twelve labels, and the month number read from
	 * that label's T attribute.
	 */
	public static class PastTableInfo {
		public String yearDizi;
		public String type;
		public int month;
	}
	
	public static class ParsePastTable {
		private List<PastTableInfo> list;

		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				// Each Item yields twelve rows in a fixed order, with label k paired with
				// attribute Tk. For example, an Item with T3="5" gives 满禄 for month 5. A missing
				// or non-numeric T value makes parseInt throw, which ends parsing; the constructor
				// then catches the exception.
				if (localName.equalsIgnoreCase("Item")) {
					AddToList(attributes.getValue("YearDizi"), "建禄",
							Integer.parseInt(attributes.getValue("T1")));
					AddToList(attributes.getValue("YearDizi"), "除禄",
							Integer.parseInt(attributes.getValue("T2")));
					AddToList(attributes.getValue("YearDizi"), "满禄",
							Integer.parseInt(attributes.getValue("T3")));
					AddToList(attributes.getValue("YearDizi"), "平禄",
							Integer.parseInt(attributes.getValue("T4")));
					AddToList(attributes.getValue("YearDizi"), "定禄",
							Integer.parseInt(attributes.getValue("T5")));
					AddToList(attributes.getValue("YearDizi"), "执禄",
							Integer.parseInt(attributes.getValue("T6")));
					AddToList(attributes.getValue("YearDizi"), "破禄",
							Integer.parseInt(attributes.getValue("T7")));
					AddToList(attributes.getValue("YearDizi"), "危禄",
							Integer.parseInt(attributes.getValue("T8")));
					AddToList(attributes.getValue("YearDizi"), "成禄",
							Integer.parseInt(attributes.getValue("T9")));
					AddToList(attributes.getValue("YearDizi"), "收禄",
							Integer.parseInt(attributes.getValue("T10")));
					AddToList(attributes.getValue("YearDizi"), "开禄",
							Integer.parseInt(attributes.getValue("T11")));
					AddToList(attributes.getValue("YearDizi"), "闭禄",
							Integer.parseInt(attributes.getValue("T12")));
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
		
		public void AddToList(String yearDiZi, String type, int month) {
			PastTableInfo info = new PastTableInfo();
			info.yearDizi = yearDiZi;
			info.type = type;
			info.month = month;
			list.add(info);
		}
		
		public ParsePastTable(InputStream is) {
			try {
				// The list is created before the parser is built, so AddToList, called from the
				// handler, always has a target, and GetList returns an empty list rather than null
				// when parser setup fails.
				list = new ArrayList<PastTableInfo>();
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				sp.parse(is, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<PastTableInfo> GetList() {
			return list;
		}

	}
}
