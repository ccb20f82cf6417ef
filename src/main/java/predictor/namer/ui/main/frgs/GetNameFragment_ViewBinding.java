/*
 * Attaches GetNameFragment's seventeen view fields to the inflated layout and sends taps on the
 * seventeen ids in CLICKS to its onViewClicked. The click views are kept in a parallel array,
 * index for index with CLICKS, so unbind can detach each listener. Six ids are both fields and
 * click targets and are looked up once for each role. unbind nulls everything once and throws if
 * it is called again.
 */
package predictor.namer.ui.main.frgs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import predictor.namer.R;

/**
 * Binds the fragment's view fields and routes the clicks of its form rows, buttons and comment
 * tabs to onViewClicked (debounced, as ButterKnife's generated bindings do).
 */
public class GetNameFragment_ViewBinding implements Unbinder {
    /**
     * Adding an id here is all it takes to route its taps to onViewClicked, but the view must
     * exist in the layout or binding throws.
     */
    private static final int[] CLICKS = {R.id.ll_gender, R.id.btn_start_parsing_name, R.id.ll_miandan, R.id.iv_clear,
            R.id.ll_suanming, R.id.ll_kefu, R.id.tv_select_date, R.id.ll_namelength, R.id.iv_clear_surname, R.id.rl_palm,
            R.id.ll_animal, R.id.ll_slt_dialect, R.id.tv_comment_1, R.id.tv_comment_2, R.id.tv_comment_3,
            R.id.tv_comment_4, R.id.tv_comment_5};

    private GetNameFragment target;
    /**
     * Sized from CLICKS, so slot i holds the view for CLICKS[i].
     */
    private final View[] clickViews = new View[CLICKS.length];

    public GetNameFragment_ViewBinding(final GetNameFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted string only names the field in that message.
        target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", EditText.class);
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        target.tvSltDialect = Utils.findRequiredViewAsType(source, R.id.tv_slt_dialect, "field 'tvSltDialect'", TextView.class);
        target.tvBirthdayLable = Utils.findRequiredViewAsType(source, R.id.tv_birthday_lable, "field 'tvBirthdayLable'", TextView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_namelength = Utils.findRequiredViewAsType(source, R.id.tv_namelength, "field 'tv_namelength'", TextView.class);
        target.tv_animal = Utils.findRequiredViewAsType(source, R.id.tv_animal, "field 'tv_animal'", TextView.class);
        target.ll_slt_dialect = Utils.findRequiredViewAsType(source, R.id.ll_slt_dialect, "field 'll_slt_dialect'", LinearLayout.class);
        // commontablayout must really be a CommonTabLayout; the tab texts tv_comment_1 to
        // tv_comment_5 are bound only as click targets below.
        target.commontablayout = Utils.findRequiredViewAsType(source, R.id.commontablayout, "field 'commontablayout'", CommonTabLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.btnStartName = Utils.findRequiredViewAsType(source, R.id.btn_start_parsing_name, "field 'btnStartName'", TextView.class);
        target.ll_animal = Utils.findRequiredViewAsType(source, R.id.ll_animal, "field 'll_animal'", LinearLayout.class);
        // view_animal is kept as a plain View, so any view type in the layout fits.
        target.view_animal = Utils.findRequiredView(source, R.id.view_animal, "field 'view_animal'");
        target.ll_miandan = Utils.findRequiredViewAsType(source, R.id.ll_miandan, "field 'll_miandan'", LinearLayout.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
        target.pdd_gif = Utils.findRequiredViewAsType(source, R.id.pdd_gif, "field 'pdd_gif'", ImageView.class);

        // One lookup per id; a missing id stops the loop, leaving the listeners set before it in
        // place.
        for (int i = 0; i < CLICKS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
            // Each view gets its own listener instance; ButterKnife's debouncing drops a tap while
            // an earlier tap on any debounced view is still pending.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The tapped view is passed on so onViewClicked can tell the seventeen sources
                    // apart by id.
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        GetNameFragment target = this.target;
        // Without this guard a second call would fail on the clickViews entries that the first
        // call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSurname = null;
        target.tvSelectDate = null;
        target.tvSltDialect = null;
        target.tvBirthdayLable = null;
        target.tv_gender = null;
        target.tv_namelength = null;
        target.tv_animal = null;
        target.ll_slt_dialect = null;
        target.commontablayout = null;
        target.recyclerview = null;
        target.btnStartName = null;
        target.ll_animal = null;
        target.view_animal = null;
        target.ll_miandan = null;
        target.iv_clear = null;
        target.ll_hot = null;
        target.pdd_gif = null;

        // Walks the same array the constructor filled; removing the listeners drops their captured
        // target reference.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
