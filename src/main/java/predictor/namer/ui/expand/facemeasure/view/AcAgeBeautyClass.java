/*
 * Shows the result screen for a face age or face beauty measurement. The "from" extra picks the
 * mode and defaults to "beauty". onCreate reads the intent extras, then styles the title bar and
 * background, then fills in the data; every one of those steps branches on from, so from must be
 * set first. A nonzero score extra means one result already passed in with its image bytes and
 * text. Otherwise the MeasureBean drives the screen: the photo comes from the saved local file, or
 * from a worker thread that posts message 100 to MyHandler. With more than one face, loadMore
 * builds a sorted per-face list whose rows reopen this screen for one face.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.facemeasure.control.custom.WithScrollViewListView;
import predictor.namer.ui.expand.facemeasure.model.bean.FaceAge;
import predictor.namer.ui.expand.facemeasure.model.bean.MeasureBean;
import predictor.namer.ui.expand.facemeasure.model.bean.faceAgeBean;
import predictor.namer.ui.expand.facemeasure.model.db.FaceDao;
import predictor.namer.ui.expand.facemeasure.model.db.faceDbBean;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceShareUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceUIUtils;
import predictor.namer.ui.expand.facemeasure.utils.ProcessingUtils;
import predictor.namer.ui.expand.facemeasure.view.adapter.FaceAgeListAdapter;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;

public class AcAgeBeautyClass extends BaseActivity {

    @BindView(R.id.ac_face_main_text)
    ImageView acFaceMainText;
    @BindView(R.id.ac_face_main_title_layout)
    RelativeLayout acFaceMainTitleLayout;

    @BindView(R.id.age_ellipse_bg)
    ImageView ageEllipseBg;
    @BindView(R.id.age_face_img)
    ImageView ageFaceImg;//人脸图片
    @BindView(R.id.face_one_description)
    TextView faceOneDescription;//描述
    @BindView(R.id.face_one_score)
    TextView faceOneScore;//年龄或颜值分数
    @BindView(R.id.age_content)
    LinearLayout ageContent;
    @BindView(R.id.age_result_bg)
    RelativeLayout ageResultBg;
    @BindView(R.id.face_one_score_des)
    TextView faceOneScoreDes;
    @BindView(R.id.result_title)
    ImageView resultTitle;
    @BindView(R.id.champ_img)
    ImageView champImg;
    @BindView(R.id.listView)
    WithScrollViewListView listView;
    @BindView(R.id.one_person)
    LinearLayout onePerson;
    @BindView(R.id.list_tv)
    TextView listTv;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.share)
    Button share;
    @BindView(R.id.collect)
    Button collect;

    /**
     * Filled only when the intent carries a "bean" extra; the score == 0 path and the collect
     * button read it.
     */
    private MeasureBean bean = null;
    private byte[] img = null;
    private String text;//描述-预测岁数
    /**
     * Chooses between reading the photo saved on disk and downloading it from the bean's image
     * URL.
     */
    private boolean isLocal = false;
    /**
     * Zero, the default when the extra is absent, means "render from bean"; any other value means
     * a single result passed in directly.
     */
    private int score;
    private String from;

    private MyHandler handler;
    /**
     * Stays null until loadMore runs, so the sort-toggle click checks it before touching it.
     */
    List<faceAgeBean> list;
    FaceAgeListAdapter adapter;
    FaceDao faceDao;
    /**
     * Written on the download thread and read in MyHandler only after message 100 arrives, so the
     * read follows the write.
     */
    private Bitmap bit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_face_check_age_beauty_result_layout);
        // Binding must follow setContentView because the generated binder looks the views up in
        // the inflated layout.
        ButterKnife.bind(this);
        // Created on the main thread without a Looper argument, so it delivers messages on the
        // main thread and can touch views there.
        handler = new MyHandler(this);
        faceDao = new FaceDao(this);

        Serializable key_bean = getIntent().getSerializableExtra("bean");
        if (key_bean != null) {
            bean = (MeasureBean) key_bean;
        }
        from = getIntent().getStringExtra("from");
        // The default keeps the later from.equalsIgnoreCase calls and the switch in setEllipseUI
        // from running on null.
        if (from == null) {
            from = "beauty";
        }
        isLocal = getIntent().getBooleanExtra("local", false);
        text = getIntent().getStringExtra("text");
        img = getIntent().getByteArrayExtra("img");
        score = getIntent().getIntExtra("score", 0);

        setTitleBar();
        setEllipseUI();//设置背景
        setData();//显示数据
    }

    /**
     * Any exception is only printed; no message is sent, so the photo and the multi-face list are
     * never shown in that case.
     */
    private void DownloadBitmap() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bit = ImageUtil.loadImageSync(bean.getRows_img1());
                    handler.obtainMessage(100).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    //设置数据
    private void setData() {
        // Single-result mode, as launched from a list row: the sort toggle and collect button are
        // hidden because there is no bean to collect.
        if (score != 0) {
            listTv.setVisibility(View.GONE);
            collect.setVisibility(View.GONE);

            Glide.with(this).load(img).asBitmap().into(ageFaceImg);
            if (from.equalsIgnoreCase("age")) {
                faceOneScoreDes.setText(getResources().getString(R.string.face_measure_face_age));
                champImg.setImageResource(R.drawable.facemeasure_img_bg_age);
                resultTitle.setImageResource(R.drawable.facemeasure_img_title_2);
                faceOneScore.setTextColor(getResources().getColor(R.color.face_text_3da5ff_color));
                // Shows the number as plain decimal text, for example score 27 is displayed as
                // "27".
                faceOneScore.setText(String.format("%s", "" + score));
                faceOneDescription.setText(MyUtil.TranslateChar(text, this));
            } else {
                faceOneScore.setText(String.format("%s", "" + score));
                faceOneDescription.setText(text);
            }

        } else {
            // In the local case the image file already exists, so the multi-face list is built
            // right away rather than after a download.
            if (isLocal) {
                byte[] b = ProcessingUtils.getInstance(this).getBitmapByte(this,
                        FaceFileUtils.getInstance(context).getFilePath() + FaceFileUtils.FaceMeasureImgName);
                Glide.with(this).load(b).into(ageFaceImg);

                if (bean.getRows().getFace_num() > 1) {
                    loadMore();
                }

            } else {
                DownloadBitmap();//绘制人脸
            }

            // The title image is set here again because the face_num == 1 block below only sets it
            // for a single face.
            if (from.equalsIgnoreCase("age")) {
                resultTitle.setImageResource(R.drawable.facemeasure_img_title_2);
            }

            // For one face the fixed single-person view is filled in; for more faces it is left as
            // laid out, and loadMore hides it.
            if (bean.getRows().getFace_num() == 1) {
                listTv.setVisibility(View.GONE);

                // Passes whether the first gender value equals 0 and the first age to get the
                // explanation text from the raw face_age_explain resource.
                FaceAge.FaceAgeInfo info = FaceAge.getFaceAgeInfo(bean.getRows().getGender().get(0).intValue() == 0, bean.getRows().getAge().get(0), R.raw.face_age_explain, this);
                if (from.equalsIgnoreCase("age")) {
                    faceOneScoreDes.setText(getResources().getString(R.string.face_measure_face_age));
                    champImg.setImageResource(R.drawable.facemeasure_img_bg_age);
                    resultTitle.setImageResource(R.drawable.facemeasure_img_title_2);
                    faceOneScore.setTextColor(getResources().getColor(R.color.face_text_3da5ff_color));
                    faceOneScore.setText(String.format("%s", "" + String.valueOf(bean.getRows().getAge().get(0))));
                    faceOneDescription.setText(MyUtil.TranslateChar(info.explain, this));

                } else {
                    // Beauty mode takes the first entries of the bean's score and explanation
                    // arrays, which line up with face index 0.
                    faceOneScore.setText(String.format("%s", "" + bean.getNumber()[0]));
                    faceOneDescription.setText(bean.getExplain()[0]);
                }
            }
        }
    }

    /**
     * Builds one faceAgeBean per detected face, holding the cropped image bytes, the gender value,
     * the age or score, and the explanation text. The gender, age and score arrays are indexed by
     * face, so each must hold at least face_num entries.
     */
    private void loadMore() {
        onePerson.setVisibility(View.GONE);
        list = new ArrayList<>();
        for (int i = 0; i < bean.getRows().getFace_num(); i++) {
            // Face i is drawn from the saved image file with i * 4 as the index argument, so three
            // faces use 0, 4 and 8.
            byte[] b = ProcessingUtils.getInstance(this).drawPointBigToBytes(bean,
                    FaceFileUtils.getInstance(this).getFilePath() + FaceFileUtils.FaceMeasureImgName, i * 4,
                    false, false);
            int sex = bean.getRows().getGender().get(i);
            int AgeOrScore = 0;
            if (from.equalsIgnoreCase("age")) {
                AgeOrScore = bean.getRows().getAge().get(i);
            } else {
                AgeOrScore = bean.getNumber()[i];
            }
            if (from.equalsIgnoreCase("age")) {
                FaceAge.FaceAgeInfo info = FaceAge.getFaceAgeInfo(sex == 0, AgeOrScore, R.raw.face_age_explain, this);
                list.add(new faceAgeBean(b, sex, AgeOrScore, info.explain));
            } else {
                list.add(new faceAgeBean(b, sex, AgeOrScore, bean.getExplain()[i]));
            }
        }

        // The adapter is created only after the list is complete and sorted.
        setAdapter();
    }

    private void setAdapter() {
        // Sorting happens before the adapter is attached, so the first display is already ordered.
        CollectList(list);
        adapter = new FaceAgeListAdapter(this, list, from.equalsIgnoreCase("age"));
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The row index refers to the shared list, so after a sort flip it still matches the row
        // the user tapped. The child screen gets a score extra and renders in single-result mode.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(AcAgeBeautyClass.this, AcAgeBeautyClass.class);
                intent.putExtra("img", list.get(i).getB());
                intent.putExtra("text", list.get(i).getExplain());
                intent.putExtra("score", list.get(i).getScore());
                intent.putExtra("from", from);
                startActivity(intent);
            }
        });
    }

    /**
     * In age mode the order is ascending: ages 30 and 20 become 20, 30. In beauty mode it is
     * descending: scores 80 and 90 become 90, 80. Equal values compare as 0, and Collections.sort
     * is stable, so ties keep their face order.
     */
    private void CollectList(List list) {
        // 指定一个排序规则
        Collections.sort(list, new Comparator<faceAgeBean>() {
            @Override
            public int compare(faceAgeBean o1, faceAgeBean o2) {
                //颜值按分数高低排序，年龄按年龄大小排序
                if (from.equalsIgnoreCase("age")) {
                    if (o1.getScore() >= o2.getScore()) {
                        if (o1.getScore() == o2.getScore()) {
                            return 0;
                        }
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    if (o1.getScore() <= o2.getScore()) {
                        if (o1.getScore() == o2.getScore()) {
                            return 0;
                        }
                        return 1;
                    } else {
                        return -1;
                    }
                }

            }
        });
    }


    /**
     * 顶部bar根据样式不同，显示的文字不一样
     */
    private void setTitleBar() {
        //沉浸式状态栏留出状态栏高度
        if (isImmersive == true) {
            // In immersive mode the title layout is given the status bar height so its content is
            // not drawn under the status bar.
            FaceUIUtils.setLayoutParamsHeight("v", acFaceMainTitleLayout, DisplayUtil.getStatusHeight(this));
        }
        if (from.equalsIgnoreCase("age")) {
            acFaceMainText.setImageResource(R.drawable.nav_title_age);
        } else {
            acFaceMainText.setImageResource(R.drawable.nav_title_yanzhi);
        }
    }

    private void setEllipseUI() {
        // Any from value other than "beauty" or "age" leaves the layout's default colors in place.
        switch (from) {
            case "beauty":
                setShapeColor(getResources().getColor(R.color.face_bg_aa36e2_color),
                        getResources().getColor(R.color.face_bg_af2abb_color));
                break;
            case "age":
                ageResultBg.setBackgroundResource(R.color.face_bg_f6b300_color);
                setShapeColor(getResources().getColor(R.color.face_bg_fa9716_color),
                        getResources().getColor(R.color.face_shape_d58f12_color));
                break;
        }
    }

    /**
     * Both backgrounds must be GradientDrawable shapes in the layout, or these casts throw
     * ClassCastException.
     */
    private void setShapeColor(int ageContentColor, int faceOneResultColor) {
        GradientDrawable ageBack = (GradientDrawable) ageContent.getBackground();
        ageBack.setColor(ageContentColor);
        GradientDrawable bottomH = (GradientDrawable) ageEllipseBg.getBackground();
        bottomH.setColor(faceOneResultColor);
    }


    @OnClick({R.id.ac_face_main_back, R.id.list_tv, R.id.share, R.id.collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ac_face_main_back:
                finish(true);
                break;
            case R.id.share:
                FaceShareUtils.getInstance(this).getScrollShareButton(this, view, from,
                        from.equalsIgnoreCase("age") ? R.color.face_bg_f6b300_color : R.color.face_bg_c735d4_color,
                        scrollView, acFaceMainTitleLayout);
                break;
            case R.id.collect:
                // A bean that already carries a collect date, whether set by an earlier tap here
                // or present in the incoming extra, is reported as already collected and is not
                // stored again.
                if (bean.getCollectDate() != null) {
                    FaceUIUtils.getInstance(this).showToast(getResources().getString(R.string.collect_has));
                } else {
                    bean.setCollectDate("" + new Date().getTime());

                    Gson gson = new Gson();

                    // The collect date is set before serialization, so the stored JSON includes
                    // it; the row key is the current time in milliseconds as a string.
                    faceDbBean db = new faceDbBean(new Date().getTime() + "", 1, gson.toJson(bean));
                    faceDao.addFace(db);

                    FaceUIUtils.getInstance(this).showToast(getResources().getString(R.string.collect_suc));
                }
                break;
            case R.id.list_tv:
                // Flips the current sort order. The list is only built in loadMore, so this does
                // nothing until the multi-face list exists.
                if (list != null && adapter != null) {
                    Collections.reverse(list);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Runs the post-download UI work on the main thread for the background download in
     * DownloadBitmap.
     */
    static class MyHandler extends Handler {
        //持有弱引用AcAgeBeautyClass,GC回收时会被回收掉.
        private WeakReference<AcAgeBeautyClass> mOuter;

        public MyHandler(AcAgeBeautyClass activity) {
            mOuter = new WeakReference<AcAgeBeautyClass>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AcAgeBeautyClass outer = mOuter.get();
            if (outer != null) {
                switch (msg.what) {
                    // Message 100 is the only code this handler handles; it is sent only by
                    // DownloadBitmap after loadImageSync returns without throwing.
                    case 100:
                        if (outer.bit != null) {
                            outer.ageFaceImg.setImageBitmap(outer.bit);
                        }

                        // For multi-face results, BmpToFile runs before loadMore; loadMore then
                        // reads the image at the FaceFileUtils path once for each face.
                        if (outer.bean.getRows().getFace_num() > 1) {
                            ProcessingUtils.getInstance(outer).BmpToFile(outer, outer.bit, 2);//绘制超过一个人的信息
                            //裁剪图片
                            outer.loadMore();
                        }
                        break;
                }
            }
            return;
        }
    }
}
