/*
 * Finds the twelve-stage life state for a key using a table parsed from a raw XML resource. The
 * table is cached in a static list by the first call that finds it empty, then searched linearly.
 * The first entry whose key equals td wins, and null means no match.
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

public class ChangSheng12 {
	
	private static List<ChangSheng12Info> staticList=new ArrayList<ChangSheng12Info>();
	
	public static String getChangSheng12(String td,Context c,int id){
		if(staticList==null||staticList.size()==0){
			ParseChangSheng12Info parse=new ParseChangSheng12Info(c.getResources().openRawResource(id));
			staticList=parse.GetList();
		}
		
		for(int i=0;i<staticList.size();i++){
			if(staticList.get(i).td.equals(td)){
				return staticList.get(i).state;
			}
		}
		return null;
	}
	
	public static class ChangSheng12Info{
		String state;
		String td;
	}

	public static class ParseChangSheng12Info{
		private List<ChangSheng12Info> list;
		public ParseChangSheng12Info(InputStream xml)
		{
			try
			{
				list=new ArrayList<ChangSheng12Info>();
				SAXParserFactory factory=SAXParserFactory.newInstance();
				SAXParser parser=factory.newSAXParser();
				parser.parse(xml, new EventHandler());
			}
			catch(Exception ex)
			{
				// On a parse error the stack trace is printed and GetList returns whatever entries
				// were read before it.
				ex.printStackTrace();
			}
		}
		
		public List<ChangSheng12Info> GetList()
		{
			return this.list;
		}
		
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				
				if(localName.equalsIgnoreCase("Item"))
				{
					// An Item's Value attribute holds several keys separated by '#'; each key
					// becomes one entry carrying the Item's Name as its state.
					String[] tds=attributes.getValue("Value").split("#");
					for(int i=0;i<tds.length;i++){
						ChangSheng12Info item=new ChangSheng12Info();
						item.td=tds[i];
						item.state=attributes.getValue("Name");
						list.add(item);
					}
					
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	
}
