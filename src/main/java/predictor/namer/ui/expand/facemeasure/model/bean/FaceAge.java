/*
 * Looks up an explanation text for an age. On first use it parses a raw XML resource of Item
 * elements, each with Start, End, FemaleExplain and MaleExplain attributes, into a static list. It
 * then scans that list for ranges that hold the given age. The list is shared by all calls, so
 * after one parse gives items, later calls use them whatever resource id they pass.
 */
package predictor.namer.ui.expand.facemeasure.model.bean;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FaceAge {
	/**
	 * Result of a lookup; age stays -1 and explain stays null when no range matched.
	 */
	public static class FaceAgeInfo{
		public int age;
		public String explain;
	}
	/**
	 * Cache of parsed ranges, filled lazily by getFaceAgeInfo and shared by every caller.
	 */
	public static List<FaceExplainInfo> staticList = new ArrayList<>();
	public static FaceAgeInfo getFaceAgeInfo(boolean isFemale ,int age, int resId,Context context){
		FaceAgeInfo faceAgeInfo = new FaceAgeInfo();
		faceAgeInfo.age = -1;
		// Parses only while the cache is empty, so a parse that produced no items is retried on
		// the next call.
		if(staticList.size() == 0){
			staticList =  new ParseFaceExplain(context.getResources().openRawResource(resId)).GetList();
		}
		for (int i = 0; i < staticList.size(); i++) {
			FaceExplainInfo faceExplainInfo = staticList.get(i);
			// Ranges are inclusive at both ends and the loop never breaks, so with overlapping
			// ranges the last match wins; age 30 against 20-30 then 30-40 takes the second.
			if(age >= faceExplainInfo.start && age <= faceExplainInfo.end){
				faceAgeInfo.age = age;
				// The text is null if the matching Item lacked that attribute.
				faceAgeInfo.explain = isFemale ? faceExplainInfo.femaleExplain : faceExplainInfo.maleExplain;
			}
		}
		
		return faceAgeInfo;
	}
	public static class FaceExplainInfo{
		public int start;
		public int end;
		public String femaleExplain;
		public String maleExplain;
	}
	public  static class ParseFaceExplain {

		public ParseFaceExplain(InputStream stream) {
			try {
				list = new ArrayList<FaceAge.FaceExplainInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				// Any failure is printed and swallowed; the list keeps whatever items were added
				// before the error, possibly none.
				parser.parse(stream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private List<FaceExplainInfo> list;
		

		public List<FaceExplainInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName,
					String qName, Attributes atts) throws SAXException {
				// Both names are checked, case-insensitively, because a parser that is not
				// namespace-aware, the factory default, may give an empty localName and only fill
				// qName.
				if (localName.equalsIgnoreCase("Item")
						|| qName.equalsIgnoreCase("Item")) {
					 FaceExplainInfo faceExplainInfo = new FaceExplainInfo();
					 // A missing or non-numeric Start or End makes parseInt throw; that ends
					 // parsing and is caught by the constructor.
					 faceExplainInfo.start = Integer.parseInt(atts.getValue("Start"));
					 faceExplainInfo.end = Integer.parseInt(atts.getValue("End"));
					 faceExplainInfo.femaleExplain = atts.getValue("FemaleExplain");
					 faceExplainInfo.maleExplain = atts.getValue("MaleExplain");
					list.add(faceExplainInfo);
				}
				super.startElement(uri, localName, qName, atts);
			}

		}

	}
}
