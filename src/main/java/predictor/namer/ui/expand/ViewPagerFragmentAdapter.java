/*
 * Serves fragments from a caller-owned list by position; the list is kept by reference, so
 * changing it later changes what the pager sees.
 */
package predictor.namer.ui.expand;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager pages from a fixed list of fragments, in list order.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the resumed state;
        // the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
