/*
 * Wires ParsingNameFragment to its layout. The constructor looks up each required view in source,
 * casts it into the matching fragment field, and gives the six clickable views listeners that all
 * call onViewClicked. The clickable views are also kept in this object's own fields so unbind can
 * detach their listeners. unbind may run only once: it nulls the fragment's view fields and the
 * kept views, then releases the target.
 */
package predictor.namer.ui.main.frgs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class ParsingNameFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ParsingNameFragment target;

    /**
     * Each of these holds one clickable view between binding and unbind. toolbar, tvTitle, tvName
     * and imgTitle get no listener and are not kept here.
     */
    private View view7f090105;
    private View view7f090872;
    private View view7f090289;
    private View view7f090359;
    private View view7f0902b4;
    private View view7f090285;

    /**
     * The required lookups fail at once if an id is missing from source. A layout change that
     * drops one of these ids therefore breaks binding instead of leaving a null field.
     */
    public ParsingNameFragment_ViewBinding(final ParsingNameFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
        target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        view7f090872 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap on the date label or the start button reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.igv_male, "field 'igvMale' and method 'onViewClicked'");
        target.igvMale = Utils.castView(view, R.id.igv_male, "field 'igvMale'", ImageView.class);
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.igv_famale, "field 'igvFamale' and method 'onViewClicked'");
        target.igvFamale = Utils.castView(view, R.id.igv_famale, "field 'igvFamale'", ImageView.class);
        view7f090285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_img_title, "field 'imgTitle'", ImageView.class);
        // The start, clear and baby views bind only to the click handler, so the fragment has no
        // field for them.
        view = Utils.findRequiredView(source, R.id.btn_start_parsing_name, "method 'onViewClicked'");
        view7f090105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
        view7f090359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_baby, "method 'onViewClicked'");
        view7f0902b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Order matters. target is cleared first so a repeat call fails fast, then the fragment's view
     * fields are nulled. Last, the listeners are removed and the kept views dropped, so no
     * listener still points at the fragment.
     */
    @Override
    public void unbind() {
        ParsingNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvSelectDate = null;
        target.tvName = null;
        target.igvMale = null;
        target.igvFamale = null;
        target.imgTitle = null;

        view7f090872.setOnClickListener(null);
        view7f090872 = null;
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090285.setOnClickListener(null);
        view7f090285 = null;
        view7f090105.setOnClickListener(null);
        view7f090105 = null;
        view7f090359.setOnClickListener(null);
        view7f090359 = null;
        view7f0902b4.setOnClickListener(null);
        view7f0902b4 = null;
    }
}
