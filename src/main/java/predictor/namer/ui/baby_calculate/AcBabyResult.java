/*
 * Shows a finished prediction: the predicted baby photo, age, gender and body text, a line chart
 * built from Lines, and a list of Details drawn by BabyResultAdapter, whose photo taps open
 * BabyScaleDialog. It also prepares a share card that is never placed on screen, holding the
 * parent and baby pictures. Tapping share lays that card out, captures it as a bitmap with rounded
 * corners and hands it to AcShareDialog.
 */
package predictor.namer.ui.baby_calculate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.ArrayList;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.ui.expand.heart.model.CircleImageView;
import predictor.namer.ui.expand.share.AcShareDialog;
import predictor.namer.ui.new_palm.ShareUtils;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.ScreenCaptureUtil;
import predictor.namer.widget.NiceImageView;

public class AcBabyResult extends BaseActivity implements View.OnClickListener {
    private RecyclerView recycle_view;
    private View shareView;
    private TextView tv_share, tv_shape, tv_gender, tv_age;
    private BabyResultAdapter babyResultAdapter;
    private BaByResultModel baByResultModel;
    private CircleImageView img_head;
    private LineView lineView;
    private ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_baby_result);
        baByResultModel = (BaByResultModel) getIntent().getSerializableExtra("baByResultModel");
        setWindowStatusBarColor(Color.parseColor("#FF0091FF"));
        // With no model or no Details the screen returns early, leaving the layout without data
        // and with no click listeners wired, not even on img_back.
        if (baByResultModel == null || baByResultModel.Details == null || baByResultModel.Details.size() == 0)
            return;
        initView();
        // initShare reads Details.get(0) and get(1), so a model that reaches this point needs at
        // least two Details, not just one.
        initShare();
        loadData();
    }

    private void loadData() {
        // ImageUrl is relative and is prefixed with BabyAPI.BaseUrl.
        Glide.with(this).load(BabyAPI.BaseUrl + baByResultModel.ImageUrl).into(img_head);

        tv_age.setText(baByResultModel.Age + "");
        // Gender 0 shows the female label; any other value shows the male label.
        tv_gender.setText(baByResultModel.Gender == 0 ? "女" : "男");
        tv_shape.setText(baByResultModel.Body);
        randomSet(lineView);
    }

    /**
     * 填充折线图的年龄刻度、运势数值与弹出说明
     */
    private void randomSet(LineView lineView) {
        // Builds three lists of the same length from Lines, one entry per point, so index i in
        // each list refers to the same age.
        ArrayList<String> bottomStringList = new ArrayList<>();
        for (int i = 0; i < baByResultModel.Lines.size(); i++) {
            bottomStringList.add(baByResultModel.Lines.get(i).Age + "岁");
        }
        lineView.setBottomTextList(bottomStringList);
        ArrayList<Integer> dataList = new ArrayList<>();
        for (int i = 0; i < baByResultModel.Lines.size(); i++) {
            // LuckTitle must be integer text; Integer.parseInt throws on anything else, and
            // nothing here catches it, unlike in the adapter.
            dataList.add(Integer.parseInt(baByResultModel.Lines.get(i).LuckTitle));
        }
        ArrayList<String> popList = new ArrayList<>();
        for (int i = 0; i < baByResultModel.Lines.size(); i++) {
            BaByResultModel.Detail detail = baByResultModel.Lines.get(i);
            // An entry with Age 20 and Content "X" becomes "20岁X". An empty Content adds "" rather
            // than being skipped, which keeps the popup list aligned with the data points.
            if (!TextUtils.isEmpty(detail.Content)) {
                popList.add(detail.Age + "岁" + detail.Content);
            } else {
                popList.add("");
            }
        }
        lineView.setPopList(popList);
        lineView.setDataList(dataList);
    }

    /**
     * 初始化view
     */
    private void initView() {
        tv_shape = findViewById(R.id.tv_shape);
        tv_gender = findViewById(R.id.tv_gender);
        tv_age = findViewById(R.id.tv_age);
        img_head = findViewById(R.id.img_head);
        lineView = findViewById(R.id.line_view);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_share = findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        recycle_view = findViewById(R.id.recycle_view);
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        babyResultAdapter = new BabyResultAdapter(this, baByResultModel.Details);
        babyResultAdapter.setOnClickListener(new BabyResultAdapter.OnClickListener() {
            @Override
            public void scaleImage(BaByResultModel.Detail detail) {
                // Tapping a row photo opens a larger view of that row's AgeImageUrl.
                BabyScaleDialog babyScaleDialog = BabyScaleDialog.getInstance(detail.AgeImageUrl);
                babyScaleDialog.show(getSupportFragmentManager(), "");
            }
        });
        recycle_view.setAdapter(babyResultAdapter);
    }

    private void initShare() {
        // Inflated with no parent and never attached to the window, so it has no size until it is
        // laid out at share time.
        shareView = LayoutInflater.from(activity).inflate(R.layout.activity_ac_baby_share, null);
        final CircleImageView img_father = shareView.findViewById(R.id.img_father);
        final CircleImageView img_mother = shareView.findViewById(R.id.img_mother);
        final NiceImageView img_baby_10 = shareView.findViewById(R.id.img_baby_10);
        final NiceImageView img_baby_20 = shareView.findViewById(R.id.img_baby_20);
        // Example results use bundled parent drawables; real results load the saved local photos.
        if (baByResultModel.isExample) {
            img_father.setImageResource(R.drawable.baby_father);
            img_mother.setImageResource(R.drawable.baby_mother);
        } else {
            // Glide loads asynchronously into a SimpleTarget because the card is not on screen; a
            // share tapped before these loads finish captures the card without the photos.
            Glide.with(activity).load(new File(FaceFileUtils.getInstance(context).getFilePath(), baByResultModel.malePath)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    img_father.setImageBitmap(resource);
                }
            });

            Glide.with(activity).load(new File(FaceFileUtils.getInstance(context).getFilePath(), baByResultModel.femalePath)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    img_mother.setImageBitmap(resource);
                }
            });
        }


        // The two baby slots take the first two Details entries.
        Glide.with(activity).load(BabyAPI.BaseUrl + baByResultModel.Details.get(0).AgeImageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                img_baby_10.setImageBitmap(resource);
            }
        });
        Glide.with(activity).load(BabyAPI.BaseUrl + baByResultModel.Details.get(1).AgeImageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                img_baby_20.setImageBitmap(resource);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_share:
                // The card must be measured and laid out before convertViewToBitmap can draw it.
                ShareUtils.layoutView(this, shareView);
                Bitmap bitmap = ScreenCaptureUtil.convertViewToBitmap(shareView);
                //转化为圆角
                bitmap = ShareUtils.getRoundedBitmap(DisplayUtil.dip2px(this, 6f), this, bitmap);
                // The bitmap, with corners rounded at 6 dp converted to pixels, is handed over
                // through the static field AcShareDialog.srcBitmap, not through the Intent extras.
                AcShareDialog.srcBitmap = bitmap;
                Intent intent = new Intent(activity, AcShareDialog.class);
                intent.setAction("action_image");
                intent.putExtra("new_face", true);
                startActivity(intent);
                break;
        }
    }
}
