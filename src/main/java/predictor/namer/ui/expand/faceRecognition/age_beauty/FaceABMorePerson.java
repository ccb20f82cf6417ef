/*
 * Shows the age or beauty result for several faces in one photo. The MeasureBean passed in the
 * intent supplies each face's gender, age or score, and explanation, and these become a sorted
 * list of faceAgeBean rows shown under the full photo. When a "from" extra is present, the photo
 * is first fetched on a worker thread, handed to ImageUtils.BmpToFile, and only then does handler
 * message 0 run loadAllData. Otherwise loadAllData runs at once and reads the image file already
 * on disk. The buttons save the bean through FaceDao, share the scroll view, reverse the row
 * order, or retry a failed download.
 */
package predictor.namer.ui.expand.faceRecognition.age_beauty;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.faceRecognition.adapter.FaceAgeBeautyAdapter;
import predictor.namer.ui.expand.faceRecognition.age_beauty.db.FaceDao;
import predictor.namer.ui.expand.faceRecognition.age_beauty.db.faceDbBean;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.faceRecognition.model.faceAgeBean;
import predictor.namer.ui.expand.faceRecognition.myview.ListViewForScrollView;
import predictor.namer.ui.expand.faceRecognition.myview.MyPositiveButton;
import predictor.namer.ui.expand.faceRecognition.utils.IDClass;
import predictor.namer.ui.expand.faceRecognition.utils.IDUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ImageUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ShareUtils;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.widget.LoadingDialog;
import predictor.namer.widget.TitleBarView;

