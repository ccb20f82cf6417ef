/*
 * Looks up a text value by month number and day label in entries parsed from an XML raw resource
 * and cached in staticList, which is loaded on the first call that finds it empty.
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

import predictor.utilies.ConstantData;

public class JinFuJing {
	public static class JingInfo {
		int[] months;
		String tianGan;
		String value;
	}

	private static List<JingInfo> staticList = new ArrayList<JingInfo>();

	/**
	 * Returns the value of the first entry whose months contain month and whose tianGan equals day
	 * exactly, or an empty string when none matches.
	 */
	public static String getJinFuJing(int month, String day, int resId, Context c) {
		if(JinFuJing.staticList==null||JinFuJing.staticList.size()==0){
			JinFuJing.staticList=new JinFuJing.ParseJinFuJing(c.getResources().openRawResource(resId)).GetList();
		}
		
		for(int i=0;i<JinFuJing.staticList.size();i++){
			for(int j=0;j<JinFuJing.staticList.get(i).months.length;j++){
				if(JinFuJing.staticList.get(i).months[j]==month&&JinFuJing.staticList.get(i).tianGan.equals(day)){
					
					return JinFuJing.staticList.get(i).value;
				}
			}
		}
		
		return "";
	}
	
	public static class ParseJinFuJing {

		private List<JingInfo> list;

		public List<JingInfo> GetList() {
			return list;
		}

		public ParseJinFuJing(InputStream inStream) {
			try {

				list = new ArrayList<JingInfo>();
				SAXParser parser = SAXParserFactory.newInstance()
						.newSAXParser();
				parser.parse(inStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		class EventHandler extends DefaultHandler {

			@Override
			public void startElement(String uri, String localName,
					String name, Attributes attributes) throws SAXException {
				if (localName.equalsIgnoreCase("Item")) {
					JingInfo jingInfo = new JingInfo();

					// For example "1#5#9" gives {1, 5, 9}; a non-numeric part or a missing
					// attribute throws, which ends parsing and is caught in the constructor.
					String[] vals = attributes.getValue("Month").split("#");//获取月份是一个数组
					jingInfo.months = new int[vals.length];

					for (int i = 0; i < vals.length; i++) {
						jingInfo.months[i] = Integer.parseInt(vals[i]);
					}

					jingInfo.tianGan = attributes.getValue("TianGan");//获取天干

					jingInfo.value = attributes.getValue("Value");//获取金府经

					list.add(jingInfo);
				}
				super.startElement(uri, localName, name, attributes);
			}
			
			/**
			 * Only prints a message when chi is not in ConstantData.TIAN_GAN; it neither throws
			 * nor returns a result.
			 */
			public void isRight2(String chi){
				boolean isHavedGan = false;

				for (int i = 0; i < ConstantData.TIAN_GAN.length; i++) {
					if (chi.equals(ConstantData.TIAN_GAN[i])) {
						isHavedGan = true;
					}
				}
				
				if(!isHavedGan){
					System.out.println(chi+"没有找到！！");
				}
			}

		}
	}
}
