/*
 * Finds the zodiac animal of a birth year and loads that animal's forecast entries from a raw XML
 * resource. The constructor takes the branch (second character) of the year pillar and uses its
 * position in ConstantData.DI_ZI to pick the name at the same position in ConstantData.ANIMALS.
 * Each getAnimalFutureInfo call parses the resource afresh and keeps only the Items for that
 * animal.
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

public class EightFuture {
	/**
	 * Stays null when the year branch is not in ConstantData.DI_ZI; then no Item matches and the
	 * returned list is empty.
	 */
	private String animal;
	private Context c;
	
	public EightFuture(Date selectDate,Context c){
		this.c=c;
		XDate lunar=new XDate(selectDate);
		String yearStr=XEightUtils.getChineseYear(lunar, c);
		String diZhi=String.valueOf(yearStr.charAt(1));
		for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
			if(ConstantData.DI_ZI[i].equals(diZhi)){
				animal=ConstantData.ANIMALS[i];
				break;
			}
		}
	}
	
	public List<AnimalFutureInfo> getAnimalFutureInfo(int xmlId){
		return new ParseAnimalFuture(c.getResources().openRawResource(xmlId),animal).GetList();
	}
	

	public class ParseAnimalFuture {
		private List<AnimalFutureInfo> list;
		private String animal;
		public ParseAnimalFuture(InputStream xmlStream,String animal) {
			this.animal=animal;
			try {
				list = new ArrayList<AnimalFutureInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(xmlStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<AnimalFutureInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {
			public void startElement(String namespaceURI, String localName,
					String qName, Attributes attr) throws SAXException {
				if (localName.equalsIgnoreCase("Item")
						|| qName.equals("Item")) {
					AnimalFutureInfo task = new AnimalFutureInfo();
					String name=attr.getValue("Name");
					// Items for other animals are skipped. The list keeps file order and may hold
					// several entries for the same animal, one per matching Item.
					if(name.equals(animal)){
						task.animal = name.replace("#", "\n\t");
						task.month=attr.getValue("Month");
						task.des=attr.getValue("Des");
						list.add(task);
					}
				}
				super.startElement(namespaceURI, localName, qName, attr);
			}
		}
	}

	public static class AnimalFutureInfo {
		public String animal;
		public String month;
		public String des;
	}
}
