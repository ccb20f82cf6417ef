/*
 * Shows a description screen for one dialect picked by the string extra "dialect". onCreate maps
 * that key to a header drawable and four text resources (summary, use scope, history, effect) held
 * in fields. It then loads the drawable with Glide as the background of the summary TextView, and
 * onResume writes the four texts through MyUtil.TranslateChar. Android always calls onCreate
 * before onResume, so the fields are filled before they are shown. The toolbar gets an empty
 * built-in title, a custom title from resources and a back arrow that calls onBackPressed.
 */
package predictor.namer.ui.parsing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.util.MyUtil;

public class AcDialect extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_dialect_summary)
    TextView tvDialectSummary;
    @BindView(R.id.tv_use_scope_analysis)
    TextView tvUseScopeAnalysis;
    @BindView(R.id.tv_dialect_history_analysis)
    TextView tvDialectHistoryAnalysis;
    @BindView(R.id.tv_dialect_effect_analysis)
    TextView tvDialectEffectAnalysis;

    /**
     * Texts chosen in onCreate and applied in onResume; they stay null when the key matches no
     * branch, since nothing else assigns them.
     */
    private String summary, useScope, history, effect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int imageResid;
        // The extra must be present: equals is called on it directly, so a missing extra throws a
        // NullPointerException before anything is shown.
        String dialect = getIntent().getStringExtra("dialect");
        if (dialect.equals("cantonese")) {
            imageResid = R.drawable.dialect_cantonese_top;
            summary = getString(R.string.tv_txt_dialect_cantonese_summary);
            useScope = getString(R.string.tv_txt_dialect_cantonese_use_scope);
            history = getString(R.string.tv_txt_dialect_cantonese_history);
            effect = getString(R.string.tv_txt_dialect_cantonese_effect);

        } else {
            // Fallback header for any key that is not "cantonese": an unknown key such as "foo"
            // keeps this Cantonese image while the four texts remain null.
            imageResid = R.drawable.dialect_cantonese_top;
            if (dialect.equals("chaoshan_language")) {
                imageResid = R.drawable.dialect_chaoshan_language_top;            //潮州话
                summary = getString(R.string.tv_txt_dialect_chaoshan_language_summary);
                useScope = getString(R.string.tv_txt_dialect_chaoshan_language_use_scope);
                history = getString(R.string.tv_txt_dialect_chaoshan_language_history);
                effect = getString(R.string.tv_txt_dialect_chaoshan_language_effect);
            } else if (dialect.equals("minnan_language")) {
                imageResid = R.drawable.dialect_minnan_language_top;               //闽南话
                // Only the Minnan, Shanghainese and Suzhou summaries get a leading newline, which
                // pushes their first line down inside the summary view that carries the header
                // image.
                summary = "\n" + getString(R.string.tv_txt_dialect_minnan_language_summary);
                useScope = getString(R.string.tv_txt_dialect_minnan_language_use_scope);
                history = getString(R.string.tv_txt_dialect_minnan_language_history);
                effect = getString(R.string.tv_txt_dialect_minnan_language_effect);
            } else if (dialect.equals("hakka_dialect")) {
                imageResid = R.drawable.dialect_hakka_dialect_top;              //客家话
                summary = getString(R.string.tv_txt_dialect_hakka_dialect_summary);
                useScope = getString(R.string.tv_txt_dialect_hakka_dialect_use_scope);
                history = getString(R.string.tv_txt_dialect_hakka_dialect_history);
                effect = getString(R.string.tv_txt_dialect_hakka_dialect_effect);
            } else if (dialect.equals("shanghainese")) {
                imageResid = R.drawable.dialect_shanghainese_top;              //沪语
                summary = "\n" + getString(R.string.tv_txt_dialect_shanghainese_summary);
                useScope = getString(R.string.tv_txt_dialect_shanghainese_use_scope);
                history = getString(R.string.tv_txt_dialect_shanghainese_history);
                effect = getString(R.string.tv_txt_dialect_shanghainese_effect);
            } else if (dialect.equals("suzhou_dialect")) {
                imageResid = R.drawable.dialect_suzhou_dialect_top;              //苏州话
                summary = "\n" + getString(R.string.tv_txt_dialect_suzhou_dialect_summary);
                useScope = getString(R.string.tv_txt_dialect_suzhou_dialect_use_scope);
                history = getString(R.string.tv_txt_dialect_suzhou_dialect_history);
                effect = getString(R.string.tv_txt_dialect_suzhou_dialect_effect);
            } else if (dialect.equals("wuxi_dialect")) {
                imageResid = R.drawable.dialect_wuxi_dialect_top;              //无锡话
                summary = getString(R.string.tv_txt_dialect_wuxi_dialect_summary);
                useScope = getString(R.string.tv_txt_dialect_wuxi_dialect_use_scope);
                history = getString(R.string.tv_txt_dialect_wuxi_dialect_history);
                effect = getString(R.string.tv_txt_dialect_wuxi_dialect_effect);
            }
        }

        // A ViewTarget is used rather than into(ImageView) so the loaded drawable becomes the
        // TextView's background; this relies on tvDialectSummary already being bound when
        // super.onCreate returns.
        Glide.with(AcDialect.this).load(imageResid).into(new ViewTarget<View, GlideDrawable>(tvDialectSummary) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // Glide delivers this on the main thread once the image is ready, so the
                // background can appear after the texts set in onResume.
                this.view.setBackground(resource.getCurrent());
            }
        });

    }

    /**
     * Left empty; all setup happens in onCreate, onResume and initToolBar.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Text is reapplied on every resume, so each return to this screen passes the stored
        // strings through TranslateChar again.
        tvDialectSummary.setText(MyUtil.TranslateChar(summary, this));
        tvUseScopeAnalysis.setText(MyUtil.TranslateChar(useScope, this));
        tvDialectHistoryAnalysis.setText(MyUtil.TranslateChar(history, this));
        tvDialectEffectAnalysis.setText(MyUtil.TranslateChar(effect, this));
    }

    @Override
    public void initToolBar() {
        // Empties the Toolbar's own title so only toolbarTitle shows text once the toolbar becomes
        // the action bar.
        toolbar.setTitle("");
        toolbar.setBackgroundResource(R.drawable.title_bar_bg3);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(R.string.tv_txt_dialect_explain);
        // The navigation arrow goes back through onBackPressed, the same path as the system back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return (R.layout.activity_ac_dialect);
    }

}
