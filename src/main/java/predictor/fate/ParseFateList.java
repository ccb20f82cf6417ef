/*
 * Turns each Item element of an XML stream into two WeightFateResultInfo records, one in a male
 * list and one in a female list. Both records share weight, conclusion, top and power. Each takes
 * its own mark, explain and advantages from separate attributes. Because every Item adds to both
 * lists together, the same index in each list refers to the same Item.
 */
package predictor.fate;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseFateList {
	private List<WeightFateResultInfo> maleList;
	private List<WeightFateResultInfo> femaleList;

	/**
	 * Exceptions are printed and swallowed, leaving both lists with the Items completed before the
	 * failure.
	 */
	public ParseFateList(InputStream is) {
		try {
			this.maleList = new ArrayList<WeightFateResultInfo>();
			this.femaleList = new ArrayList<WeightFateResultInfo>();
			SAXParserFactory sfp = SAXParserFactory.newInstance();
			SAXParser sp = sfp.newSAXParser();
			EventHandler eh = new EventHandler();
			sp.parse(is, eh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<WeightFateResultInfo> GetMaleList() {
		return maleList;
	}

	public List<WeightFateResultInfo> GetFemaleList() {
		return femaleList;
	}

	class EventHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {
				WeightFateResultInfo info = new WeightFateResultInfo();
				WeightFateResultInfo infoFemale = new WeightFateResultInfo();
				info.weight = Integer.parseInt(attributes.getValue("weight"));
				info.conclusion = attributes.getValue("conclusion");
				info.mark = attributes.getValue("mark");
				info.explain = attributes.getValue("explain");
				// Advantage text is split on '#', so "a#b" yields two entries, and String.split
				// drops trailing empty pieces.
				info.advantages = attributes.getValue("Advantage1").split("#");
				info.top = Integer.parseInt(attributes.getValue("top"));
				info.bigDataWeight = Integer.parseInt(attributes.getValue("power"));
				
				
				infoFemale.weight = Integer.parseInt(attributes.getValue("weight"));
				infoFemale.conclusion = attributes.getValue("conclusion");
				infoFemale.mark = attributes.getValue("mark2");
				infoFemale.explain = attributes.getValue("explain2");
				infoFemale.advantages = attributes.getValue("Advantage2").split("#");
				infoFemale.top = Integer.parseInt(attributes.getValue("top"));
				
				//设置权重
				infoFemale.bigDataWeight = Integer.parseInt(attributes.getValue("power"));
				
				
				// Both adds come after every attribute read, so an Item that fails is added to
				// neither list, and the two lists stay aligned.
				maleList.add(info);
				femaleList.add(infoFemale);
			}

			super.startElement(uri, localName, qName, attributes);
		}
	}
}
