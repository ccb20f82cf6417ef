/*
 * This activity hosts a two-page ViewPager. The first page lists face features from DataUtils and
 * launches the matching activity for a tapped row. The second page lists saved results from
 * FaceDao, parsed from JSON into MeasureBean and shown in reverse of the dao's order, or an empty
 * view when nothing is stored. onResume reloads the faces and rebuilds both pages, so results
 * saved on other screens appear on return. A tab indicator is sized to half the screen width and
 * slides with the pager, and a long press on a saved row opens a dialog whose button deletes that
 * row and rebuilds the pages.
 */
package predictor.namer.ui.expand.faceRecognition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.adapter.vpager.ViewPagerViewAdapter;
import predictor.namer.ui.expand.faceRecognition.adapter.FaceCollectAdapter;
import predictor.namer.ui.expand.faceRecognition.adapter.FaceRecogMainAdapter;
import predictor.namer.ui.expand.faceRecognition.age_beauty.FaceABMorePerson;
import predictor.namer.ui.expand.faceRecognition.age_beauty.FaceABOnePerson;
import predictor.namer.ui.expand.faceRecognition.age_beauty.FaceAgeBeautActivity;
import predictor.namer.ui.expand.faceRecognition.age_beauty.db.FaceDao;
import predictor.namer.ui.expand.faceRecognition.age_beauty.db.faceDbBean;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.faceRecognition.utils.DataUtils;
import predictor.namer.ui.expand.physiognomy.AcPhysiognomy;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyDialog;
import predictor.namer.widget.TitleBarView;

public class faceRecognitionMain extends BaseActivity {
    /**
     * Holds the last selected page so initData can return to it after it installs a new pager
     * adapter.
     */
    private int item = 0;
    /**
     * This is the index of the long-pressed row in the displayed collection list, and -1 means no
     * delete is pending.
     */
    private int delId = -1;
    private Button btn_face, btn_collect;
    private ViewPager vp_view;
    private FrameLayout indicator;
    private MyDialog dialog;
    FaceDao faceDao;
    private FaceRecogMainAdapter adapter;
    private FaceCollectAdapter collectAdapter;
    /**
     * Raw database rows, refreshed from faceDao on each resume and after each delete.
     */
    private List<faceDbBean> faces = new ArrayList<>();
    /**
     * Parsed, display-ordered copy of faces that backs the collection adapter.
     */
    private List<MeasureBean> collectList = new ArrayList<>();
    private static String[] permissions = {
        android.Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_recognition_main_view);
        // The dao must exist before onResume, which runs after onCreate and reads from it.
        faceDao = new FaceDao(faceRecognitionMain.this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        faces = faceDao.getAllFaces();
        initData();
    }

    private void initData() {
        List<View> views = new ArrayList<>();
        views.add(getListView());
        // The empty view is chosen from the raw row count, so a list whose rows all fail to parse
        // still gets a ListView, with no items.
        views.add(faces.size() == 0 ? listEmptyView() : getCollectionListView());
        // A new adapter is installed on each call, replacing both pages built earlier.
        vp_view.setAdapter(new ViewPagerViewAdapter(views));
        // Posting defers the resize to the view's message queue; half the display width lets the
        // indicator cover exactly one of the two tabs.
        indicator.post(new Runnable() {
            @Override
            public void run() {
                final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                lp.width = DisplayUtil.getDisplaySize(faceRecognitionMain.this).width / 2;
                indicator.setLayoutParams(lp);
            }
        });

        vp_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                item = i;
            }

            @Override
            public void onPageScrolled(int i, float v, int j) {
                final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                // The left margin is (page + offset) × indicator width; for example, with a width
                // of 540 and the pager halfway from page 0 to page 1, the margin is 0.5 × 540 =
                // 270.
                lp.leftMargin = (int) ((i + v) * indicator.getWidth());
                indicator.setLayoutParams(lp);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // This restores the page the user was on before the rebuild.
        vp_view.setCurrentItem(item);
        btn_face.setOnClickListener(onTabClickListener);
        btn_collect.setOnClickListener(onTabClickListener);

    }

