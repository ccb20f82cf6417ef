/*
 * Loads direction records from the raw XML resource environment with a SAX parser, turning each
 * Item element into a GeomancyInfo whose fields copy the like-named attributes, and returns them
 * ordered by direction. The sort key comes from getSort, which ranks direction text clockwise from
 * north (1) to northwest (8) and gives 0 otherwise, so unmatched records come first. Parse
 * failures are printed and swallowed, and the list then holds whatever items were read before the
 * failure, possibly none.
 */
package predictor.namer.ui.expand.fengshui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.R;

public class GeomancyData {
    /**
     * 风水所用数据存储类
     */
    public static class GeomancyInfo {
        /**
         * Raw direction text; this is the only field that feeds the sort key.
         */
        public String direction;
        public String explain;
        public String function;
        public String room;
        public String YiRoomDecoration;
        public String JiRoomDecoration;
        public String roomImage;
        public String smallRoomImage;
        public String TableExplain;
        public String TableFunction;
        public String table;
        public String YiTableDecoration;
        public String JiTableDecoration;
        public String tableImage;
        public String smallTableImage;
        public String type;
        /**
         * Clockwise rank from getSort, not read from the XML; 0 when direction is missing or
         * matches none of the names.
         */
        public int sort;

        @Override
        public String toString() {
            // Debug text listing every string field; sort is left out.
            return "GeomancyInfo [direction=" + direction + ", explain=" + explain + ", function="
                    + function + ", room=" + room + ", YiRoomDecoration=" + YiRoomDecoration
                    + ", JiRoomDecoration=" + JiRoomDecoration + ", roomImage=" + roomImage
                    + ", smallRoomImage=" + smallRoomImage + ", TableExplain=" + TableExplain
                    + ", TableFunction=" + TableFunction + ", table=" + table
                    + ", YiTableDecoration=" + YiTableDecoration + ", JiTableDecoration="
                    + JiTableDecoration + ", tableImage=" + tableImage + ", smallTableImage="
                    + smallTableImage + ", type=" + type + "]";
        }
    }

    /**
     * Parses the whole resource on each call and returns a new ArrayList, which callers may
     * change; FengshuiNormalFr removes its first element.
     */
    public static List<GeomancyInfo> getData(Context context) {
        final List<GeomancyInfo> list = new ArrayList<GeomancyInfo>();

        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser saxParser = spf.newSAXParser();
            saxParser.parse(context.getResources().openRawResource(R.raw.environment),
                    new DefaultHandler() {
                        @Override
                        public void startElement(String uri, String localName, String qName,
                                                 Attributes attributes) throws SAXException {
                            super.startElement(uri, localName, qName, attributes);
                            // Only elements named Item, in any letter case, produce a record; all
                            // other elements are passed over.
                            if (localName.equalsIgnoreCase("Item")) {
                                GeomancyInfo item = new GeomancyInfo();
                                // Each attribute is read in its own try, so a failure on one field
                                // leaves it unset without losing the rest of the record; if
                                // Direction is absent, getSort throws on the null string, the
                                // error is printed and sort stays 0.
                                try {
                                    item.direction = attributes.getValue("Direction");
                                    item.sort = getSort(item.direction);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.explain = attributes.getValue("Explain");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.function = attributes.getValue("Function");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.room = attributes.getValue("Room");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.YiRoomDecoration = attributes.getValue("YiRoomDecoration");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.JiRoomDecoration = attributes.getValue("JiRoomDecoration");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.roomImage = attributes.getValue("RoomImage");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Holds a drawable name that FengshuiNormalFr turns into a
                                    // resource id with getIdentifier.
                                    item.smallRoomImage = attributes.getValue("SmallRoomImage");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.TableExplain = attributes.getValue("TableExplain");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.TableFunction = attributes.getValue("TableFunction");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.table = attributes.getValue("Table");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.YiTableDecoration = attributes.getValue("YiTableDecoration");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.JiTableDecoration = attributes.getValue("JiTableDecoration");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.tableImage = attributes.getValue("TableImage");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.smallTableImage = attributes.getValue("SmallTableImage");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    item.type = attributes.getValue("Type");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Records are added in document order, which the stable sort below
                                // keeps among records with equal keys.
                                list.add(item);
                            }
                        }
                    });
        } catch (Exception e) {
            // Any parse or I/O error ends parsing here, but the items already added are still
            // sorted and returned.
            e.printStackTrace();
        }

        // Collections.sort is stable, so records with the same key, including every 0 key, keep
        // their XML order; for example, keys 3, 0, 1 come out as 0, 1, 3.
        Collections.sort(list, new Comparator<GeomancyInfo>() {
            @Override
            public int compare(GeomancyInfo lhs, GeomancyInfo rhs) {
                return Integer.valueOf(lhs.sort).compareTo(rhs.sort);
            }
        });

        // The list is empty when the resource has no Item elements or parsing fails at once, so a
        // caller that reads element 0 needs at least one record.
        return list;
    }

    /**
     * Maps direction text to its clockwise rank: 正北 1, 东北 2, 正东 3, 东南 4, 正南 5, 西南 6, 西方 7 (matched
     * only at the start), 西北方 8, anything else 0. The checks run in this order and the first match
     * wins, so text holding two names gets the earlier rank; null input throws, and getData
     * catches that.
     */
    private static int getSort(String string) {
        if (string.contains("正北")) {
            return 1;
        } else if (string.contains("东北")) {
            return 2;
        } else if (string.contains("正东")) {
            return 3;
        } else if (string.contains("东南")) {
            return 4;
        } else if (string.contains("正南")) {
            return 5;
        } else if (string.contains("西南")) {
            return 6;
        } else if (string.startsWith("西方")) {
            return 7;
        } else if (string.contains("西北方")) {
            return 8;
        }
        return 0;
    }

}
