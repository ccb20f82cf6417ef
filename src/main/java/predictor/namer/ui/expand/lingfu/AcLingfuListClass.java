/*
 * Parses the raw talisman data through ResourceDecoder and ParsePaper into PaperInfo items. These
 * go to LingfuListAdapter, whose click callback calls onPaperClick. In select mode the result
 * starts as cancelled, so leaving without a choice returns RESULT_CANCELED, and a choice comes
 * back on the launching intent. A premium talisman with no recorded payment for its sku is kept in
 * payingPaper while NamePayUtil's dialog runs. paySuccess then records the purchase and returns
 * the talisman.
 */
package predictor.namer.ui.expand.lingfu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.ui.expand.paper.jarclass.ParsePaper;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TitleBarView;
import predictor.utilies.ResourceDecoder;

/**
 * Lingfu talisman list (rows of three). A tap opens AcLingfuSingleClass. Started with the action
 * "action_select" (from the paper widget settings) it returns the tapped talisman as the
 * "paperInfo" extra instead; a premium one must be paid for first, the purchase coming back
 * through paySuccess().
 */
public class AcLingfuListClass extends BaseActivity {
    /**
     * This is the price passed to the payment dialog for a premium talisman.
     */
    private static final float price = 30;
    private boolean isSelect;
    /**
     * Each later premium tap overwrites this, so paySuccess returns the last premium talisman
     * tapped.
     */
    private PaperInfo payingPaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_lingfu_list);
        TitleBarView title = getTitleBar();
        title.setTitle(R.drawable.nav_title_lingfuge);
        // Only this exact action turns on select mode; any other action, or none, opens detail
        // screens.
        isSelect = "action_select".equals(getIntent().getAction());
        if (isSelect) {
            setResult(RESULT_CANCELED);
            title.setTitle(MyUtil.TranslateChar("选择灵符", this));
        }

        List<PaperInfo> papers = new ArrayList<>();
        try {
            InputStream is = getResources().openRawResource(R.raw.paper);
            // addAll runs only after the whole parse succeeds, so a failure leaves papers empty
            // rather than half filled.
            papers.addAll(new ParsePaper(ResourceDecoder.<InputStream>Decode(is, this)).GetList(false));
        } catch (Exception e) {
            // the talisman data ships empty: the list shows only blank boxes
            e.printStackTrace();
        }
        LingfuListAdapter adapter = new LingfuListAdapter(this, papers, new LingfuListAdapter.OnPaperClickListener() {
            @Override
            public void onClick(PaperInfo paperInfo) {
                onPaperClick(paperInfo);
            }
        });
        adapter.notofication();
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_lingfu);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    private void onPaperClick(PaperInfo paper) {
        if (!isSelect) {
            Intent intent = new Intent(this, AcLingfuSingleClass.class);
            intent.putExtra("paperInfo", paper);
            startActivity(intent);
        } else if (paper.isGood && !LingfuBuyUtils.checkPay(paper.sku)) {
            payingPaper = paper;
            new NamePayUtil().showGoodNameDialog(this, "灵占符阁", price);
        } else {
            select(paper);
        }
    }

    private void select(PaperInfo paper) {
        // The launching intent is reused as the result, so the caller gets its own extras back
        // along with paperInfo.
        Intent intent = getIntent();
        intent.putExtra("paperInfo", paper);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** Called by NamePayUtil when the premium talisman being chosen has been paid for. */
    public void paySuccess() {
        // Nothing happens when no premium talisman is pending.
        if (payingPaper != null) {
            // The payment is recorded before returning, so a later pick of the same talisman skips
            // the dialog.
            LingfuBuyUtils.paySuccess(payingPaper.sku);
            select(payingPaper);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // opened from the notification there may be nothing beneath: start the app
        if (keyCode == KeyEvent.KEYCODE_BACK && getIntent().getBooleanExtra("fromPush", false)) {
            // super.onKeyDown still runs afterwards, so the normal back handling follows this
            // launch.
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