    private void initView() {
        TitleBarView tiBar = getTitleBar();
        tiBar.setTitle(R.drawable.nav_title_zhinengrenlian);
        tiBar.addRightButton(tiBar.getShareButton());
        btn_face=(Button)findViewById(R.id.btn_face);
        btn_collect=(Button)findViewById(R.id.btn_collect);
        indicator=(FrameLayout)findViewById(R.id.indicator);
        vp_view=(ViewPager)findViewById(R.id.vp_view);
        dialog = new MyDialog(faceRecognitionMain.this);
        // The button is inflated without a parent because the dialog becomes its parent through
        // setContentView; the annotation silences the lint warning about the null root.
        @SuppressLint("InflateParams")
        Button del = (Button) LayoutInflater.from(faceRecognitionMain.this).inflate(R.layout.history_del_dialog, null);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the collection list is shown in reverse order, so reverse to match its index
                Collections.reverse(faces);
                // This uses the index recorded by the long-press listener in
                // getCollectionListView.
                faceDbBean remove = faces.get(delId);
                faceDao.deleteFace(remove);
                delId = -1;
                Toast.makeText(faceRecognitionMain.this,
                        getString(R.string.prophecy_del_suc),
                        Toast.LENGTH_SHORT).show();
                // Reloading from the dao discards the reversed list before the pages are rebuilt.
                faces = faceDao.getAllFaces();
                initData();
                dialog.dismiss();
            }
        });
        dialog.setContentView(del);

    }

    private View getListView() {
        ListView listView = new ListView(faceRecognitionMain.this);
        listView.setPadding(0, DisplayUtil.dip2px(faceRecognitionMain.this, 4), 0, DisplayUtil.dip2px(faceRecognitionMain.this, 4));
        // A fully transparent ColorDrawable hides the row dividers.
        listView.setDivider(new ColorDrawable(0));
        listView.setSelector(R.color.transparent);
        // Rows come from DataUtils.getFaceList, and their order must match the position cases in
        // onItemClickListener.
        adapter = new FaceRecogMainAdapter(faceRecognitionMain.this, DataUtils.getInstance(faceRecognitionMain.this).getFaceList());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(onItemClickListener);
        return listView;
    }

    private View.OnClickListener onTabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_face:
                    vp_view.setCurrentItem(0, true);
                    break;
                case R.id.btn_collect:
                    vp_view.setCurrentItem(1, true);
                    break;
            }
        }
    };

    /*多数功能列表点击事件*/
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
            // Each position records a Umeng analytics event with value 1 and then opens a screen.
            // Positions 3 and 4 open the same activity, and the isage extra tells it whether to
            // run the beauty test or the age test.
            switch (i) {
                case 0:
                    MobclickAgent.onEventValue(faceRecognitionMain.this, "zhenaijiance", null, 1);
                    startActivity(new Intent(faceRecognitionMain.this, faceMarriageActivity.class));  //真爱分析
                    break;
                case 1:
                    MobclickAgent.onEventValue(faceRecognitionMain.this, "saoliansuanming", null, 1);
                    startActivity(new Intent(faceRecognitionMain.this, faceMeasureActivity.class)); //扫脸算名
                    break;
                case 2:
                    MobclickAgent.onEventValue(faceRecognitionMain.this, "fuqixiang", null, 1);
                    startActivity(new Intent(faceRecognitionMain.this, faceHusbandWifeActivity.class));    //夫妻相测试
                    break;
                case 3:
                    MobclickAgent.onEventValue(faceRecognitionMain.this, "yanzhi", null, 1);
                    Intent yz = new Intent(new Intent(faceRecognitionMain.this, FaceAgeBeautActivity.class));
                    yz.putExtra("isage", false);
                    startActivity(yz);
                    //颜值检测activity
                    break;
                case 4:
                    MobclickAgent.onEventValue(faceRecognitionMain.this, "nianling", null, 1);
                    Intent nl = new Intent(new Intent(faceRecognitionMain.this, FaceAgeBeautActivity.class));
                    nl.putExtra("isage", true);
                    startActivity(nl);
                    //年龄检测activity
                    break;
                case 5:
                    MobclickAgent.onEventValue(faceRecognitionMain.this, "mianxiangfenxi", null, 1);
                    startActivity(new Intent(faceRecognitionMain.this, AcPhysiognomy.class));
                    break;
            }
        }
    };

    private View listEmptyView() {
        // Inflated without a parent; the pager adapter attaches it.
        return LayoutInflater.from(faceRecognitionMain.this).inflate(R.layout.face_collect_empty_view, null);
    }

    /**
     * Rebuilds collectList from scratch on each call, so repeated resumes do not accumulate
     * entries.
     */
    private void getCollectList() {
        collectList = new ArrayList<>();
        int size = faces.size();
        for (int i = 0; i < size; i++) {
            MeasureBean bean = null;
            try {
                // An entry whose JSON cannot be parsed leaves bean null and is skipped rather than
                // stopping the loop.
                bean = JSON.parseObject(faces.get(i).getJson(), MeasureBean.class);
            } catch (Exception e) {
                // unparsable entries are skipped
            }
            if (bean != null)collectList.add(bean);
        }
        // After the reversal, the last row returned by the dao is shown at the top.
        Collections.reverse(collectList);
    }

    private View getCollectionListView() {
        getCollectList();
        ListView listView = new ListView(faceRecognitionMain.this);
        listView.setSelector(R.color.transparent);
        collectAdapter = new FaceCollectAdapter(faceRecognitionMain.this, collectList);
        listView.setAdapter(collectAdapter);
        collectAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index i refers to the reversed, parsed list that the adapter displays.
                AcJumpTo(collectList.get(i));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is saved for the dialog's delete button, which reverses faces so that
                // this index points into the same order.
                delId = i;
                dialog.show();
                return true;
            }
        });
        return listView;
    }

    /**
     * Opens the result screen for a saved record. Types 0 and 1 open faceMMResultActivity with
     * from set to 2 or 3, and type 2 reopens faceHusbandWifeActivity. Types 3 and 4 open the
     * one-person screen when face_num is 1 and the multi-person screen otherwise, with isage false
     * for beauty and true for age. For any other type the intent is left without a target class.
     */
    private void AcJumpTo(MeasureBean b) {
        Intent intent = new Intent();
        switch (b.getType()) {
            case 0 : //真爱分析
                intent.setClass(this, faceMMResultActivity.class);
                intent.putExtra("from",2);
                intent.putExtra("bean",b);
                intent.putExtra("hasMore",false);
                break;
            case 1 : //扫脸算名
                intent.setClass(this, faceMMResultActivity.class);
                intent.putExtra("from",3);
                intent.putExtra("bean",b);
                intent.putExtra("hasMore",false);
                break;
            case 2 : //夫妻相
                intent.setClass(this, faceHusbandWifeActivity.class);
                intent.putExtra("from","collect");
                intent.putExtra("bean",b);
                break;
            case 3 : //颜值检测
                intent.setClass(this, b.getRows().getFace_num()==1?FaceABOnePerson.class:FaceABMorePerson.class);
                intent.putExtra("from","collect");
                intent.putExtra("bean",b);
                intent.putExtra("isage", false);
                break;
            case 4 : //年龄测试
                intent.setClass(this, b.getRows().getFace_num()==1?FaceABOnePerson.class:FaceABMorePerson.class);
                intent.putExtra("from","collect");
                intent.putExtra("bean",b);
                intent.putExtra("isage", true);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

}
