/*
 * Looks up love texts for the zodiac animal of a birth year, reading them from raw XML resources.
 * The constructor derives the animal from the year pillar's branch and keeps the gender flag for
 * later lookups. getLoveConcetp matches on both animal and gender, while getLoveCurrent matches on
 * animal alone. Each parses its resource on every call through its own parser class and returns
 * the first hit, or an empty string when nothing matches.
 */
package predictor.web;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.utilies.ConstantData;

public class EightLove {

	private Context c;
	private String animal;
	private boolean isFemale;

	/*
	 * /Name :生肖姓名 /Gender :性别 /Concept :爱情观
	 */
	public static class LoveConceptInfo {
		String animal;
		String gender;
		String concept;
	}

	/*
	 * /Animal : 生肖 /Current : 当前情况
	 */
	public static class LoveCurrentInfo {
		String animal;
		String current;
	}
	
	public EightLove(Date date,boolean isFemale,Context c){
		this.c=c;
		this.isFemale=isFemale;
		XDate lunar=new XDate(date);
		String yearStr=XEightUtils.getChineseYear(lunar, c);
		// The branch's position in ConstantData.DI_ZI selects the animal name at the same position
		// in ConstantData.ANIMALS; animal stays null if the branch is missing.
		String diZhi=String.valueOf(yearStr.charAt(1));
		for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
			if(ConstantData.DI_ZI[i].equals(diZhi)){
				animal=ConstantData.ANIMALS[i];
				break;
			}
		}
	}
	
	public String getLoveConcetp(int xmlId){
		List<LoveConceptInfo> list = new ParseLoveConcept(c.getResources().openRawResource(xmlId))
				.GetList();
		// An entry matches only if its Gender attribute holds exactly this character.
		String gender=isFemale?"女":"男";
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).animal.equals(animal)&&list.get(i).gender.equals(gender)) {
				return list.get(i).concept;
			}
		}
		return "";
	}
	
	public String getLoveCurrent(int xmlId){
		List<LoveCurrentInfo> list = new ParseLoveCurrent(c.getResources().openRawResource(xmlId))
				.GetList();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).animal.equals(animal)) {
				return list.get(i).current;
			}
		}
		return "";
	}
	
	public class ParseLoveConcept {
		private List<LoveConceptInfo> list;

		public ParseLoveConcept(InputStream xmlStream) {
			try {
				list = new ArrayList<LoveConceptInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(xmlStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<LoveConceptInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {
			public void startElement(String namespaceURI, String localName,
					String qName, Attributes attr) throws SAXException {
				// qName is checked as well because localName may be empty when the parser is not
				// namespace-aware.
				if (localName.equalsIgnoreCase("Item")
						|| qName.equals("Item")) {
					LoveConceptInfo task = new LoveConceptInfo();
					// Concept entries carry the animal in a Name attribute, whereas
					// current-situation entries use an Animal attribute.
					task.animal = attr.getValue("Name");
					task.gender=attr.getValue("Gender");
					task.concept=attr.getValue("Concept");
					list.add(task);
				}
				super.startElement(namespaceURI, localName, qName, attr);
			}
		}
	}
	
	public class ParseLoveCurrent {
		private List<LoveCurrentInfo> list;

		public ParseLoveCurrent(InputStream xmlStream) {
			// A parse failure is printed and swallowed, leaving only the Items read so far.
			try {
				list = new ArrayList<LoveCurrentInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(xmlStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<LoveCurrentInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {
			public void startElement(String namespaceURI, String localName,
					String qName, Attributes attr) throws SAXException {
				if (localName.equalsIgnoreCase("Item")
						|| qName.equals("Item")) {
					LoveCurrentInfo task = new LoveCurrentInfo();
					task.animal = attr.getValue("Animal");
					task.current=attr.getValue("Current");
					list.add(task);
				}
				super.startElement(namespaceURI, localName, qName, attr);
			}
		}
	}
	
	/**
	 * Returns fixed text with HTML anchor tags; it ignores the instance's date and gender.
	 */
	public String getLoveAdvice(){
		return "在2017年，想增加自己的桃花运，都可以通过佩带玛瑙类或者水晶类饰品，推荐佩带示例饰品店中的<a href=http://shop.example/item/1001>粉晶手链</a>。也可以到示例符咒店中请<a href=http://shop.example/item/1002>爱情成功符</a>，可以非常有效的增强桃花运，遇到正缘，结束单身或者让爱情更加美满幸福。想了解更多，可以通过淘宝店联系客服，也可以致电或者加微信咨询。电话13800000000，微信号：example_wechat。";
	}
}
