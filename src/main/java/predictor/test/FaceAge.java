/*
 * Looks up an age-range explanation text for a given age and gender. getFaceAgeInfo fills the
 * shared static staticList on first use by parsing an XML raw resource through ParseFaceExplain.
 * That parser's SAX handler turns each Item element into a FaceExplainInfo range, and the lookup
 * then scans the cached list.
 */
package predictor.test;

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
	 * Shared across all calls, so while it is non-empty, later rawId values are not read.
	 */
	public static List<FaceExplainInfo> staticList = new ArrayList<FaceExplainInfo>();

	public static FaceAgeInfo getFaceAgeInfo(boolean isFemale, int age, int rawId,Context context)
	{
		FaceAgeInfo ageInfo = new FaceAgeInfo();
		// -1 signals that no range matched; explain then stays null.
		ageInfo.age = -1;
		
		// If parsing yields nothing, the list stays empty and the resource is parsed again on the
		// next call.
		if(staticList.size() == 0)
		{
			InputStream is = context.getResources().openRawResource(rawId);
	        ParseFaceExplain parser = new ParseFaceExplain(is);
	        staticList = parser.GetList();
		}
		
		for(int i=0;i<staticList.size();i++)
		{
			// Bounds are inclusive and the loop does not stop at a match, so with overlapping
			// ranges the last one wins; age 25 against 20–29 returns age 25.
			if(age >= staticList.get(i).start && age <= staticList.get(i).end)
			{
				ageInfo.age = age;
				FaceExplainInfo face = staticList.get(i);
				ageInfo.explain = isFemale?face.femaleExplain:face.maleExplain;
			}
		}
		
		return ageInfo;
	}
	
	public static class ParseFaceExplain {
		private List<FaceExplainInfo> list;

		public ParseFaceExplain(InputStream is) {
			try {
				list = new ArrayList<FaceExplainInfo>();
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser parser = spf.newSAXParser();
				parser.parse(is, new EventHandler());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}

		public List<FaceExplainInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {
			public void startElement(String uri, String localName,
					String qName, Attributes attrs) throws SAXException {
				// Both names are checked because a parser that is not namespace-aware may leave
				// localName empty.
				if (localName.equalsIgnoreCase("Item")
						|| qName.equalsIgnoreCase("Item")) {
					FaceExplainInfo info = new FaceExplainInfo();
					// A missing or non-numeric Start or End throws, ending the parse; the
					// constructor's catch keeps items added so far.
					info.start = Integer.parseInt(attrs.getValue("Start"));
					info.end = Integer.parseInt(attrs.getValue("End"));
					info.femaleExplain = attrs.getValue("FemaleExplain");
					info.maleExplain = attrs.getValue("MaleExplain");
					list.add(info);
				}
				super.startElement(uri, localName, qName, attrs);
			}
		}
	}
	

	
	public static class FaceAgeInfo
	{
		public int age;
		public String explain;
	}
	public static class FaceExplainInfo
	{//分析结果的解释说明
		public int start;
		public int end;
		public String maleExplain;
		public String femaleExplain;
	}
}
