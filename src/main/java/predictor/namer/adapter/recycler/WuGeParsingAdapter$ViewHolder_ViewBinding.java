/*
 * Binds the nine view fields of a WuGeParsingAdapter.ViewHolder to views in its item layout by
 * resource id, and nulls them on unbind. It must be built with a view whose hierarchy holds every
 * listed id, since each lookup is required. The ids img_wuge, tv_wuge_type and tv_wuge_jixiong are
 * the same ones the SanCaiViewHolder binding uses; the other six are specific to this holder.
 */
package predictor.namer.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class WuGeParsingAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards signals that the bindings were cleared.
     */
    private WuGeParsingAdapter.ViewHolder target;

    @UiThread
    public WuGeParsingAdapter$ViewHolder_ViewBinding(WuGeParsingAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another class, so a layout lacking any of these ids cannot be bound.
        target.imgWuge = Utils.findRequiredViewAsType(source, R.id.img_wuge, "field 'imgWuge'", ImageView.class);
        target.tvWugeType = Utils.findRequiredViewAsType(source, R.id.tv_wuge_type, "field 'tvWugeType'", TextView.class);
        target.tvWugeJixiong = Utils.findRequiredViewAsType(source, R.id.tv_wuge_jixiong, "field 'tvWugeJixiong'", TextView.class);
        target.tvInfluence = Utils.findRequiredViewAsType(source, R.id.tv_influence, "field 'tvInfluence'", TextView.class);
        target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
        target.tvHealthy = Utils.findRequiredViewAsType(source, R.id.tv_healthy, "field 'tvHealthy'", TextView.class);
        target.tvJiXiong = Utils.findRequiredViewAsType(source, R.id.tv_jixiong, "field 'tvJiXiong'", TextView.class);
        target.tvStudy = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tvStudy'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WuGeParsingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks this binding as spent, so any later unbind call
        // throws at the check above.
        this.target = null;

        target.imgWuge = null;
        target.tvWugeType = null;
        target.tvWugeJixiong = null;
        target.tvInfluence = null;
        target.tvFamily = null;
        target.tvHealthy = null;
        target.tvJiXiong = null;
        target.tvStudy = null;
        target.tvExplain = null;
    }
}
