/*
 * Builds a dialog in code with a title, a solar-calendar check box, four NumberPickers for year,
 * month, day and hour, and an OK button. The date field is the one source of truth: update()
 * rebuilds every picker's list from it in the chosen calendar. Every picker change runs
 * onPicked(), which turns the picker positions back into date and then calls update() again. The
 * hour list, the index-to-hour mapping and the returned date are protected hooks that a subclass
 * can change. setTitle and dismiss do nothing until show has run, and OK reports the id given to
 * show together with getDate().
 */
package predictor.namer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import predictor.calendar.XDate;
import predictor.namer.util.MyUtil;

/**
 * Birth date and hour picker with a solar/lunar switch. The picked moment is always handed back
 * as a solar Date; isLunar() tells in which calendar the user picked it, so the caller can show
 * it the same way.
 */
public class DateSelectorTime {
    /**
     * The year picker's position is the offset from FIRST_YEAR, so position 0 is 1901 and the last
     * position, 198, is 2099.
     */
    public static final int FIRST_YEAR = 1901;
    public static final int LAST_YEAR = 2099;
    protected final Activity activity;
    protected Dialog dialog;
    protected NumberPicker pvYear, pvMonth, pvDay, pvHour;
    private TextView tvTitle;
    private CheckBox cbSolar;
    protected Date date;
    protected boolean isLunar;
    private int id;
    private OnCalenderListener onCalenderListener;
    /** Lunar month list entries as {month, isLeap ? 1 : 0}. */
    private final List<int[]> lunarMonths = new ArrayList<>();

    public interface OnCalenderListener {
        void onCalender(int id, Date date);
    }

    public DateSelectorTime(Activity activity) {
        this.activity = activity;
    }

    public void setOnCalenderListener(OnCalenderListener onCalenderListener) {
        this.onCalenderListener = onCalenderListener;
    }

    public void setTitle(String title) {
        if (tvTitle != null) tvTitle.setText(title);
    }

