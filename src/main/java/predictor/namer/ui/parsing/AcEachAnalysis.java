/*
 * Hosts one name-analysis fragment whose kind is chosen by the "START_UP_PAGE" extra, which is
 * also shown as the toolbar title. initToolBar stores that extra in startUpPage and initViews
 * switches on it, so initToolBar has to run first or the switch sees null. initViews gathers
 * surname, name, score, birth data, sex and other extras and passes each fragment factory the
 * subset it takes. finish adds a slide-out transition.
 */
package predictor.namer.ui.parsing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import java.util.Calendar;

import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.bean.NameBean;
import predictor.namer.bean.SameTopValue;
import predictor.namer.ui.parsing.frgs.SameNameStatisticsFragment;
import predictor.namer.ui.parsing.frgs.WuGeParsingFragment;
import predictor.namer.ui.parsing.frgs.WuXingBaZiFragment;
import predictor.namer.ui.parsing.frgs.YinLvFragment;
import predictor.namer.ui.parsing.frgs.YuYiNeiHanFragment;
import predictor.namer.ui.parsing.frgs.ZodiacAttributeFragment;

public class AcEachAnalysis extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout)
    FrameLayout layout;

    private String startUpPage;

    /**
     * Each constant is both a switch label in initViews and the displayed title, so a launcher
     * must pass one of these exact strings.
     */
    public static final String START_UP_PAGE_WUGE = "五格分析";
    public static final String START_UP_PAGE_WUXING = "五行八字";
    public static final String START_UP_PAGE_SAME = "同名统计";
    public static final String START_UP_PAGE_YINLVZIXING = "音律字形";
    public static final String START_UP_PAGE_ZODIAC = "生肖属性";
    public static final String START_UP_PAGE_YUYI = "寓意内涵";


    @Override
    public void initToolBar() {
        startUpPage = getIntent().getStringExtra("START_UP_PAGE");
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(startUpPage);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String xing = intent.getStringExtra("XING");
        String name = intent.getStringExtra("NAME");
        // Defaults apply when an extra is missing: score 100, sex 1 and not favorited.
        int fraction = intent.getIntExtra("FRACTION", 100);
        String date = intent.getStringExtra("DATE_TEXT");
        Calendar cal = (Calendar) intent.getSerializableExtra("CAL");
        int sex = intent.getIntExtra("SEX", 1);
        NameBean.ItemBean item = (NameBean.ItemBean) intent.getSerializableExtra("ITEM");
        int[] canRead = intent.getIntArrayExtra("canRead");
        boolean isFavorited = intent.getBooleanExtra("IS_FAVORITED", false);
        Fragment frg = null;
        // A value outside the six constants matches no case and leaves frg null.
        switch (startUpPage) {
            case START_UP_PAGE_WUGE:
                frg = WuGeParsingFragment.getInstance(xing, name, fraction, true);
                break;
            case START_UP_PAGE_WUXING:
                frg = WuXingBaZiFragment.getInstance(name, fraction, cal, sex, date);
                break;
            case START_UP_PAGE_SAME:
                // Read only on this branch, since only the same-name statistics fragment takes it.
                SameTopValue stv = (SameTopValue) intent.getSerializableExtra("SAME_TOP_VALUE");
                frg = SameNameStatisticsFragment.getInstance(xing, name, stv, fraction, cal, sex, date, isFavorited);
                break;
            case START_UP_PAGE_YINLVZIXING:
                frg = YinLvFragment.getInstance(xing, name, fraction, cal, sex, date, isFavorited, item, canRead);
                break;
            case START_UP_PAGE_ZODIAC:
                frg = ZodiacAttributeFragment.getInstance(xing, name, fraction, cal, sex, date, isFavorited);
                break;
            case START_UP_PAGE_YUYI:
                frg = YuYiNeiHanFragment.getInstance(xing, name, true);
                break;
        }
        // After a configuration change the fragment manager restores the earlier fragment into
        // R.id.layout, so this check stops a second copy being added on top; the freshly built frg
        // is then discarded.
        if (getSupportFragmentManager().findFragmentById(R.id.layout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout, frg).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_each_analysis;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default one for this
        // close.
        overridePendingTransition(R.anim.slide_normal, R.anim.slide_right_out);
    }
}
