/*
 * Opens the platform TimePickerDialog in 24-hour mode at the given hour and minute. When a time is
 * set, it passes the hour and minute to the listener, along with a Date for the current day at
 * that time with seconds set to zero.
 */
package predictor.namer.widget;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a time of day; the listener gets the hour, the minute and today at that time.
 */
public class DateSelectorTimeHour {
    private final Activity activity;
    private OnSelectTimeListener onSelectTimeListener;

    public interface OnSelectTimeListener {
        void onTime(int hour, int minute, Date date);
    }

    public DateSelectorTimeHour(Activity activity) {
        this.activity = activity;
    }

    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
    }

    public void show(int hour, int minute) {
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int m) {
                // Starting from the current moment keeps today's date; only the hour, minute and
                // second are replaced.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, h);
                c.set(Calendar.MINUTE, m);
                c.set(Calendar.SECOND, 0);
                if (onSelectTimeListener != null) onSelectTimeListener.onTime(h, m, c.getTime());
            }
        }, hour, minute, true).show();
    }
}
