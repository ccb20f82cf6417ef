/*
 * Binds the two-cell row holder used by the simplicity list, where each row carries a left and a
 * right name cell. Each cell has a clickable container, a name text, a clickable favorite icon and
 * a score text. The constructor looks up all eight views, checks their types, and stores them in
 * the holder. It routes all four clickable views to the same holder onViewClick, which tells them
 * apart by view id. unbind clears the holder fields and removes the four listeners, and it is
 * valid only once per binding.
 */
package predictor.namer.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class NameListSimplicityAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there rejects a second call.
     */
    private NameListSimplicityAdapter.ViewHolder target;

    /**
     * The four views that received listeners are remembered here, because unbind must detach
     * exactly those.
     */
    private View rlNameListSimplicity1ClickView;
    private View igvFavorite1ClickView;
    private View rlNameListSimplicity2ClickView;
    private View igvFavorite2ClickView;

    public NameListSimplicityAdapter$ViewHolder_ViewBinding(final NameListSimplicityAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // The container is needed both as a field, to toggle the right cell's visibility, and as a
        // click target, so it is fetched once and then cast.
        view = Utils.findRequiredView(source, R.id.rl_name_list_simplicity1, "field 'rlNameListSimplicity1' and method 'onViewClick'");
        target.rlNameListSimplicity1 = Utils.castView(view, R.id.rl_name_list_simplicity1, "field 'rlNameListSimplicity1'", RelativeLayout.class);
        rlNameListSimplicity1ClickView = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled; onViewClick adds its own one-second throttle for row taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        // Throws if tv_name1 is missing from the row layout or is not a TextView.
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);

        view = Utils.findRequiredView(source, R.id.igv_favorite1, "field 'igvFavorite1' and method 'onViewClick'");
        target.igvFavorite1 = Utils.castView(view, R.id.igv_favorite1, "field 'igvFavorite1'", ImageView.class);
        igvFavorite1ClickView = view;
        // Favorite taps share onViewClick with row taps; the handler branches on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        target.tvScore1 = Utils.findRequiredViewAsType(source, R.id.tv_score1, "field 'tvScore1'", TextView.class);

        // The right half mirrors the left; its items sit at odd indexes in the adapter's list.
        view = Utils.findRequiredView(source, R.id.rl_name_list_simplicity2, "field 'rlNameListSimplicity2' and method 'onViewClick'");
        target.rlNameListSimplicity2 = Utils.castView(view, R.id.rl_name_list_simplicity2, "field 'rlNameListSimplicity2'", RelativeLayout.class);
        rlNameListSimplicity2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);

        view = Utils.findRequiredView(source, R.id.igv_favorite2, "field 'igvFavorite2' and method 'onViewClick'");
        target.igvFavorite2 = Utils.castView(view, R.id.igv_favorite2, "field 'igvFavorite2'", ImageView.class);
        igvFavorite2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        // The last lookup, for the score text of the right cell.
        target.tvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score2, "field 'tvScore2'", TextView.class);
    }

    @Override
    public void unbind() {
        NameListSimplicityAdapter.ViewHolder target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlNameListSimplicity1 = null;
        target.tvName1 = null;
        target.igvFavorite1 = null;
        target.tvScore1 = null;
        target.rlNameListSimplicity2 = null;
        target.tvName2 = null;
        target.igvFavorite2 = null;
        target.tvScore2 = null;

        // Removing the listeners drops their captured reference to the holder.
        rlNameListSimplicity1ClickView.setOnClickListener(null);
        rlNameListSimplicity1ClickView = null;
        igvFavorite1ClickView.setOnClickListener(null);
        igvFavorite1ClickView = null;
        rlNameListSimplicity2ClickView.setOnClickListener(null);
        rlNameListSimplicity2ClickView = null;
        igvFavorite2ClickView.setOnClickListener(null);
        igvFavorite2ClickView = null;
    }
}
