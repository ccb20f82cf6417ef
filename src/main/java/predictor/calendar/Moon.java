/*
 * Maps a day number to a name using inclusive Start–End ranges read from an XML raw resource and
 * cached in staticList on the first call that finds it empty.
 */
package predictor.calendar;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 月建 
 */
public class Moon {
	public static class MoonInfo {
		String name;
		int start;
		int end;
	}

	private static List<MoonInfo> staticList = new ArrayList<MoonInfo>();

	/**
	 * The first range holding day wins, so where ranges overlap the earlier item in the file
	 * decides. Both ends count, so a range of 4 to 5 matches day 5; null is returned when no range
	 * fits.
	 */
	public static String getMoon(int day, int resId,Context c) {
		if(Moon.staticList==null||Moon.staticList.size()==0){
			Moon.staticList=new ParseMoon(c.getResources().openRawResource(resId)).GetList();
		}
		
		for(int i=0;i<Moon.staticList.size();i++){
			if(Moon.staticList.get(i).start<=day&&Moon.staticList.get(i).end>=day){
				return Moon.staticList.get(i).name;
			}
		}
		
		return null;
	}
	
	public static class ParseMoon {

		private List<MoonInfo> list;

		public List<MoonInfo> GetList() {
			return list;
		}

		public ParseMoon(InputStream inStream) {// 传进来的是一个数据流
			try {

				list = new ArrayList<MoonInfo>();
				SAXParser parser = SAXParserFactory.newInstance()
						.newSAXParser();
				parser.parse(inStream, new EventHandler());// 解释XMLEventHandler
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		class EventHandler extends DefaultHandler {// 内部类
			
			@Override
			public void startElement(String uri, String localName, String name,
					Attributes attributes) throws SAXException {
				if (localName.equalsIgnoreCase("Item")) {
					MoonInfo moonInfo = new MoonInfo();
					
					moonInfo.name=attributes.getValue("Name");
					// Start and End must be integers; a missing or non-numeric value throws,
					// ending the parse with only the earlier items kept.
					moonInfo.start=Integer.parseInt(attributes.getValue("Start"));
					moonInfo.end=Integer.parseInt(attributes.getValue("End"));
					
					list.add(moonInfo);
				}
				
				super.startElement(uri, localName, name, attributes);
			}
		}
	}
}
