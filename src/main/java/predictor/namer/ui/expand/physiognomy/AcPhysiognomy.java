/*
 * Reads a raw XML resource of face-reading entries into a map keyed by each Item's Type attribute.
 * It then shows a fixed menu of one combined reading and seven single-feature readings. Tapping
 * the combined row passes the whole map to AcPhysiognomyAll, and tapping a feature row passes only
 * that type's list to AcPhysiognomySelect. PhysiognomyData is the serializable entry carried
 * between these screens under the "data" extra. The map is filled before the menu listener is
 * attached, so clicks always see parsed data.
 */
package predictor.namer.ui.expand.physiognomy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TitleBarView;

public class AcPhysiognomy extends BaseActivity {

    /**
     * Menu rows: each map holds "img", "title" and "explain" for the SimpleAdapter and "type" for
     * the click handler.
     */
    private List<Map<String, Object>> listData;
    private ListView lv_list;
    //数据
    private Map<String, List<PhysiognomyData>> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_physiognomy);
        TitleBarView titleBar = getTitleBar();
        titleBar.setTitle(R.drawable.nav_title_face);

        initListView();
    }

    /**
     * Parsing runs first so that data exists before any row can be clicked. The order of the
     * addData calls fixes each row's position, which the click and padding logic rely on.
     */
    private void initListView() {
        getPhysiognomyData();

        listData = new ArrayList<Map<String, Object>>();
        // A null type marks the combined reading. The click handler tests for null to send the
        // whole map instead of one list.
        addData(R.drawable.face_ic_generalsm, "综合算命", "对脸、耳、眉、眼、鼻、嘴、人中进行算命", null);
        addData(R.drawable.face_ic_facesm, "脸型算命", "只对脸型进行算命", "face");
        addData(R.drawable.face_ic_ear, "耳型算命", "只对耳型进行算命", "ear");
        addData(R.drawable.face_ic_eyebrowsm, "眉型算命", "只对眉型进行算命", "eyebrow");
        addData(R.drawable.face_ic_eyesm, "眼型算命", "只对眼型进行算命", "eye");
        addData(R.drawable.face_ic_nosesm, "鼻型算命", "只对鼻型进行算命", "nose");
        addData(R.drawable.face_ic_mouthsm, "嘴型算命", "只对嘴型进行算命", "mouth");
        addData(R.drawable.face_ic_philtrum, "人中算命", "只对人中进行算命", "philtrum");

        lv_list = (ListView) findViewById(R.id.lv_list);
        lv_list.setAdapter(new SimpleAdapter(this, listData, R.layout.physiognomy_list_item,
                new String[]{"img", "title", "explain"}, new int[]{R.id.iv_img, R.id.tv_title, R.id.tv_explain}) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Only the last row gets a 6dp bottom padding; with 8 rows that is position 7.
                // Other rows are reset to 0 because a recycled view may come from the last row.
                if (position >= listData.size() - 1) {
                    view.setPadding(0, 0, 0, DisplayUtil.dip2px(AcPhysiognomy.this, 6));
                } else {
                    view.setPadding(0, 0, 0, 0);
                }
                return view;
            }

        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Class clazz;
                // A non-null type such as "eye" selects data.get("eye"). If the XML had no Item
                // with that Type, the extra carries null.
                String type = (String) listData.get(position).get("type");
                if (type == null) {//综合算命
                    clazz = AcPhysiognomyAll.class;
                    // The cast holds because data is a HashMap of ArrayLists built in
                    // getPhysiognomyData, and both types are Serializable.
                    intent.putExtra("data", (Serializable) data);
                } else {//单项算命
                    clazz = AcPhysiognomySelect.class;
                    intent.putExtra("data", (Serializable) data.get(type));
                }
                intent.setClass(AcPhysiognomy.this, clazz);
                // If starting the activity throws, the exception is only printed and the menu
                // stays on screen.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Title and explain pass through MyUtil.TranslateChar with this context before they are
     * stored; img and type are stored unchanged.
     */
    private void addData(int img, String title, String explain, String type) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("img", img);
        map.put("title", MyUtil.TranslateChar(title, this));
        map.put("explain", MyUtil.TranslateChar(explain, this));
        map.put("type", type);
        listData.add(map);
    }

    /**
     * Each Item element (name compared ignoring case) becomes a PhysiognomyData appended to the
     * list for its trimmed Type. The list is created on the first occurrence, so list order
     * follows document order. Errors inside one element are caught, so that Item is skipped and
     * parsing goes on; for example, a missing Name attribute throws on trim after the type's list
     * has already been created. The outer catch keeps whatever was read before a parser failure.
     */
    private void getPhysiognomyData() {
        try {
            data = new HashMap<String, List<PhysiognomyData>>();
            InputStream in = getResources().openRawResource(R.raw.physiognomy);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            parser.parse(in, new DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName,
                                         Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    try {
                        if (localName.equalsIgnoreCase("Item")) {
                            // The trimmed Type must equal a menu key such as "face" or "eye" to be
                            // reachable from the menu.
                            String type = attributes.getValue("Type").trim();
                            List<PhysiognomyData> list = data.get(type);
                            if (list == null) {
                                list = new ArrayList<PhysiognomyData>();
                                data.put(type, list);
                            }
                            PhysiognomyData item = new PhysiognomyData();
                            item.name = attributes.getValue("Name").trim();
                            // The Img attribute is prefixed, so Img="x" looks up the drawable
                            // named "mianxiang_x".
                            int drawableId = getImage("mianxiang_" + attributes.getValue("Img").trim());
                            item.img = drawableId;
                            item.explain = attributes.getValue("Explain");
                            // setIsPair reads img, so it must run after img is assigned. It
                            // returns the value rather than storing it.
                            item.isPair = item.setIsPair(type);
                            list.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a drawable by name at runtime. getIdentifier returns 0 when there is no match, so
     * the general menu icon is used and every entry gets a displayable image.
     */
    private int getImage(String imageName) {
        int resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        if (resId == 0) {
            resId = R.drawable.face_ic_generalsm;
        }
        return resId;
    }


    /**
     * Entry passed between activities in Intent extras. isSelect is mutable per-entry state that
     * AcPhysiognomyAll uses for the user's picks.
     */
    public static class PhysiognomyData implements Serializable {
        private static final long serialVersionUID = 1L;

        //名称、说明
        public String name;
        public String explain;
        //是否被选中
        public boolean isSelect;
        //图片
        public int img;
        /**
         * Written only by the outer class right after parsing, which can reach private members;
         * other code reads it through isPair().
         */
        private boolean isPair;

        /**
         * True for "eye" and "eyebrow" entries, except when img is one of the two listed
         * drawables. The result screen uses this to draw a mirrored pair.
         */
        public boolean setIsPair(String type) {
            boolean result = type.equals("eye") || type.equals("eyebrow");
            if (img == R.drawable.mianxiang_lianxinmei || img == R.drawable.mianxiang_yinyangyan) {
                result = false;
            }
            return result;
        }

        public boolean isPair() {
            return isPair;
        }
    }

}
