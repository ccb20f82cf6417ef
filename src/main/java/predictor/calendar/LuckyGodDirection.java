/*
 * Gives direction records for five named gods, keyed by the first character of a day label and
 * parsed from an XML raw resource into staticList on the first call that finds it empty.
 * getMoneyGodLocation reads the direction of the entry named GoodGodName[2] for a date's day
 * label.
 */
package predictor.calendar;

import android.content.Context;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LuckyGodDirection {
	public static class GoodGodExplainInfo implements Serializable{
		public String name;
		public String direction;
		
	}
	
	public static class LuckyGodInfo {
		
		public String day;
		/**
		 * Sized from GoodGodName and filled in the constructor so the parser can set fields
		 * without null checks. The parser writes indices 0 to 4 by hand, so a new name also needs
		 * a parser line.
		 */
		public GoodGodExplainInfo[] goodGods=new GoodGodExplainInfo[GoodGodName.length];
		public LuckyGodInfo(){
			for(int i=0;i<goodGods.length;i++){
				goodGods[i]=new GoodGodExplainInfo();
			}
		}
	}
	
	public static final String[] GoodGodName={"喜神","福神","财神","阳贵人","阴贵人"};
	
	private static List<LuckyGodInfo> staticList = new ArrayList<LuckyGodInfo>();
	
	public static String getMoneyGodLocation(Date date,int resId,Context c){
		String      chineseDay = XEightUtils.getChineseDay(new XDate(date));
		
		LuckyGodInfo luckyGodInfo=LuckyGodDirection.getLuckyGodInfo(chineseDay, c,resId, 1);
		GoodGodExplainInfo[] goodExplainInfos=luckyGodInfo.goodGods;
		
		for(int i=0;i<goodExplainInfos.length;i++){
			// Entries from the parser always carry this name at index 2, so the fallback below
			// applies only to entries built some other way.
			if(goodExplainInfos[i].name.equals("财神")){
				return goodExplainInfos[i].direction;
			}
		}
		
		return "正南";
	}
	
	/**
	 * Returns the cached entry itself, not a copy, for the first record whose day equals the first
	 * character of day, or null when none does. resId matters only on the load that fills the
	 * cache, and an empty day throws.
	 */
	public static LuckyGodInfo getLuckyGodInfo(String day/*天干地支*/, Context context,int resId,int theType){
		if(LuckyGodDirection.staticList==null||LuckyGodDirection.staticList.size()==0){
			LuckyGodDirection.staticList=new LuckyGodDirection.ParseGoodGod(context.getResources().openRawResource(resId)).GetList();
		}
		day=String.valueOf(day.charAt(0));
		for(int i=0;i<LuckyGodDirection.staticList.size();i++){
			if(LuckyGodDirection.staticList.get(i).day.equals(day)){
				LuckyGodInfo luckyGodInfo=LuckyGodDirection.staticList.get(i);
				return luckyGodInfo;
				
			}
		}
		
		return null;
	}
	
	public static class ParseGoodGod {
		private List<LuckyGodInfo> list;

		public List<LuckyGodInfo> GetList() {
			return list;
		}

		public ParseGoodGod(InputStream inStream) {// 传进来的是一个数据流
			try {

				list = new ArrayList<LuckyGodInfo>();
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
				// Each of the five direction attributes goes to a fixed slot with its matching
				// name, so slot order follows GoodGodName.
				if (localName.equalsIgnoreCase("Item")) {
					LuckyGodInfo luckyGodInfo = new LuckyGodInfo();

					luckyGodInfo.day = attributes.getValue("Day");
					luckyGodInfo.goodGods[0].direction=attributes.getValue("XiShen");
					luckyGodInfo.goodGods[0].name=LuckyGodDirection.GoodGodName[0];
					
					luckyGodInfo.goodGods[1].direction=attributes.getValue("FuShen");
					luckyGodInfo.goodGods[1].name=LuckyGodDirection.GoodGodName[1];
					
					luckyGodInfo.goodGods[2].direction=attributes.getValue("CaiShen");
					luckyGodInfo.goodGods[2].name=LuckyGodDirection.GoodGodName[2];
					
					luckyGodInfo.goodGods[3].direction=attributes.getValue("YangGuiRen");
					luckyGodInfo.goodGods[3].name=LuckyGodDirection.GoodGodName[3];
					
					luckyGodInfo.goodGods[4].direction=attributes.getValue("YinGuiRen");
					luckyGodInfo.goodGods[4].name=LuckyGodDirection.GoodGodName[4];
					

					list.add(luckyGodInfo);
				}
				super.startElement(uri, localName, name, attributes);
			}
		}
	}
	

}
