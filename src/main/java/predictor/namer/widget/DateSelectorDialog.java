/*
 * Reuses DateWXSelectorDialog with an empty last argument. Once the view exists, it hides the
 * right tab and the indicator. It wraps the parent's listener in one that passes on only the date.
 */
package predictor.namer.widget;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Date;

import predictor.namer.R;

/**
 * The date page of DateWXSelectorDialog alone: a solar or lunar date with an optional hour.
 */
public class DateSelectorDialog extends DateWXSelectorDialog {

    public interface OnDialogReturnClick {
        void ok(Date date);

        void cancle();
    }

    public static DateSelectorDialog newInstance(String title, Date date, boolean isLunar, boolean isShowHour) {
        DateSelectorDialog dialog = new DateSelectorDialog();
        // A spare parent instance is built only to fill the argument bundle, which then moves onto
        // this subclass instance so the parent's lifecycle code reads the same keys.
        dialog.setArguments(DateWXSelectorDialog.newInstance(title, date, isLunar, isShowHour, "").getArguments());
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.wx_dialog_tab_right).setVisibility(View.GONE);
        view.findViewById(R.id.indicator).setVisibility(View.GONE);
    }

    public void setRetunListener(final OnDialogReturnClick listener) {
        setDateWxListener(new DateWxDialogListener() {
            @Override
            public void ok(int which, Date date, String wx) {
                // The which and wx values are dropped.
                listener.ok(date);
            }

            @Override
            public void cancle() {
                listener.cancle();
            }
        });
    }
}
