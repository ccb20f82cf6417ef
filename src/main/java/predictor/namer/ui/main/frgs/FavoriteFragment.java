/*
 * Shows the favourite full names from FavoriteFullNameDao in a two-column grid, with the stored
 * order reversed. When the adapter's add cell posts its event on RxBus and this page is resumed,
 * it opens the add-name dialog. A name typed there goes straight to adapter.addItem, and every
 * onResume calls adapter.refresh. getFormatNameList joins the adapter's vote selection into the
 * string the vote server takes.
 */
package predictor.namer.ui.main.frgs;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import predictor.namer.R;
import predictor.namer.adapter.recycler.FavoriteNameAdapter;
import predictor.namer.base.BaseFragment;
import predictor.namer.bean.DBFavoriteModel;
import predictor.namer.rx.RxBus;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.favorite.AcFavorite;
import predictor.namer.widget.AddFavoriteFullNameDialog;

import rx.functions.Action1;

/**
 * 收藏 tab (HW channel): the favourite full names, newest first, with the "add" cell at the end.
 */
public class FavoriteFragment extends BaseFragment {
    private FavoriteNameAdapter adapter;

    /**
     * Returns a new fragment on each call; no arguments are set.
     */
    public static FavoriteFragment getInstance() {
        return new FavoriteFragment();
    }

    /**
     * The names chosen for a vote, comma-separated, as the vote server takes them.
     */
    public static String getFormatNameList(FavoriteNameAdapter adapter) {
        // A separator is added only between names: a selection of A and B gives "A,B", a single
        // name gives just that name, and an empty selection gives an empty string.
        StringBuilder names = new StringBuilder();
        for (DBFavoriteModel model : adapter.getVoteNameList()) {
            if (names.length() > 0) names.append(",");
            names.append(model.getFullName());
        }
        return names.toString();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.shell_fragment_favorite;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        FavoriteFullNameDao favoriteDao = new FavoriteFullNameDao(mActivity);
        List<DBFavoriteModel> favoriteNameList = favoriteDao.getFavoriteFullNameList();
        // Reversed in place, so the rows the DAO returns last are shown first.
        Collections.reverse(favoriteNameList);
        adapter = new FavoriteNameAdapter(favoriteDao, mActivity, favoriteNameList,
                new ArrayList<DBFavoriteModel>(), new ArrayList<DBFavoriteModel>());
        RecyclerView rv = view.findViewById(R.id.shell_rv_favorite);
        rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rv.setAdapter(adapter);
        // The adapter's "add" cell posts this event; AcFavorite answers it too, so only the page
        // in front shows the dialog.
        RxBus.getInstance().toObserverable(Integer.class)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer action) {
                        // The isResumed check keeps a fragment that is off screen from opening a
                        // second dialog for the same event.
                        if (action == AcFavorite.SHOW_ADD_FAVORITE_FULLNAME_DIALOG && isResumed()) {
                            AddFavoriteFullNameDialog dialog = AddFavoriteFullNameDialog.newInstance();
                            dialog.setDialogListener(new AddFavoriteFullNameDialog.DialogListener() {
                                @Override
                                public void ok(String name) {
                                    // The new name goes only to the adapter; this fragment neither
                                    // checks nor stores it.
                                    adapter.addItem(name);
                                }
                            });
                            // Shown through the child fragment manager, so the dialog belongs to
                            // this fragment.
                            dialog.show(getChildFragmentManager(), "favorite_dialog");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes initView has already run, since adapter is created only there.
        adapter.refresh();
    }
}
