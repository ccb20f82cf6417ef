/*
 * Binds SettingFragment's fields to its layout. The constructor looks up views by id, stores six
 * of them in the fragment, and gives the four clickable ones listeners that forward to onClick.
 * Those four are also kept here so unbind can remove their listeners. unbind works once and nulls
 * every field it set.
 */
package predictor.namer.ui.main.frgs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind finds it null and throws.
     */
    private SettingFragment target;

    /**
     * Clickable views kept between binding and unbind. rvSetup, ll_tuijian, tv_user and img_head
     * have no listener and are not kept.
     */
    private View view7f090314;
    private View view7f090497;
    private View view7f090452;
    private View view7f09042f;

    /**
     * Each required lookup fails at once when an id is missing from source. img_shiping and
     * ll_login are both fields and click targets, while ll_xing and ll_dream are click targets
     * only.
     */
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        target.rvSetup = Utils.findRequiredViewAsType(source, R.id.rv_setup, "field 'rvSetup'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_shiping, "field 'img_shiping' and method 'onClick'");
        target.img_shiping = Utils.castView(view, R.id.img_shiping, "field 'img_shiping'", ImageView.class);
        view7f090314 = view;
        // Debounced like every listener here, so a fast double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_tuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'll_tuijian'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login' and method 'onClick'");
        target.ll_login = Utils.castView(view, R.id.ll_login, "field 'll_login'", LinearLayout.class);
        view7f090452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_xing, "method 'onClick'");
        view7f090497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dream, "method 'onClick'");
        view7f09042f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls target before anything else so a repeat call fails fast. It then clears the fragment's
     * fields, and finally detaches and drops each kept view so none keeps a listener pointing at
     * the fragment.
     */
    @Override
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSetup = null;
        target.img_shiping = null;
        target.ll_tuijian = null;
        target.ll_login = null;
        target.tv_user = null;
        target.img_head = null;

        view7f090314.setOnClickListener(null);
        view7f090314 = null;
        view7f090452.setOnClickListener(null);
        view7f090452 = null;
        view7f090497.setOnClickListener(null);
        view7f090497 = null;
        view7f09042f.setOnClickListener(null);
        view7f09042f = null;
    }
}
