/*
 * Holds a fixed title that the tab layout reads through getTabTitle.
 */
package predictor.namer.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of a CommonTabLayout.
 */
public class MyCustomTabEntity implements CustomTabEntity {
    private final String title;

    public MyCustomTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
