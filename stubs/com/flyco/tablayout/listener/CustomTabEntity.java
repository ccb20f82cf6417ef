// Stand-in for FlycoTabLayout: one tab of a CommonTabLayout; the tab shows its title.
package com.flyco.tablayout.listener;

/**
 * No icon getters here, unlike the real interface.
 */
public interface CustomTabEntity {
    String getTabTitle();
}
