/*
 * Maps a label, such as the hour label passed from HourUtils, to a type string, using records
 * parsed from an XML raw resource and cached in staticList on the first call that finds it empty.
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
 * 纳音
 */
public class NaYin {
	public static class NaYinInfo {
		String td;
		String type;
	}

	private static List<NaYinInfo> staticList = new ArrayList<NaYinInfo>();

	/**
	 * Returns the type of the first record whose td equals the argument exactly, or null when none
	 * does.
	 */
	public static String getNaYin(String td, Context c, int resId) {
		if(NaYin.staticList==null||NaYin.staticList.size()==0){
			NaYin.staticList=new ParseNaYin(c.getResources().openRawResource(resId)).GetList();
		}
		
		for(int i=0;i<NaYin.staticList.size();i++){
			if(NaYin.staticList.get(i).td.equals(td)){
				return NaYin.staticList.get(i).type;
			}
		}
		
		return null;
	}
	
	public static class ParseNaYin {

		private List<NaYinInfo> list;

		public List<NaYinInfo> GetList() {
			return list;
		}

		public ParseNaYin(InputStream inStream) {// 传进来的是一个数据流
			try {

				list = new ArrayList<NaYinInfo>();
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
					
					// One Item can list several labels separated by '#'; each becomes its own
					// record sharing the Item's Type, so a TD of "a#b" yields two records.
					String[] vals = attributes.getValue("TD").split("#");
					
					for(int i=0;i<vals.length;i++){
						NaYinInfo naYinInfo = new NaYinInfo();
						naYinInfo.td = vals[i];
					
						naYinInfo.type = attributes.getValue("Type");
					
						list.add(naYinInfo);
					}
					
				}
				super.startElement(uri, localName, name, attributes);
			}
		}
	}
}
