/*
 * Binds AcFavorite's annotated view fields to views found under a source view and routes clicks on
 * the right, left and vote buttons to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that source. Each required lookup throws, naming the field, if
 * the id is absent or the view has the wrong type. unbind clears the fields and detaches the
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package predictor.namer.ui.favorite;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class AcFavorite_ViewBinding implements Unbinder {
    private AcFavorite target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View view2131298051;
    private View view2131298050;
    private View view2131298298;

    public AcFavorite_ViewBinding(AcFavorite target) {
        this(target,target.getWindow().getDecorView());
    }

    public AcFavorite_ViewBinding(final AcFavorite target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn' and method 'onViewClicked'");
        target.toolbarRightBtn = Utils.castView(view, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
        view2131298051 = view;
        // DebouncingOnClickListener suppresses clicks that arrive too close together before
        // forwarding to doClick, so a rapid double tap does not toggle a mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn' and method 'onViewClicked'");
        target.toolbarLeftBtn = Utils.castView(view, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", TextView.class);
        view2131298050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvFavoriteFullName = Utils.findRequiredViewAsType(source, R.id.rv_favorite_fullname, "field 'rvFavoriteFullName'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_launch_vote, "field 'tvLaunchVote' and method 'onViewClicked'");
        target.tvLaunchVote = Utils.castView(view, R.id.tv_launch_vote, "field 'tvLaunchVote'", TextView.class);
        view2131298298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AcFavorite target = this.target;
        // Reading target into a local and nulling the field before anything else makes a repeated
        // unbind fail on this check instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.toolbarRightBtn = null;
        target.toolbarLeftBtn = null;
        target.rvFavoriteFullName = null;
        target.tvLaunchVote = null;

        view2131298051.setOnClickListener(null);
        view2131298051 = null;
        view2131298050.setOnClickListener(null);
        view2131298050 = null;
        view2131298298.setOnClickListener(null);
        view2131298298 = null;
    }
}
