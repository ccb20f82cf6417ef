/*
 * Looks up the 彭祖百忌 text for a day's 干支 from an XML raw resource. getPengZu parses the resource
 * once, through ParsePengZu, into a static list of name/explanation pairs, and then scans it for
 * an exact name match. The cache is shared by all callers, so the resource id matters only on a
 * call that finds the list empty.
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

/*
根据日干支取得天干彭祖百忌 碰祖
*/
public class PengZu {
    /**
     * Static cache. If parsing fails it stays empty, and the next call then tries to parse again.
     */
    private static List<PengZuInfo> staticList = new ArrayList<>();

    /**
     * 根据日干支取得天干彭祖百忌 碰祖
     *
     * @param dayGZ     日干支
     * @param pengZuRid 碰祖资源id
     */
    public static String getPengZu(String dayGZ, int pengZuRid, Context context) {

        if (staticList == null || staticList.size() == 0) {
            InputStream xml = context.getResources().openRawResource(pengZuRid);
            staticList = new ParsePengZu(xml).GetList();
        }
        for (int i = 0; i < staticList.size(); i++) {
            // Exact string match against dayGZ; the first match in file order is returned, and
            // null is returned when none matches.
            if (staticList.get(i).name.equals(dayGZ)) {
                return staticList.get(i).explain;
            }
        }
        return null;
    }

    public static class PengZuInfo {
        public String name;
        public String explain;

    }

    public static class ParsePengZu {
        private List<PengZuInfo> list;


        public ParsePengZu(InputStream file) {
            try {
                // Created before the parser, so GetList returns an empty list rather than null
                // when setup fails.
                list = new ArrayList<PengZuInfo>();
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                EventHandler eh = new EventHandler();
                sp.parse(file, eh);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public List<PengZuInfo> GetList() {
            return list;
        }


        class EventHandler extends DefaultHandler {
            @Override
            public void startElement(String uri, String localName, String qName,
                                     Attributes attributes) throws SAXException {
                // Only elements named Item produce records; the Name and Explain attributes are
                // copied as read, null if absent.
                if (localName.equalsIgnoreCase("Item")) {
                    PengZuInfo pengZuInfo = new PengZuInfo();

                    pengZuInfo.name = attributes.getValue("Name");
                    pengZuInfo.explain = attributes.getValue("Explain");
                    list.add(pengZuInfo);
                }
                super.startElement(uri, localName, qName, attributes);
            }
        }
    }
}
