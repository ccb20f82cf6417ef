/*
 * Looks up the fetus-god direction for a lunar day and the fetus-god locations for a month's
 * branches, and builds a description sentence from them. Two static lists act as caches, each
 * filled from a raw XML resource on the first call that finds it empty. Once a list is loaded, the
 * resource id passed on later calls is not used. getLocation and getBabyGodDes share the location
 * list: getLocation concatenates location names, and getBabyGodDes splits such a string back into
 * names to fetch their explanations.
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

import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class BabyGod {

	private static List<BabyGodDirectionInfo> staticDirectionList = new ArrayList<BabyGodDirectionInfo>();
	private static List<BabyGodLocationInfo> staticLocationList = new ArrayList<BabyGodLocationInfo>();
	
	//根据农历日求胎神方向
	public static String getDirection(String chineseDay,Context c,int id){
		// Parses only when the cache is empty, so an empty parse result is parsed again on the
		// next call.
		if(staticDirectionList==null||staticDirectionList.size()==0){
			ParseBabyGodDirection parse=new ParseBabyGodDirection(c.getResources().openRawResource(id));
			staticDirectionList=parse.GetList();
		}
		
		for(int i=0;i<staticDirectionList.size();i++){
			if(staticDirectionList.get(i).chineseDay.equals(chineseDay)){
				return staticDirectionList.get(i).direction;
			}
		}
		return null;
	}
	
	public static String getBabyGodDes(String direction,String location,int id,Context c){
		if(staticLocationList==null||staticLocationList.size()==0){
			ParseBabyGodLocation parse=new ParseBabyGodLocation(c.getResources().openRawResource(id));
			staticLocationList=parse.GetList();
		}
		
		for(int i=0;i<staticLocationList.size();i++){
			String locationOne=staticLocationList.get(i).location;
			// Finds a known location name that is a proper prefix of the combined string and marks
			// the boundary with '#'. A two-name string "AB" then splits into "A" and "B"; a single
			// name is left whole.
			if(location.startsWith(locationOne)&&!location.endsWith(locationOne)){
				location=location.replace(locationOne, locationOne+"#");
				break;
			}
		}
		String[] locations=location.split("#");
		String result="指的是在%s%s方向处有胎神，不宜在此处动工敲打，或者动刀剪，以免对孕妇和胎儿不利。现代科技发达，孕妇胎儿一般都能健康成长，因此不必太在意此禁忌。";
		// One part yields one explanation and two parts are joined with "和"; an unknown name
		// contributes an empty string through getExplain.
		String des=locations.length==1?
				getExplain(locations[0],staticLocationList):
					getExplain(locations[0],staticLocationList)+"和"+getExplain(locations[1],staticLocationList);
				
		String finalResult=String.format(result, des,direction);
		// The finished sentence is converted to traditional characters when the app setting asks
		// for it.
		return CommonData.isTrandition()?Translation.ToTradition(finalResult):finalResult;
		
	}
	
	private static String getExplain(String locationOne,List<BabyGodLocationInfo> alist){
		for(int i=0;i<alist.size();i++){
			if(locationOne.equals(alist.get(i).location)){
				return alist.get(i).explain;
			}
		}
		return "";
	}
	
	public static String getLocation(String monthDiZi,Context c,int id){
		if(staticLocationList==null||staticLocationList.size()==0){
			ParseBabyGodLocation parse=new ParseBabyGodLocation(c.getResources().openRawResource(id));
			staticLocationList=parse.GetList();
		}
		
		// Reads the first two characters of monthDiZi, so the argument needs at least two. Every
		// entry whose branch matches either character adds its location name, in table order.
		String locations="";
		String firstDiZi=String.valueOf(monthDiZi.charAt(0));
		String secondDiZi=String.valueOf(monthDiZi.charAt(1));
		for(int i=0;i<staticLocationList.size();i++){
			if(staticLocationList.get(i).td.equals(firstDiZi)||
					staticLocationList.get(i).td.equals(secondDiZi)){
				locations+=staticLocationList.get(i).location;
			}
		}
		
		return locations;
	}
	
	public static class BabyGodLocationInfo{
		String td;
		String location;
		String explain;
	}
	
	public static class BabyGodDirectionInfo{
		String chineseDay;
		String direction;
	}
	
	public static class ParseBabyGodDirection{
		private List<BabyGodDirectionInfo> list;
		public ParseBabyGodDirection(InputStream xml)
		{
			try
			{
				list=new ArrayList<BabyGodDirectionInfo>();
				SAXParserFactory factory=SAXParserFactory.newInstance();
				SAXParser parser=factory.newSAXParser();
				parser.parse(xml, new EventHandler());
			}
			catch(Exception ex)
			{
				// A parse failure is only printed; the list keeps whatever entries were read
				// before it.
				ex.printStackTrace();
			}
		}
		
		public List<BabyGodDirectionInfo> GetList()
		{
			return this.list;
		}
		
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				
				// One Item can list several lunar days separated by '#'; each becomes its own
				// entry sharing the Item's direction.
				if(localName.equalsIgnoreCase("Item"))
				{
					String[] days=attributes.getValue("ChineseDay").split("#");
					for(int i=0;i<days.length;i++){
						BabyGodDirectionInfo item=new BabyGodDirectionInfo();
						item.chineseDay=days[i];
						item.direction=attributes.getValue("Direction");
						list.add(item);
					}
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	
	public static class ParseBabyGodLocation{
		private List<BabyGodLocationInfo> list;
		public ParseBabyGodLocation(InputStream xml)
		{
			try
			{
				list=new ArrayList<BabyGodLocationInfo>();
				SAXParserFactory factory=SAXParserFactory.newInstance();
				SAXParser parser=factory.newSAXParser();
				parser.parse(xml, new EventHandler());
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		public List<BabyGodLocationInfo> GetList()
		{
			return this.list;
		}
		
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				
				if(localName.equalsIgnoreCase("Item"))
				{
					// Each '#'-separated branch in TD gets its own entry carrying the Item's
					// location and explanation.
					String[] tds=attributes.getValue("TD").split("#");
					for(int i=0;i<tds.length;i++){
						BabyGodLocationInfo item=new BabyGodLocationInfo();
						item.td=tds[i];
						item.location=attributes.getValue("Location");
						item.explain=attributes.getValue("Explain");
						list.add(item);
					}
					
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	
}
