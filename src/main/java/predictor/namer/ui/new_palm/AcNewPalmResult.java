/*
 * Displays a palm reading handed over by the previous screen. onCreate reads the PalmModel and the
 * detection map from the intent. initView then builds three non-swipeable tabs whose fragments get
 * the whole model, its Finger part and its Palmprint part. loadData shows the hand image from the
 * static bitmap and has line_view draw the map over it. All fragments share one listener, whose
 * share call captures rl_result as a bitmap and passes it to ShareUtils with the model's
 * ShareInfo.
 */
package predictor.namer.ui.new_palm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.new_palm.model.PalmCheckModel;
import predictor.namer.util.ScreenCaptureUtil;
import predictor.namer.widget.NoScrollViewPager;

public class AcNewPalmResult extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_result;
    private LineView line_view;
    private ImageView img_hand;
    private HashMap<String, PalmCheckModel> palmHashMap;
    private TabLayout tablayout;
    private NoScrollViewPager view_pager;
    private List<Fragment> fragmentList;
    private PalmModel palmModel;
    /**
     * Set by the caller before this activity starts, as AcNewPalmHistory does in its Glide
     * callback; it is null here if nothing was set.
     */
    public static Bitmap bitmap;
    private ImageView img_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_new_palm_result);
        setWindowStatusBarColor(Color.parseColor("#0689FF"));

        // Both extras are read before initView because the tab fragments are built from palmModel.
        palmModel = (PalmModel) getIntent().getSerializableExtra("palmModel");
        palmHashMap = (HashMap<String, PalmCheckModel>) getIntent().getSerializableExtra("palmHashMap");

        initView();
        loadData();

    }

    private void loadData() {
        // The hand image is set only when a bitmap was provided, but line_view still receives the
        // map and the possibly null bitmap.
        if (bitmap != null) {
            img_hand.setImageBitmap(getCroppedRoundBitmap(bitmap));
        }
        // Queued on img_hand rather than called directly, so it runs after onCreate returns
        // instead of while the views are still unmeasured.
        img_hand.post(new Runnable() {
            @Override
            public void run() {
                line_view.setHashMap(palmHashMap, bitmap, img_hand, false);
            }
        });

        // ShareUtils is initialised here, before the share listener can be triggered.
        ShareUtils.init(this);


    }


    private void initView() {
        rl_result = findViewById(R.id.rl_result);
        line_view = findViewById(R.id.line_view);
        img_hand = findViewById(R.id.img_hand);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        final String[] tabs = new String[]{"手相分析", "指相分析", "掌纹分析"};
        view_pager = (NoScrollViewPager) findViewById(R.id.view_pager);
        // Swiping between pages is turned off, so pages change only through the tabs.
        view_pager.setNoScroll(true);
        fragmentList = new ArrayList<>();
        fragmentList.add(FragmentHandShape.getInstance(palmModel).setOnClickListener(onClickListener));
        fragmentList.add(FragmentFingerShape.getInstance(palmModel.Finger).setOnClickListener(onClickListener));
        fragmentList.add(FragmentPalmPrints.getInstance(palmModel.Palmprint).setOnClickListener(onClickListener));
        view_pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        //绑定切换控件
        view_pager.setOffscreenPageLimit(fragmentList.size());
        // Passing true makes the tabs follow later adapter changes. The offscreen limit set just
        // above keeps all three pages alive at once.
        tablayout.setupWithViewPager(view_pager, true);

        // Each tab gets a custom TextView, which the listener below recolours and bolds on
        // selection and resets on unselection.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            TextView textView = new TextView(this);
            textView.setText(tabs[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);

            textView.setTextColor(Color.BLACK);
            tab.setCustomView(textView);
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                if (tab == null) return;
                TextView customView = (TextView) tab.getCustomView();
                if (customView == null) return;
                customView.setTextColor(Color.parseColor("#0689FF"));
                customView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                if (tab == null) return;
                TextView customView = (TextView) tab.getCustomView();
                if (customView == null) return;
                customView.setTextColor(Color.BLACK);
                customView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });


    }



    /**
     * Centres the source on a black square whose side is the larger of its width and height. For a
     * 300 by 400 image the square is 400 by 400, f = (400 - 300) / 2 = 50 and f2 = 0, so the image
     * is drawn 50 pixels in from the left. Only one side can be shorter than the square, so the
     * else-if covers every case, and a square input gets no offset.
     */
    private Bitmap getCroppedRoundBitmap(Bitmap bitmap) {
        int length = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap finalBitmap = Bitmap.createBitmap(length, length,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        Rect rectT = new Rect(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight());
        canvas.drawRect(rectT, paint);
        float f = 0, f2 = 0;
        if (bitmap.getWidth() < finalBitmap.getWidth()) {
            f = (finalBitmap.getWidth() - bitmap.getWidth()) / 2f;
        } else if (bitmap.getHeight() < finalBitmap.getHeight()) {
            f2 = (finalBitmap.getHeight() - bitmap.getHeight()) / 2f;
        }
        canvas.drawBitmap(bitmap, f, f2, paint);
        return finalBitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Handed to all three fragments. The capture is posted to rl_result so it runs on the UI
     * thread after the current work. The captured bitmap then goes to ShareUtils.share together
     * with palmModel.ShareInfo.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void share() {
            rl_result.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ScreenCaptureUtil.convertViewToBitmap(rl_result);
                    ShareUtils.share(AcNewPalmResult.this, bitmap, palmModel.ShareInfo);
                }
            });

        }
    };

    /**
     * Callback the fragments use to ask this activity to share the current result view.
     */
    interface OnClickListener {
        void share();
    }
}
