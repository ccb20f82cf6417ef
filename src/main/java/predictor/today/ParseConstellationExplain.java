/*
 * Parses an XML stream of Item elements into ConstellationExlainInfo records, one per Item, each
 * holding the sign from Star, the date from Date and the Explain text. Parsing runs in the
 * constructor and GetList returns the result; errors are printed, not thrown.
 */
package predictor.today;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseConstellationExplain
{
	public ParseConstellationExplain(InputStream inStream)
    {
        try 
        {
        	list=new ArrayList<ConstellationExlainInfo>();
			SAXParserFactory parseFactory = SAXParserFactory.newInstance();
			SAXParser parser = parseFactory.newSAXParser();	
			parser.parse(inStream, new EventHandler()); 
		} catch (Exception e) 
		{
			e.printStackTrace();
		}    		
    }
    
    public List<ConstellationExlainInfo> GetList() 
    {
        return list;
    }
    
    
    private List<ConstellationExlainInfo> list;
    
    class EventHandler extends DefaultHandler 
    {
    	@Override
    	public void startElement(String url, String localName, String qName,Attributes att) throws SAXException 
    	{            		
    		// Date must be yyyyMMdd. An unparseable value is printed and leaves date null, yet the
    		// record is still added.
    		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
    		
    		if (localName.equalsIgnoreCase("Item")) 
    		{
    			ConstellationExlainInfo cei=new ConstellationExlainInfo();
    			// Star must equal an enum name exactly, in lowercase; otherwise valueOf throws and
    			// the constructor's catch ends the parse.
    			cei.c=Constellation.valueOf(att.getValue("Star"));
    			
    			try {
					cei.date=sdf.parse(att.getValue("Date"));
				} catch (ParseException e) {
					
					e.printStackTrace();
				}
    			cei.explain=att.getValue("Explain");
    			list.add(cei);
    		}        	                 	        		
            super.startElement(url, localName, qName, att);
    	}
    }
    
	public static class ConstellationExlainInfo
	{
		public Constellation c;
		public Date date;
		public String explain;
	}	
}
