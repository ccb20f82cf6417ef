/*
 * Inserts one extra first entry into the parent's hour list and overrides the index hooks.
 * Position 0 then means an unknown hour, and positions 1 to 24 mean hours 0 to 23.
 */
package predictor.namer.widget;

import android.app.Activity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * DateSelectorTime whose hour list starts with "时辰不详" (hour unknown); picking it hands back the
 * date at 0 o'clock and isUnknownHour() is true.
 */
public class DateSelectorTimeUnknowHour extends DateSelectorTime {
    private boolean unknownHour;

    public DateSelectorTimeUnknowHour(Activity activity) {
        super(activity);
    }

    public boolean isUnknownHour() {
        return unknownHour;
    }

    public void show(int id, Date date, boolean isLunar, boolean unknownHour) {
        this.unknownHour = unknownHour;
        show(id, date, isLunar);
    }

    @Override
    protected void onPicked() {
        // Set before super.onPicked, because that ends in update(), whose hourIndex reads this
        // flag to keep position 0 selected.
        unknownHour = pvHour.getValue() == 0;
        super.onPicked();
    }

    @Override
    protected int hourOf(int index) {
        return index == 0 ? 0 : index - 1;
    }

    @Override
    protected List<String> hours() {
        List<String> hours = super.hours();
        hours.add(0, "时辰不详");
        return hours;
    }

    @Override
    protected int hourIndex(Calendar c) {
        // E.g. 14 o'clock maps to position 15.
        return unknownHour ? 0 : c.get(Calendar.HOUR_OF_DAY) + 1;
    }
}