    public boolean isLunar() {
        return isLunar;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public void show(int id, Date date, boolean isLunar) {
        this.id = id;
        // A null date starts the pickers at the current moment.
        this.date = date == null ? new Date() : date;
        this.isLunar = isLunar;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        tvTitle = new TextView(activity);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(MyUtil.TranslateChar("选择出生日期", activity));
        root.addView(tvTitle);
        cbSolar = new CheckBox(activity);
        cbSolar.setText(MyUtil.TranslateChar("公历", activity));
        cbSolar.setChecked(!isLunar);
        cbSolar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching calendars only changes how the stored date is shown; the date itself
                // is kept.
                DateSelectorTime.this.isLunar = !isChecked;
                update();
            }
        });
        root.addView(cbSolar);
        LinearLayout pickers = new LinearLayout(activity);
        pvYear = addPicker(pickers);
        pvMonth = addPicker(pickers);
        pvDay = addPicker(pickers);
        pvHour = addPicker(pickers);
        root.addView(pickers);
        Button ok = new Button(activity);
        ok.setText(MyUtil.TranslateChar("确定", activity));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCalenderListener != null) onCalenderListener.onCalender(DateSelectorTime.this.id, getDate());
            }
        });
        root.addView(ok);
        dialog.setContentView(root);
        // update must run after all four pickers exist, since it fills each of them.
        update();
        dialog.show();
    }

    /** The date handed to the listener. */
    protected Date getDate() {
        return date;
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(activity);
        // Keeps the pickers' inner text field from taking focus, so values change only by
        // scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                onPicked();
            }
        });
        // Zero width with weight 1 splits the row evenly across the four pickers.
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void setData(NumberPicker picker, List<String> data, int selected) {
        // Clearing the old labels first keeps the picker from pairing the new range with the
        // previous array when that array has a different size.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(data.size() - 1);
        picker.setDisplayedValues(data.toArray(new String[0]));
        // The position is clamped into the list, so an index past the end lands on the last entry.
        picker.setValue(Math.max(0, Math.min(selected, data.size() - 1)));
    }

    /** Builds the date from the pickers' positions, then shows it again. */
    protected void onPicked() {
        int year = FIRST_YEAR + pvYear.getValue();
        int hour = hourOf(pvHour.getValue());
        if (isLunar) {
            // The month position is capped to the current list, because the list's length depends
            // on whether an extra entry was added for its year.
            int[] month = lunarMonths.get(Math.min(pvMonth.getValue(), lunarMonths.size() - 1));
            // a month chosen from another year's list may not exist: take the plain month
            boolean leap = month[1] == 1 && XDate.getLeapMonth(year) == month[0];
            // The day is capped at the month's length, so day 30 picked in a 29-day month becomes
            // 29.
            int day = Math.min(pvDay.getValue() + 1, XDate.isLunarMonth30(year, month[0], leap) ? 30 : 29);
            Date d = XDate.getSolarDate(year, month[0], day, hour, leap);
            // If the conversion returns null, the previous date is kept.
            if (d != null) date = d;
        } else {
            Calendar c = Calendar.getInstance();
            c.clear();
            // Calendar months are zero-based, matching picker positions 0 to 11; the day is set to
            // 1 first so the month's real length is known before the picked day goes in.
            c.set(year, pvMonth.getValue(), 1, hour, 0);
            // E.g. position 30 (the 31st) in February 2001 is capped at getActualMaximum, 28, so
            // the date never rolls into March.
            c.set(Calendar.DATE, Math.min(pvDay.getValue() + 1, c.getActualMaximum(Calendar.DATE)));
            date = c.getTime();
        }
        // Running update again refreshes the day list, whose length depends on the new month.
        update();
    }

    /**
     * Maps the hour picker's position to an hour of day; here the list has one entry per hour, 0
     * to 23.
     */
    protected int hourOf(int index) {
        return index;
    }

    protected List<String> hours() {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) hours.add(i + "时");
        return hours;
    }

    /**
     * Inverse of hourOf: gives the picker position for the hour stored in c.
     */
    protected int hourIndex(Calendar c) {
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /** Shows the current date in the chosen calendar. */
    protected void update() {
        // The solar Calendar is needed in both branches, because hourIndex reads the hour from it.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        List<String> years = new ArrayList<>(), months = new ArrayList<>(), days = new ArrayList<>();
        for (int y = FIRST_YEAR; y <= LAST_YEAR; y++) years.add(y + "年");
        if (isLunar) {
            XDate x = new XDate(date);
            lunarMonths.clear();
            // getLeapMonth's result decides where an extra entry flagged 1 goes, right after the
            // plain month with the same number; if it equals none of 1 to 12, no extra entry is
            // added.
            int leap = XDate.getLeapMonth(x.getYear());
            int monthIndex = 0;
            for (int m = 1; m <= 12; m++) {
                lunarMonths.add(new int[]{m, 0});
                if (m == leap) lunarMonths.add(new int[]{m, 1});
            }
            for (int i = 0; i < lunarMonths.size(); i++) {
                int[] m = lunarMonths.get(i);
                // Each label comes from converting the entry's first day to a solar date and back,
                // so the label is whatever XDate reports for it.
                Date first = XDate.getSolarDate(x.getYear(), m[0], 1, 0, m[1] == 1);
                months.add(new XDate(first).getLunarMonth() + "月");
                // The selected position is the entry whose number and leap flag both match the
                // stored date.
                if (m[0] == x.getMonth() && (m[1] == 1) == x.isLeapMonth()) monthIndex = i;
            }
            int max = XDate.isLunarMonth30(x.getYear(), x.getMonth(), x.isLeapMonth()) ? 30 : 29;
            for (int d = 1; d <= max; d++) {
                // Day labels are made the same way, from XDate, for each day of the month.
                Date day = XDate.getSolarDate(x.getYear(), x.getMonth(), d, 0, x.isLeapMonth());
                days.add(new XDate(day).getLunarDay());
            }
            setData(pvYear, years, x.getYear() - FIRST_YEAR);
            setData(pvMonth, months, monthIndex);
            setData(pvDay, days, x.getDay() - 1);
        } else {
            for (int m = 1; m <= 12; m++) months.add(m + "月");
            for (int d = 1; d <= c.getActualMaximum(Calendar.DATE); d++) days.add(d + "日");
            setData(pvYear, years, c.get(Calendar.YEAR) - FIRST_YEAR);
            setData(pvMonth, months, c.get(Calendar.MONTH));
            setData(pvDay, days, c.get(Calendar.DATE) - 1);
        }
        // In both calendars, the hour picker is filled from the solar Calendar's hour through
        // hourIndex.
        setData(pvHour, hours(), hourIndex(c));
    }
}
