/*
 * Shows one page of names in the simple form. It is built from the same arguments as the detailed
 * list and follows the same height handling with AcBasicInformation2, at tab position 0. The
 * adapter is created in initView, and new pages arrive through RefreshNameList. When the tab
 * becomes visible, its favourite marks and the pager height are refreshed.
 */
package predictor.namer.ui.get;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.adapter.recycler.NameListSimplicityAdapter;
import predictor.namer.base.BaseFragment;
import predictor.namer.bean.NameBean;

/**
 * The simple view of a page of names (AcBasicInformation2's first tab): two names with their
 * scores a row.
 */
public class NameListSimplicityFragment extends BaseFragment {
    /**
     * Index 0 for this tab; it must differ from the detailed list's 1 so that each tab resets its
     * own height.
     */
    private static final int POSITION = 0;
    private NameListSimplicityAdapter adapter;

    public static NameListSimplicityFragment getInstance(String surname, int gender, NameBean nameBean, boolean similarName) {
        NameListSimplicityFragment fragment = new NameListSimplicityFragment();
        // Reuses the detailed list's helper so the argument keys stay identical across both tabs.
        fragment.setArguments(NameListDetailedFragment.arguments(surname, gender, nameBean, similarName));
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.names_fragment_name_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        RecyclerView recyclerView = view.findViewById(R.id.names_rv_name_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new NameListSimplicityAdapter(getActivity(), args.getString("SURNAME"), args.getInt("GENDER"),
                (NameBean) args.getSerializable("NAMEBEAN"), args.getBoolean("similarName"));
        recyclerView.setAdapter(adapter);
        ((AcBasicInformation2) getActivity()).setViewPagerHeight(view, POSITION);
    }

    /** Shows another page of names. */
    public void RefreshNameList(List<NameBean.ItemBean> items) {
        // The new page replaces the shown items before the favourite marks are updated against
        // them, and the adapter must already exist from initView.
        adapter.setNameList(items);
        adapter.updateFavoriteState(true);
        if (getUserVisibleHint()) {
            AcBasicInformation2.resetViewpagerHeight(POSITION);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped when the tab becomes visible before initView, because no adapter exists yet.
        if (isVisibleToUser && adapter != null) {
            adapter.updateFavoriteState(true);
            AcBasicInformation2.resetViewpagerHeight(POSITION);
        }
    }
}
