/*
 * Builds a two-page ViewPager with tab buttons and a sliding indicator under them. Both pages are
 * rebuilt on every resume. The first page is a list whose row position chooses a "from" string
 * through FROMS. The second page reads each stored row from FaceDao, parses its JSON into a
 * MeasureBean with Gson, and maps the bean's type through TYPE_FROMS to pick the result activity.
 * collectList is shared between the page builder and its click listener, and it must stay the same
 * list that the adapter shows.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import predictor.namer.R;
import predictor.namer.adapter.vpager.ViewPagerViewAdapter;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.faceRecognition.adapter.FaceRecogMainAdapter;
import predictor.namer.ui.expand.facemeasure.model.bean.MeasureBean;
import predictor.namer.ui.expand.facemeasure.model.db.FaceDao;
import predictor.namer.ui.expand.facemeasure.model.db.faceDbBean;
import predictor.namer.ui.expand.facemeasure.utils.FaceUIUtils;
import predictor.namer.ui.expand.facemeasure.view.adapter.FaceCollectAdapter;
import predictor.namer.ui.expand.physiognomy.AcPhysiognomy;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.TitleBarView;

/**
 * Face-reading hub. Page 0 lists the tests of FaceUIUtils.getFaceList; each opens AcChooseClass
 * with its "from" mode, the last one the physiognomy screen. Page 1 lists the results saved in
 * face_db.db, newest first, and opens the result screen of each one's type.
 */
public class AcFaceMainClass extends BaseActivity {
    /**
     * The "from" mode of each row of the face list, in the order of its arrays.
     */
    public static final String[] FROMS = {"measure", "marriage", "wife", "beauty", "age", "money", "flower", "career"};
    /**
     * The "from" mode of each saved result type (MeasureBean.getType, see FaceUIUtils.updateBeanType).
     */
    public static final String[] TYPE_FROMS = {"marriage", "measure", "wife", "beauty", "age", "career", "flower", "money"};
    /**
     * Its current page is saved and restored around each adapter rebuild in onResume.
     */
    private ViewPager vpView;
    /**
     * A half-screen-wide bar that is moved by its left margin to follow the pager.
     */
    private FrameLayout indicator;
    /**
     * Replaced on every getCollectView call. The click listener indexes it by list position, which
     * only lines up because the same list is handed to FaceCollectAdapter.
     */
    private List<MeasureBean> collectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_recognition_main_view);
        TitleBarView titleBar = getTitleBar();
        titleBar.setTitle(R.drawable.nav_title_zhinengrenlian);
        vpView = (ViewPager) findViewById(R.id.vp_view);
        indicator = (FrameLayout) findViewById(R.id.indicator);
        findViewById(R.id.btn_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true argument makes the switch a smooth scroll rather than a jump.
                vpView.setCurrentItem(0, true);
            }
        });
        findViewById(R.id.btn_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpView.setCurrentItem(1, true);
            }
        });
        vpView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                // The margin follows the scroll in indicator widths. At position 0 with offset 0.5
                // it is half a width, a quarter of the screen. Fully on page 1 it is one width,
                // which covers the right half.
                lp.leftMargin = (int) ((position + positionOffset) * indicator.getWidth());
                indicator.setLayoutParams(lp);
            }
        });
        // Posted so that it runs after layout. The half-screen width here is what lets the margin
        // formula above land exactly on each tab.
        indicator.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                lp.width = DisplayUtil.getDisplaySize(AcFaceMainClass.this).width / 2;
                indicator.setLayoutParams(lp);
            }
        });
    }

    /**
     * Rebuilt on every resume, so a result saved on a test screen shows when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Saved before the adapter is replaced and restored after it, so returning to this screen
        // keeps the page the user left.
        int item = vpView.getCurrentItem();
        List<View> views = new ArrayList<>();
        views.add(getFaceListView());
        views.add(getCollectView());
        vpView.setAdapter(new ViewPagerViewAdapter(views));
        vpView.setCurrentItem(item);
    }

    private View getFaceListView() {
        ListView listView = new ListView(this);
        listView.setAdapter(new FaceRecogMainAdapter(this, FaceUIUtils.getInstance(this).getFaceList()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 7 map to FROMS. For example, position 2 sends "wife". Any later
                // row opens AcPhysiognomy instead. This only works while getFaceList keeps the
                // same order as FROMS.
                if (position < FROMS.length) {
                    Intent intent = new Intent(AcFaceMainClass.this, AcChooseClass.class);
                    intent.putExtra("from", FROMS[position]);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(AcFaceMainClass.this, AcPhysiognomy.class));
                }
            }
        });
        return listView;
    }

    private View getCollectView() {
        // A fresh list each call, so entries from an earlier resume are not duplicated.
        collectList = new ArrayList<>();
        Gson gson = new Gson();
        for (faceDbBean face : new FaceDao(this).getAllFaces()) {
            // Each entry has its own try, so a malformed JSON string drops only that entry. A null
            // parse result is also skipped.
            try {
                MeasureBean bean = gson.fromJson(face.getJson(), MeasureBean.class);
                if (bean != null) {
                    collectList.add(bean);
                }
            } catch (Exception e) {
                // an unreadable entry is left out
            }
        }
        // With no entries the page is the empty-state layout, with no list and no click handling.
        if (collectList.isEmpty()) {
            return LayoutInflater.from(this).inflate(R.layout.face_collect_empty_view, null);
        }
        // Reversed before the adapter is built, so the adapter and the click listener both see the
        // same order.
        Collections.reverse(collectList);
        ListView listView = new ListView(this);
        listView.setAdapter(new FaceCollectAdapter(this, collectList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MeasureBean bean = collectList.get(position);
                // The type indexes TYPE_FROMS directly and must lie in 0 to 7, otherwise this
                // throws. For example, type 0 gives "marriage", which goes to AcCheckResultClass,
                // and type 3 gives "beauty", which goes to AcAgeBeautyClass.
                String from = TYPE_FROMS[bean.getType()];
                Intent intent = new Intent();
                if (from.equals("wife")) {
                    intent.setClass(AcFaceMainClass.this, AcWifeClass.class);
                } else if (from.equals("age") || from.equals("beauty")) {
                    intent.setClass(AcFaceMainClass.this, AcAgeBeautyClass.class);
                } else {
                    intent.setClass(AcFaceMainClass.this, AcCheckResultClass.class);
                }
                intent.putExtra("from", from);
                // The whole bean travels as an extra, which compiles only because MeasureBean is
                // Serializable or Parcelable.
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
        return listView;
    }
}
