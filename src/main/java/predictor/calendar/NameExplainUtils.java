/*
 * Keeps two process-wide lookup lists for calendar terms: term explanations read from the
 * TermExplain table of the app database, and 宜忌 entries read from an XML raw resource through
 * X.Decode and a SAX handler. Each getter fills its list lazily the first time it finds the list
 * null or empty. It then searches the list linearly and falls back to a placeholder record when
 * nothing matches. The lists are public static fields, so one load serves every later caller, and
 * a resource id passed later is not read again once yiJiList holds entries.
 */
package predictor.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.utilies.Utilities;
import predictor.utilies.X;

public class NameExplainUtils {
    /**
     * Filled only by ParseNewYiJI's handler, which appends to this static list directly. A parse
     * that fails midway leaves the entries read so far, and because the list is then non-empty, no
     * reload happens.
     */
    public static List<YiJiInfo> yiJiList = new ArrayList<YiJiInfo>();
    public static List<TermInfo> termList = new ArrayList<TermInfo>();

    /**
     * 初始化术语列表
     */
    public static void InitTermList(Context context) {
        try {
            // Replaced before querying so repeated calls do not duplicate rows. If the query
            // fails, the list keeps whatever rows were added before the exception.
            termList = new ArrayList<TermInfo>();
            SQLiteDatabase db = Utilities.openDatabase(Utilities.GetDBFullName(context), null, 16);
            Cursor beizhu = db.rawQuery("select Name,Explain from TermExplain", null);
            while (beizhu.moveToNext()) {
                TermInfo info = new TermInfo();
                info.name = beizhu.getString(beizhu.getColumnIndex("Name"));
                info.explain = beizhu.getString(beizhu.getColumnIndex("Explain"));
                termList.add(info);
            }
            beizhu.close();
            Utilities.close(db, Utilities.GetDBFullName(context));
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("错误" + ex.getMessage());
        }
    }

    /**
     * 获取宜忌列表
     */
    public static List<YiJiInfo> getYiJiList(int xmlRes, Context context) {
        try {
            // Loads only while the list is empty; the xmlRes given on later calls is ignored once
            // entries exist.
            if (yiJiList == null || yiJiList.size() == 0) {
                InputStream cfgXML = context.getResources().openRawResource(xmlRes);
                InputStream decodeXML = X.Decode(cfgXML, context);
                // The instance is discarded: its handler appends each Item to yiJiList, and the
                // constructor swallows parse errors, so this method returns whatever was read.
                new ParseNewYiJI(decodeXML);
            }
        } catch (Exception e) {
            String errStr = e.getMessage();
            e.printStackTrace();
            System.out.println("错误" + errStr);
        }
        return yiJiList;
    }

    /**
     * 根据名称获得其对应的解析
     */
    public static YiJiInfo getYiJiExplain(String name, int xmlRes, Context context) {
        if (yiJiList == null || yiJiList.size() == 0) {
            getYiJiList(xmlRes, context);
        }
        for (int i = 0; i < yiJiList.size(); i++) {
            // Matches either the full name or the short name; when several entries match, the
            // first in file order wins.
            if (yiJiList.get(i).name.equals(name) || yiJiList.get(i).shortName.equals(name)) {
                return yiJiList.get(i);
            }
        }
        // The fallback record keeps the queried name with 无 placeholders; category stays 0 and
        // isPopular stays false.
        YiJiInfo info = new YiJiInfo();
        info.name = name;
        info.shortName = "无";
        info.explain = "无";
        return info;
    }

    /**
     * 获得术语解析
     */
    public static TermInfo getTermExplain(String name, Context context) {
        if (termList == null || termList.size() == 0) {
            InitTermList(context);
        }
        for (int i = 0; i < termList.size(); i++) {
            if (termList.get(i).name.equals(name)) {
                return termList.get(i);
            }
        }
        // Not-found result carries the requested name with 暂无 as its explanation instead of
        // returning null.
        TermInfo info = new TermInfo();
        info.name = name;
        info.explain = "暂无";
        return info;
    }

    public static class TermInfo {
        /**
         * 名称
         */
        public String name;
        /**
         * 解析
         */
        public String explain;
    }


    public static class YiJiInfo {
        /**
         * 名称
         */
        public String name;

        /**
         * 简写
         */
        public String shortName;

        /**
         * 解析
         */
        public String explain;

        /**
         * 宜忌对应分类 如克日，收支等。。
         */
        public int category;
        /**
         * 是否普通宜忌 需放在日历上面的
         */
        public boolean isPopular;
    }

    public static class ParseNewYiJI {

        public ParseNewYiJI(InputStream file) {
            try {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                EventHandler eh = new EventHandler();
                sp.parse(file, eh);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        class EventHandler extends DefaultHandler {

            @Override
            public void startElement(String uri,
                                     String localName, String qName,
                                     Attributes attributes)
                    throws SAXException {

                // Both names are checked because a SAX parser that is not namespace-aware, which
                // is what SAXParserFactory makes by default, may report an empty localName and put
                // the tag in qName.
                if (localName.equalsIgnoreCase("Item")
                        || qName.equalsIgnoreCase("Item")) {

                    YiJiInfo YiJiInfo = new YiJiInfo();
                    YiJiInfo.name = attributes.getValue("Event");
                    YiJiInfo.shortName = attributes.getValue("ShortName");
                    YiJiInfo.explain = attributes.getValue("Explain");
                    // A missing or non-numeric Category throws here. The exception escapes the
                    // parse and is caught in the constructor, ending the load with earlier items
                    // kept.
                    YiJiInfo.category = Integer.parseInt(attributes.getValue("Category"));
                    // Popular is true only for the exact value "1".
                    YiJiInfo.isPopular = attributes.getValue("Popular").equals("1");
                    yiJiList.add(YiJiInfo);
                }
                super.startElement(uri, localName, qName, attributes);
            }
        }
    }
}
