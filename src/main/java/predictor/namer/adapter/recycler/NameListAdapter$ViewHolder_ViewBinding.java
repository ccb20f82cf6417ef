/*
 * Binds one name-list row holder to its views and turns the row's clicks into calls on the holder.
 * The constructor finds each required child in the inflated row, checks its widget type and stores
 * it in the holder's fields. It also puts click listeners on the favorite icon and on the whole
 * row, and both forward to the holder's onViewClick. unbind reverses this: it clears the fields,
 * removes both listeners and drops its references, and a second call throws.
 */
package predictor.namer.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class NameListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private NameListAdapter.ViewHolder target;

    /**
     * Views that received listeners are kept here so unbind can detach them; the row view has no
     * field in the holder.
     */
    private View igvFavoriteClickView;
    private View nameListItemClickView;

    public NameListAdapter$ViewHolder_ViewBinding(final NameListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if the id is absent from the row layout or the view
        // is not a TextView; the quoted text names the field in that error.
        target.tvSurnameBackup = Utils.findRequiredViewAsType(source, R.id.tv_surname_backup, "field 'tvSurnameBackup'", TextView.class);
        target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
        target.tvFristName = Utils.findRequiredViewAsType(source, R.id.tv_frist_name, "field 'tvFristName'", TextView.class);
        target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
        target.tvFristNameWx = Utils.findRequiredViewAsType(source, R.id.tv_frist_name_wx, "field 'tvFristNameWx'", TextView.class);
        target.tvSecondNameWx = Utils.findRequiredViewAsType(source, R.id.tv_second_name_wx, "field 'tvSecondNameWx'", TextView.class);
        // Fetched untyped first because the same view is both a field and a click target; castView
        // then does the type check.
        view = Utils.findRequiredView(source, R.id.igv_favorite, "field 'igvFavorite' and method 'onViewClick'");
        target.igvFavorite = Utils.castView(view, R.id.igv_favorite, "field 'igvFavorite'", ImageView.class);
        igvFavoriteClickView = view;
        // The debouncing listener ignores a click that arrives before the previous one has
        // finished being handled, so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvFromFrist = Utils.findRequiredViewAsType(source, R.id.tv_from_frist, "field 'tvFromFrist'", TextView.class);
        target.tvFromSecond = Utils.findRequiredViewAsType(source, R.id.tv_from_second, "field 'tvFromSecond'", TextView.class);
        // The row itself is bound only for its click; keeping it in nameListItemClickView is what
        // lets unbind remove that listener.
        view = Utils.findRequiredView(source, R.id.name_list_itemview, "method 'onViewClick'");
        nameListItemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NameListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSurnameBackup = null;
        target.tvSurname = null;
        target.tvFristName = null;
        target.tvSecondName = null;
        target.tvFristNameWx = null;
        target.tvSecondNameWx = null;
        target.igvFavorite = null;
        target.tvScore = null;
        target.tvFromFrist = null;
        target.tvFromSecond = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding on
        // to the holder after unbind.
        igvFavoriteClickView.setOnClickListener(null);
        igvFavoriteClickView = null;
        nameListItemClickView.setOnClickListener(null);
        nameListItemClickView = null;
    }
}
