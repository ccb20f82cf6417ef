/*
 * Builds a YiJiInfo for a person and a moment. For each of seven ValueTypes it gets a score from
 * MinuteNumbers and loads that type's threshold and phrase pool from an XML raw resource. It then
 * moves three random phrases into yi when the score reaches the threshold, or into ji otherwise.
 * The resource is parsed afresh for each type, so getSome always consumes fresh lists.
 */
package predictor.today;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ModernYiJi
{
	public static YiJiInfo getYiJi(Date date,boolean isFemale,Date now,int resoureID,Context context)
	{
		ValueType[] vts=new ValueType[]{
				                               ValueType.money,ValueType.study,ValueType.love,
				                               ValueType.career,ValueType.sex,ValueType.health,
				                               ValueType.safe};
		
		MinuteNumbers mn=new MinuteNumbers(date, isFemale, context);
		YiJiInfo yji=new YiJiInfo();
		
		for(int i=0;i<vts.length;i++)
		{			
			// type is overwritten on each pass, so the returned object holds the last one,
			// ValueType.safe.
			yji.type=vts[i];
			int k=mn.getNowValue(now, yji.type);
            
			ModernYiJiInfo mny=getModernYiJiInfo(yji.type,resoureID,context);
			
			// Example: miniValue 60 and k 72 adds three phrases to yi; k 59 adds them to ji.
			if(k>=mny.miniValue)
			{
				yji.yi.addAll(getSome(mny.contents, 3));
			}				
			else
			{
				yji.ji.addAll(getSome(mny.contents,3));
			}				
		}		
		return yji;
	}
	
	/**
	 * Picks num distinct entries at random by removing each pick from strs, so the caller's list
	 * shrinks and strs.size()-i equals its current size. With fewer than num entries the bound
	 * reaches zero and nextInt throws IllegalArgumentException.
	 */
	public static List<String> getSome(List<String> strs,int num)
	{
		Random random=new Random();
		List<String> list=new ArrayList<String>();
		
		for(int i=0;i<num;i++)
		{
			int k=random.nextInt(strs.size()-i);
			list.add(strs.get(k));
			strs.remove(k);
		}
		return list;
	}
	
	/**
	 * Returns null when the resource has no Item of type vt.
	 */
	public static ModernYiJiInfo getModernYiJiInfo(ValueType vt,int resourceID,Context context)
	{
		ParseModerYiJi pmyj=new ParseModerYiJi(context.getResources().openRawResource(resourceID));
		List<ModernYiJiInfo> mnylist=pmyj.GetList();
		for(int i=0;i<mnylist.size();i++)
		{
			if(mnylist.get(i).type==vt)
			{
				return mnylist.get(i);
			}
		}
		return null;
	}
	
	public static class ParseModerYiJi
	{
        public ParseModerYiJi(InputStream inStream)
        {
	        // Any parse failure is printed and swallowed, leaving list with the items read before
	        // it.
	        try 
	        {
	        	list=new ArrayList<ModernYiJiInfo>();
	        	
				SAXParserFactory parseFactory = SAXParserFactory.newInstance();
				SAXParser parser = parseFactory.newSAXParser();	
				parser.parse(inStream, new EventHandler()); 					
				
			} catch (Exception e) 
			{
				e.printStackTrace();
			}    		
        }
        
        public List<ModernYiJiInfo> GetList() 
        {
            return list;
        }
        
        
        private List<ModernYiJiInfo> list;
        
        class EventHandler extends DefaultHandler 
        {
        	@Override
        	public void startElement(String url, String localName, String qName,Attributes att) throws SAXException 
        	{            		
        		if (localName.equalsIgnoreCase("Item")) 
        		{
        			ModernYiJiInfo reColor=new ModernYiJiInfo();
        			
        			// Mini must parse as an int; a NumberFormatException here ends the whole
        			// parse.
        			reColor.miniValue=Integer.parseInt(att.getValue("Mini"));
        			String str=att.getValue("YiJi");     	        			
        			// Example: a#b#c yields three phrases.
        			String[] strs=str.split("#");
        			
        			for(int i=0;i<strs.length;i++)
        			{
        				reColor.contents.add(strs[i]);
        			}                		

        			reColor.type=ValueType.parseString(att.getValue("Type"));
    				list.add(reColor);	
        		}        	                 	        		
                super.startElement(url, localName, qName, att);
        	}
        }
	}
	
	
	public static class YiJiInfo
	{
		public ValueType type;
		public List<String> yi;
		public List<String> ji;
		
		public YiJiInfo()
		{
			this.yi=new ArrayList<String>();
			this.ji=new ArrayList<String>();
		}
	}
	
	public static class ModernYiJiInfo
	{
		public int miniValue;
		public ValueType type;
		
		public List<String> contents;
		public ModernYiJiInfo()
		{
			this.contents=new ArrayList<String>();
		}
	}
	
}
