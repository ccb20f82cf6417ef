// Stand-in for FlycoTabLayout's CommonTabLayout: a row of tabs built from tab entities.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends TabStrip {
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        List<String> titles = new ArrayList<>();
        for (CustomTabEntity tab : tabs) {
            titles.add(tab.getTabTitle());
        }
        setTitles(titles);
    }

    /** Selects a tab; a change of tab is reported to the listener like a tap. */
    public void setCurrentTab(int index) {
        // The real CommonTabLayout selects without calling its listener; this stub reports the
        // change.
        if (index != getCurrentTab()) onTabClick(index);
    }
}
