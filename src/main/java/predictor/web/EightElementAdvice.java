/*
 * Works out a birth date's favourable element and pairs it with advice text from a raw XML
 * resource. The constructor derives the four pillars and stores XKeyElement's VitalElement string.
 * getAdvice then parses the resource on each call and looks for the Item whose Element attribute
 * matches.
 */
package predictor.web;

import android.content.Context;

import fate.power.XKeyElement;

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

public class EightElementAdvice {

	private Context c;
	private String element; 
	private String chineseYear,chineseMonth,chineseDay,chineseHour; 

	public class ParseAdviceInfo {
		private List<AdviceInfo> list;

		public ParseAdviceInfo(InputStream xmlStream) {
			try {
				list = new ArrayList<AdviceInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(xmlStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<AdviceInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {
			public void startElement(String namespaceURI, String localName,
					String qName, Attributes attr) throws SAXException {
				// localName can be empty when the factory is not namespace-aware, which is the
				// default, so the qName test is what matches plain Item tags.
				if (localName.equalsIgnoreCase("Item")
						|| qName.equals("Item")) {
					AdviceInfo task = new AdviceInfo();
					task.element = attr.getValue("Element");
					task.advice=attr.getValue("Advice");
					list.add(task);
				}
				super.startElement(namespaceURI, localName, qName, attr);
			}
		}
	}

	public static class AdviceInfo {
		public String element;
		public String advice;
	}

	public class CareerQuestionInfo {
		public String sku;
		public String question;
		public String answer;
	}
	
	/**
	 * Returns fixed explanatory text that does not depend on the date given to the constructor.
	 */
	public String getElementImportance(){
		return "人的生辰八字，是以天干地支来组成的，这些干支的每个字，都有显明的五行属性，有的属金，有的属木，有的属水，有的属火，有的属土；有强有弱，会对人的命运五行产生重要影响。在这五行中，一般存在的一个对命理正面影响最大的五行，此五行用专业术语而言即“喜用神”，找到喜用神，便可知人最需要哪种五行并找到，这样才能在社会上找到合适的位置,谋求进展，避开不利的时间和空间，在这个大千世界上大展宏图，财运亨通，创造一个辉煌的人生。";
	}
	
	public EightElementAdvice(Date date,Context c){
		this.c=c;
		XDate lunar=new XDate(date);
		chineseYear=XEightUtils.getChineseYear(lunar, c);
		chineseMonth=XEightUtils.getChineseMonth(lunar,c);
		chineseDay=XEightUtils.getChineseDay(lunar);
		chineseHour=XEightUtils.getChineseHour(lunar);
		element=XKeyElement.GetFateKeyInfo(chineseYear, chineseMonth, chineseDay, chineseHour).VitalElement.toString();
	}
	
	/**
	 * Takes the first matching entry, and the advice part is empty when nothing matches. element
	 * fills both of the first two placeholders, and a '#' precedes the advice.
	 */
	public String getAdvice(int xmlId){
		List<AdviceInfo> list =new ParseAdviceInfo(c.getResources().openRawResource(xmlId)).GetList();
		String advice="";
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).element.equals(element)) {
				advice=list.get(i).advice;
				break;
			}
		}
		return String.format("根据八字仔细分析，可以得出你的喜用神为%s，这意味着您的在生活中工作，应该多接近五行属性为%s的事或者物。 具体的建议如下：#%s",new Object[]{element,element,advice});
	}
}
