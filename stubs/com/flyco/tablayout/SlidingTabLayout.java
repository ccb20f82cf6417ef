// Stand-in for FlycoTabLayout's SlidingTabLayout: a row of tabs titled by a ViewPager's pages.
// A tap turns the pager to that page; turning the pager selects the matching tab.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends TabStrip {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        // A null adapter gives no tabs here, where the real SlidingTabLayout throws
        // IllegalStateException.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles.add(title == null ? "" : title);
        }
        select(pager.getCurrentItem());
        setTitles(titles);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    @Override
    void onTabClick(int index) {
        boolean changed = index != getCurrentTab();
        super.onTabClick(index);
        if (changed && viewPager != null) viewPager.setCurrentItem(index);
    }

    public TextView getTitleView(int index) {
        return (TextView) getChildAt(index);
    }
}
