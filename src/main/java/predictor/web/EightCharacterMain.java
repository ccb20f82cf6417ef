/*
 * Maps a Chinese year string to an entry read from a raw XML resource, where each Item element
 * gives a Name and a Character attribute. The entries are parsed into a static list on the first
 * lookup, and each call then searches that list in order.
 */
package predictor.web;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EightCharacterMain {
	public static class CharacterMainInfo{
		public String chineseYear;
		public String character;
	}
	
	/**
	 * Shared by all callers and reloaded only while empty, so a resource that yields no Items is
	 * parsed again on every lookup.
	 */
	private static List<CharacterMainInfo> staticList=new ArrayList<EightCharacterMain.CharacterMainInfo>();
	
	public static class ParseCharacterMain {
		private List<CharacterMainInfo> list;
		/**
		 * Parse errors are printed and swallowed, so the list keeps whatever Items were read
		 * before the failure, possibly none.
		 */
		public ParseCharacterMain(InputStream xmlStream) {
			try {
				list = new ArrayList<CharacterMainInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(xmlStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<CharacterMainInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {
			public void startElement(String namespaceURI, String localName,
					String qName, Attributes attr) throws SAXException {
				if (localName.equalsIgnoreCase("Item")) {
					CharacterMainInfo task = new CharacterMainInfo();
					task.chineseYear = attr.getValue("Name");
					task.character=attr.getValue("Character");
					list.add(task);
				}
				super.startElement(namespaceURI, localName, qName, attr);
			}
		}
	}
	
	/**
	 * resId is read only on the first load, so later calls search the cached list whichever
	 * resource they name. Returns the first entry whose year equals chineseYear, or null if none
	 * does.
	 */
	public static CharacterMainInfo getCharacterMainInfo(String chineseYear,Context context,int resId){
		if (staticList==null ||staticList.size()==0) {
			staticList=new ParseCharacterMain(context.getResources().openRawResource(resId)).GetList();
		}
		
		for (int i = 0; i < staticList.size(); i++) {
			if (staticList.get(i).chineseYear.equals(chineseYear)) {
				return staticList.get(i);
			}
		}
		
		return null;
	}
}
