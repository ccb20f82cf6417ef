/*
 * Binds the four view fields of a SanCaiViewHolder to views found by id in its item layout, and
 * clears them again on unbind. The constructor fills the fields directly from the source view.
 * unbind drops both its own reference and the holder's fields, so it can succeed only once per
 * binding.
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

public class WuGeParsingAdapter$SanCaiViewHolder_ViewBinding implements Unbinder {
    private WuGeParsingAdapter.SanCaiViewHolder target;

    @UiThread
    public WuGeParsingAdapter$SanCaiViewHolder_ViewBinding(WuGeParsingAdapter.SanCaiViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // class; the quoted text names the field in that error.
        target.imgWuge = Utils.findRequiredViewAsType(source, R.id.img_wuge, "field 'imgWuge'", ImageView.class);
        target.tvWugeType = Utils.findRequiredViewAsType(source, R.id.tv_wuge_type, "field 'tvWugeType'", TextView.class);
        target.tvWugeJixiong = Utils.findRequiredViewAsType(source, R.id.tv_wuge_jixiong, "field 'tvWugeJixiong'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WuGeParsingAdapter.SanCaiViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgWuge = null;
        target.tvWugeType = null;
        target.tvWugeJixiong = null;
        target.tvTotal = null;
    }
}