public class FaceABMorePerson extends BaseActivity implements View.OnClickListener {
    private String from = null;
    private TitleBarView titleBarView;
    private ImageView more_icon_user;
    private LinearLayout bg;
    private ScrollView main_bg;
    private MyPositiveButton more_share;
    private MyPositiveButton more_clllect;
    private TextView list_tit;
    private TextView listtv;
    private List<faceAgeBean> list;
    private ListViewForScrollView PersonListView;
    private FaceAgeBeautyAdapter adapter;
    private MeasureBean measureBean;
    /**
     * True for age mode, false for beauty mode; it picks the title, background, score source,
     * explanation source and sort direction.
     */
    private boolean isAge = true;
    /**
     * Cleared in onDestroy so that a late showBmp call does not start a Glide load into a
     * destroyed activity.
     */
    private boolean isRuning = true;
    FaceDao faceDao;
    /**
     * Written by the download thread and read on the main thread once message 0 arrives.
     */
    Bitmap bit = null;
    private Dialog dialog;
    private RelativeLayout noNetLayout;
    private TextView refreshBtn;
    /**
     * False when the result came with a "from" extra; the collect button is then hidden, and this
     * flag is passed to the share helper.
     */
    private boolean isCollectV = true;
    /**
     * Built during activity construction with no Looper argument, so it binds to the creating
     * thread and its messages run where the views can be touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                LoadingDialog.closeDialog(dialog);
                // The bitmap goes through BmpToFile before loadAllData runs, because loadAllData
                // reads the photo back from the file path rather than from bit.
                ImageUtils.getInstance().BmpToFile(FaceABMorePerson.this, bit, 5);
                loadAllData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_ab_more_view);
        isAge = this.getIntent().getBooleanExtra("isage", true);
        Object obj = this.getIntent().getSerializableExtra("bean");
        // Later steps dereference measureBean without checks, so callers are expected to supply
        // the "bean" extra.
        if (obj != null)
            measureBean = (MeasureBean) obj;
        from = this.getIntent().getStringExtra("from");
        faceDao = new FaceDao(this);
        // The order matters: refreshUI inside initUI uses titleBarView, and initData uses views
        // that initUI looks up.
        initTitle();
        initUI();
        initData();
    }

    private void initTitle() {
        titleBarView = this.getTitleBar();
        titleBarView.setTitle(TV(R.string.home_facerecognition_title_nianling));
    }

    private void initUI() {
        bg = (LinearLayout) this.findViewById(R.id.bg);
        main_bg = (ScrollView) this.findViewById(R.id.main_bg);
        main_bg.smoothScrollTo(0, 0);
        noNetLayout = (RelativeLayout) findViewById(R.id.noNetLayout);
        refreshBtn = (TextView) findViewById(R.id.refreshBtn);
        more_share = (MyPositiveButton) this.findViewById(R.id.more_share);
        more_clllect = (MyPositiveButton) this.findViewById(R.id.more_clllect);
        more_icon_user = (ImageView) this.findViewById(R.id.more_icon_user);
        list_tit = (TextView) this.findViewById(R.id.list_tit);
        listtv = (TextView) this.findViewById(R.id.listtv);
        PersonListView = (ListViewForScrollView) this.findViewById(R.id.PersonListView);
        more_clllect.setImg();
        more_clllect.setText(TV(R.string.share_collect));
        more_share.setText(TV(R.string.share_friend));
        // In beauty mode this replaces the age title, background and list heading; in age mode it
        // leaves the layout defaults.
        refreshUI();
        more_clllect.setOnClickListener(this);
        more_share.setOnClickListener(this);
        listtv.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
    }

    private void initData() {
        // A non-null "from" means the photo must be downloaded; with no network the retry layout
        // is shown and nothing else loads until refreshBtn is tapped.
        if (from != null) {
            if (!NetworkDetectorUtil.isNetworkConnected(this)) {
                noNetLayout.setVisibility(View.VISIBLE);
                ShowToas(R.string.no_net);
                return;
            }
            isCollectV = false;
            more_clllect.setVisibility(View.GONE);
            DownloadBitmap();
        } else {
            loadAllData();
        }
    }

    /**
     * Loads the image off the main thread and hands it back through handler message 0. On an
     * exception the loading dialog is closed and the retry layout is shown instead.
     */
    private void DownloadBitmap() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread; any exception from loading skips message 0 and
                    // takes the failure branch below.
                    bit = ImageUtil.loadImageSync(measureBean.getRows_img1());
                    handler.obtainMessage(0).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Posted through the handler because the dialog and noNetLayout must be
                    // changed on the handler's thread, not on this worker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.closeDialog(dialog);
                            noNetLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }).start();
    }

    private void loadAllData() {
        // Bytes of the full photo shown at the top, read from the same path that message 0's
        // BmpToFile step fills.
        byte[] bytes = ImageUtils.getInstance().getBitmapByte(getApplicationContext(),
                IDUtils.getInstance().getFilePath(getApplicationContext()) + IDClass.FaceAgeBeautyImg);
        showBmp(bytes);
        list = new ArrayList<faceAgeBean>();
        // The per-face gender, age, number and explain arrays are all indexed from 0 to faceNum -
        // 1, so each must hold at least faceNum entries.
        int faceNum = measureBean.getRows().getFace_num();
        for (int i = 0; i < faceNum; i++) {
            // Builds the image bytes stored in each row and later passed to FaceABOnePerson; face
            // i passes i * 4, so face 2 passes 8.
            byte[] bt = ImageUtils.getInstance().drawPointBig_Bytes(getApplicationContext(), measureBean,
                    IDUtils.getInstance().getFilePath(this) + IDClass.FaceAgeBeautyImg, i * 4, false);
            int gender = measureBean.getRows().getGender().get(i);
            int score;
            if (isAge)
                score = measureBean.getRows().getAge().get(i);
            else
                score = measureBean.getNumber()[i];
            FaceAge.FaceAgeInfo info;
            if (isAge) {
                // Gender 0 is passed as female to FaceAge, which picks the matching explanation
                // for the age range that holds score.
                info = FaceAge.getFaceAgeInfo((gender == 0) ? true : false, score, R.raw.face_age_explain, this);
                list.add(new faceAgeBean(bt, gender, score, info.explain));
            } else {
                // Beauty mode takes both the score and the text straight from the bean's arrays
                // rather than from FaceAge.
                list.add(new faceAgeBean(bt, gender, score, measureBean.getExplain()[i]));
            }
        }
        // Age mode sorts ascending and beauty mode descending, so ages 30 and 22 list as 22, 30
        // while scores 70 and 85 list as 85, 70.
        Collections.sort(list, new Comparator<faceAgeBean>() {
            @Override
            public int compare(faceAgeBean od1, faceAgeBean od2) {
                if (isAge)
                    return (od1.getScore() < od2.getScore()) ? -1 : ((od1.getScore() == od2.getScore()) ? 0 : 1);
                else
                    return (od1.getScore() > od2.getScore()) ? -1 : ((od1.getScore() == od2.getScore()) ? 0 : 1);
            }
        });
        adapter = new FaceAgeBeautyAdapter(this, list, isAge);
        PersonListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // pos is looked up in list, the same list that the listtv click reverses, so a click after
        // reversing still opens the row shown at that position.
        PersonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                Intent intent = new Intent();
                intent.setClass(FaceABMorePerson.this, FaceABOnePerson.class);
                intent.putExtra("img", list.get(pos).getB());
                intent.putExtra("text", list.get(pos).getExplain());
                intent.putExtra("score", list.get(pos).getScore());
                intent.putExtra("isage", isAge);
                startActivity(intent);
            }
        });
    }

    /**
     * The parameter shadows the bitmap field; only the byte array is shown here.
     */
    private void showBmp(final byte[] bit) {
        if (isRuning)
            Glide.with(this).load(bit).asBitmap().override(1500, 1500).into(more_icon_user);
    }

    @Override
    protected void onDestroy() {
        isRuning = false;
        super.onDestroy();
    }

    /**
     * Only beauty mode changes anything; the age styling comes from the layout and initTitle.
     */
    private void refreshUI() {
        if (!isAge) {
            titleBarView.setTitle(TV(R.string.home_facerecognition_title_yanzhi));
            main_bg.setBackgroundResource(R.drawable.face_bg_1);
            list_tit.setText(TV(R.string.list_beauty));
        }
    }

    private String TV(int v) {
        return this.getResources().getString(v);
    }

    private void ShowToas(final int ResourcesId) {
        Toast.makeText(FaceABMorePerson.this, TV(ResourcesId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A retry shows a loading dialog before downloading; the handler's message 0 path or
            // the failure path closes it.
            case R.id.refreshBtn:
                if (!NetworkDetectorUtil.isNetworkConnected(this)) {
                    ShowToas(R.string.no_net);
                    return;
                }
                noNetLayout.setVisibility(View.GONE);
                dialog = LoadingDialog.createLoadingDialog(this, MyUtil.TranslateChar("加载中...", this));
                DownloadBitmap();
                break;
            case R.id.more_clllect:
                // A non-null collectDate marks the bean as already saved, so a second tap only
                // shows a toast.
                if (measureBean.getCollectDate() != null) {
                    ShowToas(R.string.collect_has);
                    return;
                }
                // The date is stamped before serializing, so the stored JSON carries it too.
                measureBean.setCollectDate(new Date().getTime() + "");
                faceDao.addFace(new faceDbBean(new Date().getTime() + "", 0, JSON.toJSONString(measureBean)));
                ShowToas(R.string.collect_suc);
                break;
            case R.id.more_share:
                ShareUtils.getInstance(this).getScrollShareButton(this, v, more_clllect, isAge, (isAge) ? 5 : 6, main_bg, titleBarView, isCollectV);
                break;
            case R.id.listtv:
                // Tapped before loadAllData has run (for example, while a download is pending),
                // there is nothing to reverse yet.
                if (list == null || adapter == null)
                    break;
                Collections.reverse(list);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
