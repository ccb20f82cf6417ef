/*
 * Supplies the strengths and weaknesses text for a ten-god type, read on first use from a raw XML
 * resource into a static cache that is then searched linearly.
 */
package predictor.web;

import android.content.Context;

import fate.power.ShiShengType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 性格的优点和缺点 */
public class EightCharacterGoodBad {

	
	public static class CharacterGoodBadInfo 
	{
		public ShiShengType type;
		public String good;
		public String bad;
	}
	/**
	 * Shared by all callers and filled on the first call that finds it empty, so later rawId
	 * values are ignored while it holds items; an empty parse result makes the next call parse
	 * again.
	 */
	private static List<CharacterGoodBadInfo> staticList = new ArrayList<CharacterGoodBadInfo>();
	public static CharacterGoodBadInfo getCharacterGoodBadInfo(ShiShengType s,Context context,int rawId){
		if(staticList == null || staticList.size() == 0)
			staticList = new ParseCharacterGoodBad(context.getResources().openRawResource(rawId)).GetList();
		
		for(int i = 0 ; i < staticList.size();i++){
			// Returns the first entry whose type equals s, or null when none does or when s is
			// null.
			if(staticList.get(i).type.equals(s)){
				return staticList.get(i);
			}
		}
		return null;
	}
	
	public static class ParseCharacterGoodBad {
		private List<CharacterGoodBadInfo> list;
		
		public ParseCharacterGoodBad(InputStream inputStream){
			try{
				list = new ArrayList<CharacterGoodBadInfo>();
				SAXParserFactory sax = SAXParserFactory.newInstance();
				SAXParser parse = sax.newSAXParser();
				parse.parse(inputStream, new EventHandler());
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		public List<CharacterGoodBadInfo> GetList(){
			return list;
		}
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				// Unlike the career parsers, only localName is checked, so a parser that reports
				// an empty localName collects nothing.
				if(localName.equalsIgnoreCase("Item"))
				{
					CharacterGoodBadInfo info = new CharacterGoodBadInfo();
					
					info.good = attributes.getValue("Good");
					info.bad = attributes.getValue("Bad");
					// Name must be an exact ShiShengType constant name; otherwise valueOf throws,
					// which ends the parse in the constructor's catch with the items read so far.
					info.type = ShiShengType.valueOf(attributes.getValue("Name"));
					list.add(info);
					
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
}
