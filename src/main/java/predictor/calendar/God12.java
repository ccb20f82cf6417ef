/*
 * Assigns one of the twelve day officers to a day from its month and day branches, and says
 * whether an officer is lucky. A table from a raw XML resource, cached in a static list on first
 * use, gives for each month branch the day branch in each of twelve slots. The officer for a slot
 * is the God12Name entry at the same index, and IsGod12Good gives its luck.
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

public class God12 {

	/**
	 * God12Name and IsGod12Good are read together by index, so they keep the same length and
	 * order.
	 */
	public static final String[] God12Name=new String[]{"建","除","满","平","定","执","破","危","成","收","开","闭"};
	public static final boolean[] IsGod12Good=new boolean[]{false,true,false,false,true,true,false,true,true,false,true,false};
	
	
	private static List<God12Info> staticList=new ArrayList<God12Info>();
	
	public static String getDayGod12(String monthGanZhi,String dayGanZhi,Context c,int id){
		if(staticList==null||staticList.size()==0){
			ParseGod12 parse=new ParseGod12(c.getResources().openRawResource(id));
			staticList=parse.GetList();
		}
		
		String monthDiZi=String.valueOf(monthGanZhi.charAt(1));
		String dayDiZi=String.valueOf(dayGanZhi.charAt(1));
		
		for(int i=0;i<staticList.size();i++){
			if(staticList.get(i).Month.equals(monthDiZi)){
				for(int j=0;j<staticList.get(i).SimpleInfo.length;j++){
					// Returns the officer of the slot whose branch equals the day branch, or ""
					// when the month or the branch is absent.
					if(staticList.get(i).SimpleInfo[j].Dizi.equals(dayDiZi)){
						return staticList.get(i).SimpleInfo[j].God12Name;
					}
				}
			}
		}
		return "";
	}
	
	public static class God12Info{
		public String Month;
		public God12SimpleInfo[] SimpleInfo;
		public God12Info(){
			SimpleInfo=new God12SimpleInfo[12];
		}
	}
	
	public static class God12SimpleInfo{
		public String Dizi;
	    public String God12Name;
	}
	
	public static class ParseGod12{
		private List<God12Info> list;
		public ParseGod12(InputStream xml)
		{
			try
			{
				list=new ArrayList<God12Info>();
				SAXParserFactory factory=SAXParserFactory.newInstance();
				SAXParser parser=factory.newSAXParser();
				parser.parse(xml, new EventHandler());
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		public List<God12Info> GetList()
		{
			for(int i=0;i<list.size();i++){
				for(int j=0;j<God12Name.length;j++){
					// Slot j always gets the j-th name, so the order of attributes V0 to V11 in
					// the XML decides which officer each branch receives.
					list.get(i).SimpleInfo[j].God12Name=God12Name[j];
				}
			}
			return this.list;
		}
		
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				
				if(localName.equalsIgnoreCase("Item"))
				{
					God12Info item=new God12Info();
					for(int i=0;i<item.SimpleInfo.length;i++){
						item.SimpleInfo[i]=new God12SimpleInfo();
					}
					item.Month=attributes.getValue("Month");
					// The constructor made twelve slots, matching the twelve V attributes filled
					// here.
					item.SimpleInfo[0].Dizi=attributes.getValue("V0");
					item.SimpleInfo[1].Dizi=attributes.getValue("V1");
					item.SimpleInfo[2].Dizi=attributes.getValue("V2");
					item.SimpleInfo[3].Dizi=attributes.getValue("V3");
					item.SimpleInfo[4].Dizi=attributes.getValue("V4");
					item.SimpleInfo[5].Dizi=attributes.getValue("V5");
					item.SimpleInfo[6].Dizi=attributes.getValue("V6");
					item.SimpleInfo[7].Dizi=attributes.getValue("V7");
					item.SimpleInfo[8].Dizi=attributes.getValue("V8");
					item.SimpleInfo[9].Dizi=attributes.getValue("V9");
					item.SimpleInfo[10].Dizi=attributes.getValue("V10");
					item.SimpleInfo[11].Dizi=attributes.getValue("V11");
					
					
					list.add(item);
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	
	public static boolean IsGoodGod12(String god12){
		for(int i=0;i<IsGod12Good.length;i++){
			// Uses contains, so a longer label holding an officer character still matches it. The
			// first name in table order wins, and an unmatched label counts as not lucky.
			if(god12.contains(God12Name[i])){
				return IsGod12Good[i];
			}
		}
		return false;
	}

}
