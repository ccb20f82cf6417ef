/*
 * Picks a clothing color entry for an element and gender. The raw XML resource is parsed into a
 * static cache on first use. Each call filters the cache by element and gender and takes the first
 * or second match by the parity of bazi1 and bazi2.
 */
package predictor.today;

import android.content.Context;

import fate.power.ElementType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * 查询今日穿衣颜色
 */
public class TodayColor 
{
	public static ColorInfo getColorInfo(boolean isFemale,int bazi1,int bazi2,ElementType et,int resourceID,Context context)
    {
		// The cache is filled only while it is empty, so resourceID from later calls is ignored
		// once parsing has yielded any entries.
		if(colorInfoList.size()==0)
		{
			ParseColor pc=new ParseColor(context.getResources().openRawResource(resourceID),null);
			
			colorInfoList=pc.GetList();	
		}
		
		List<ColorInfo> list=new ArrayList<ColorInfo>();
		
		for(int i=0;i<colorInfoList.size();i++)
		{
			if(colorInfoList.get(i).e==et  && colorInfoList.get(i).isFemale == isFemale)
			{
				list.add(colorInfoList.get(i));
			}
		}		
		
		// An empty match list is only logged; list.get below then throws
		// IndexOutOfBoundsException.
		if(list.size()==0)
			System.out.println("异常");
			
		// result is 0 when bazi1 and bazi2 share parity and 1 otherwise, so at least two matches
		// are needed. Example: bazi1 3, bazi2 4 gives (4+1)%2 = 1, the second match; bazi1 2,
		// bazi2 4 gives 0.
		int result=-1;
		if(bazi1%2==0)
		{
			result=bazi2%2;		
		}
		else
		{
			result=(bazi2+1)%2;			
		}
		return list.get(result);		
    }
	
	public static class ColorInfo
	{		
		public ElementType e;
		
		public String color;
		public String clothes;
		public boolean isFemale;		
	}

	public static class ParseColor
	{
        public ParseColor(InputStream inStream,String xmlStr)
        {
	        try 
	        {
	        	this.label=xmlStr;
	        	list=new ArrayList<ColorInfo>();
	        	
				SAXParserFactory parseFactory = SAXParserFactory.newInstance();
				SAXParser parser = parseFactory.newSAXParser();	
				parser.parse(inStream, new EventHandler()); 
			} catch (Exception e) 
			{
				e.printStackTrace();
			}    		
        }
        
        public List<ColorInfo> GetList() 
        {
            return list;
        }
        
        
        private List<ColorInfo> list;
        
        
        private String label;
        
        class EventHandler extends DefaultHandler 
        {
        	@Override
        	public void startElement(String url, String localName, String qName,Attributes att) throws SAXException 
        	{            		
        		if (qName.equalsIgnoreCase("Item")) 
        		{
        			try 
        			{
            			ColorInfo reColor=new ColorInfo();
        			
            			reColor.e=ElementType.parseString(att.getValue("Element"));
        				
            			reColor.color=att.getValue("Color");
            			reColor.clothes=att.getValue("Clothes");
            			// Gender 0 marks a female entry and any other value a male one. A missing
            			// Gender throws, which the catch below turns into a skipped item.
            			reColor.isFemale=att.getValue("Gender").equals("0")?true:false;
            			
        				list.add(reColor);	
        			}
        			catch(Exception e)
        			{
        				e.printStackTrace();
        			}
        		}        	                 	        		
                super.startElement(url, localName, qName, att);
        	}
        }
	}	
	private static List<ColorInfo> colorInfoList=new ArrayList<ColorInfo>();
}
