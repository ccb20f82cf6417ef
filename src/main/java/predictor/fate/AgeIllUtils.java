/*
 * Looks up a record for a birth date in two raw XML resources. getType takes the year and hour
 * branch characters from the date and finds the label whose table entries match both.
 * getAgeIllInfo then returns the first AgeIllInfo carrying that label. Both parsers fill their
 * lists through SAX, and the lists are non-null but partial or empty when parsing fails.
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

public class AgeIllUtils
{
	public static class AgeIllInfo {
		public String type;
		public String age1;
		public String age2;
		public String age3;
	}
	
	/**
	 * Returns null when getType finds no label or when no item carries it, since equals against
	 * null is false.
	 */
	public static AgeIllInfo getAgeIllInfo(Date date,int ageIllResId,int tableResId,Context context){

		String type=getType(date,tableResId, context);
		
		InputStream is=context.getResources().openRawResource(ageIllResId);
		ParseAgeIll pai=new ParseAgeIll(is);
		List<AgeIllInfo> list = pai.GetList();
		
		for(int i=0;i<list.size();i++){
			if(list.get(i).type.equals(type)){
				return list.get(i);
			}
		}
		
		return null;
		
	}
	
	public static class ParseAgeIll
	{
		private List<AgeIllInfo> list;
		public List<AgeIllInfo> GetList(){
			return list;
		}
		/**
		 * Exceptions are only printed, so a malformed resource yields the items read before the
		 * error.
		 */
		public ParseAgeIll(InputStream inStream) {
			try{
				list=new ArrayList<AgeIllInfo>();
				SAXParserFactory spf=SAXParserFactory.newInstance();
				SAXParser sp=spf.newSAXParser();
				sp.parse(inStream, new EventHandler());
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName,
					String qName, Attributes attributes) throws SAXException {
				// Each Item element becomes one entry, and any attribute it lacks stays null.
				if (localName.equalsIgnoreCase("Item")) {
					AgeIllInfo info=new AgeIllInfo();
					info.type=attributes.getValue("Type");
					info.age1=attributes.getValue("Age1");
					info.age2=attributes.getValue("Age2");
					info.age3=attributes.getValue("Age3");
					list.add(info);
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	
	public static class AgeIllTableInfo
	{
		public String hourDizi;
		public String type;
		public String yearDizi;
	}
	public static class ParseAgeIllTable
	{
		private List<AgeIllTableInfo> list;
		public List<AgeIllTableInfo> GetList()
		{
			return list;
		}
		public ParseAgeIllTable(InputStream inStream) {
			try{
				list=new ArrayList<AgeIllTableInfo>();
				SAXParserFactory spf=SAXParserFactory.newInstance();
				SAXParser sp=spf.newSAXParser();
				sp.parse(inStream, new EventHandler());
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		public void AddToList(String hour,String type,String year)
		{
			AgeIllTableInfo info=new AgeIllTableInfo();
			info.hourDizi=hour;
			info.type=type;
			info.yearDizi=year;
			list.add(info);
		}
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName,
					String qName, Attributes attributes) throws SAXException {
				// Each Item expands into twelve entries that share its HourDizi, one per label.
				// Attributes T1 to T12 supply the year branch for the labels in this order, and
				// getType relies on this layout.
				if (localName.equalsIgnoreCase("Item")) {
					AddToList(attributes.getValue("HourDizi"),"长生",attributes.getValue("T1"));
					AddToList(attributes.getValue("HourDizi"),"沐浴",attributes.getValue("T2"));
					AddToList(attributes.getValue("HourDizi"),"冠带",attributes.getValue("T3"));
					AddToList(attributes.getValue("HourDizi"),"临官",attributes.getValue("T4"));
					AddToList(attributes.getValue("HourDizi"),"帝旺",attributes.getValue("T5"));
					AddToList(attributes.getValue("HourDizi"),"衰",attributes.getValue("T6"));
					AddToList(attributes.getValue("HourDizi"),"病",attributes.getValue("T7"));
					AddToList(attributes.getValue("HourDizi"),"死",attributes.getValue("T8"));
					AddToList(attributes.getValue("HourDizi"),"墓",attributes.getValue("T9"));
					AddToList(attributes.getValue("HourDizi"),"绝",attributes.getValue("T10"));
					AddToList(attributes.getValue("HourDizi"),"胎",attributes.getValue("T11"));
					AddToList(attributes.getValue("HourDizi"),"养",attributes.getValue("T12"));
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	
	/**
	 * Uses the second character of the year and hour strings; the first entry matching both wins,
	 * otherwise the result is null.
	 */
	public static String getType(Date date,int tableResId,Context context){
		InputStream is=context.getResources().openRawResource(tableResId);
		ParseAgeIllTable pai=new ParseAgeIllTable(is);
		List<AgeIllTableInfo> list = pai.GetList();
		XDate timeInfo = new XDate(date);
		String yearGz=XEightUtils.getChineseYear(timeInfo, context);
		String yearDizi=String.valueOf(yearGz.charAt(1));
		String hourGz=XEightUtils.getChineseHour(timeInfo);
		String hourDizi=String.valueOf(hourGz.charAt(1));
		
		for(int i=0;i<list.size();i++){
			if(list.get(i).hourDizi.equals(hourDizi)){
				if(list.get(i).yearDizi.equals(yearDizi)){
					return list.get(i).type;
				}
			}
		}
		
		return null;
		
	}
}
