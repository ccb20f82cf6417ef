package predictor.namer.ui.setup;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.ui.CommonData;

public class AcNameIntroduce extends BaseActivity {

    private LinearLayout llAll;
    private List<ItemInfo> list;
    /**
     * Seven spaces used as the paragraph indent in every content block.
     */
    private final String SPACE = "       ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_name_introduce);
        setNavigation();
        InitTitle();

        int resId;
        if (CommonData.isTrandition()){
            resId =  R.raw.name_introduce_tradition;		//繁体
        }else {
            resId = R.raw.name_introduce_simple;		//简体
        }

        InputStream in = getResources().openRawResource(resId);
        ParseIntroduce introduce = new ParseIntroduce(in);
        // The list is never null: it is created before parsing starts and holds whatever was
        // parsed before any failure.
        list = introduce.GetList();

        InitView();
    }

    private void setNavigation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void InitTitle() {
        ((ImageButton) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void InitView(){
        LayoutInflater inflater = LayoutInflater.from(this);
        llAll = (LinearLayout) findViewById(R.id.llAll);
        for (int i = 0; i < list.size(); i++){
            View view = inflater.inflate(R.layout.introduce_item, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);

            tvTitle.setText(list.get(i).title);
            // Only the first entry's title is centered horizontally; the others keep the layout
            // params from introduce_item.
            if (i==0){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tvTitle.setLayoutParams(params);
            }

            String content = list.get(i).content;
            // For example, "A#B" becomes SPACE+"A\n"+SPACE+"B", so every paragraph, including the
            // first after the next line, starts indented.
            content = content.replace("#", "\n"+SPACE);
            content = SPACE + content;

            tvContent.setText(content);

            llAll.addView(view);
        }
    }

    /**
     * Holder for one Item element; the "" defaults are replaced by the attribute values read in
     * EventHandler.
     */
    public class ItemInfo{
        String title = "";
        String content = "";
    }

    public class ParseIntroduce{
        private List<ItemInfo> list;

        /**
         * Parsing is synchronous inside the constructor. Exceptions are printed and swallowed, so
         * GetList may return a partial or empty list but never null.
         */
        public ParseIntroduce(InputStream ins){
            try{
                list = new ArrayList<ItemInfo>();
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                sp.parse(ins, new EventHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public List<ItemInfo> GetList(){
            return list;
        }

        class EventHandler extends DefaultHandler {
            @Override
            public void startElement(String uri, String localName,
                                     String qName, Attributes attributes) throws SAXException {
                // Only Item elements add entries, appended in document order. Their Title and
                // Content attributes are copied as-is, and all other elements are ignored.
                if (localName.equalsIgnoreCase("Item")){
                    ItemInfo item = new ItemInfo();
                    item.title = attributes.getValue("Title");
                    item.content = attributes.getValue("Content");
                    list.add(item);
                }
                super.startElement(uri, localName, qName, attributes);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_normal, R.anim.slide_right_out);
    }
}
