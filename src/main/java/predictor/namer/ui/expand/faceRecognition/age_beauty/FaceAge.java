/*
 * Maps an age to an explanation by parsing an XML raw resource of Item elements, each with Start,
 * End, FemaleExplain and MaleExplain attributes, into a static list. The list is filled on the
 * first call that finds it empty and is then reused, whatever rId later calls pass.
 */
package predictor.namer.ui.expand.faceRecognition.age_beauty;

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
     * Shared by all callers; an empty list, including one left empty by a failed parse, triggers a
     * parse on the next call.
     */
    public static List<FaceExplainInfo> staticList = new ArrayList<FaceExplainInfo>();

    public static FaceAgeInfo getFaceAgeInfo(boolean female, int age, int rId, Context context) {
        FaceAgeInfo info = new FaceAgeInfo();
        // Stays -1 with a null explain when no range contains the age.
        info.age = -1;
        if (staticList.size() == 0)
            staticList = new ParseFaceExplain(context.getResources().openRawResource(rId)).GetList();
        // Both bounds are inclusive, and the scan does not stop at the first hit, so with ranges
        // 20-29 and 25-35, age 27 takes the second range's text.
        for (int j = 0; j < staticList.size(); j++)
            if (age >= staticList.get(j).start && age <= staticList.get(j).end) {
                info.age = age;
                info.explain = (female) ? staticList.get(j).femaleExplain : staticList.get(j).maleExplain;
            }
        return info;
    }

    public static class FaceAgeInfo {
        public int age;
        public String explain;
    }

    public static class FaceExplainInfo {
        public int start;
        public int end;
        public String maleExplain;
        public String femaleExplain;
    }

    public static class ParseFaceExplain {
        private List<FaceExplainInfo> list;

        public ParseFaceExplain(InputStream xml) {
            try {
                list = new ArrayList<FaceExplainInfo>();
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                parser.parse(xml, new EventHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public List<FaceExplainInfo> GetList() {
            return list;
        }

        class EventHandler extends DefaultHandler {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
                // Comparing both names covers parsers that leave one of them empty, depending on
                // namespace handling.
                if (localName.equalsIgnoreCase("Item") || qName.equalsIgnoreCase("Item")) {
                    FaceExplainInfo info = new FaceExplainInfo();
                    // Integer.parseInt throws on a missing or non-numeric attribute, which ends
                    // the parse and is caught in the constructor.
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
}
