/*
 * Single lazily created instance with no state of its own that shows the dialogs of the face tests
 * and reports each choice through a callback interface. The photo-source dialog inflates a layout
 * with camera and photo buttons. The date dialog wraps DateSelectorTime and the gender dialog
 * wraps ListViewDialog; each stores the pick through MyDecisionUtil before calling back. The
 * warning dialog maps an index to a message and can be left only through its positive button.
 */
package predictor.namer.ui.expand.facemeasure.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.control.OnCamera;
import predictor.namer.ui.expand.facemeasure.control.OnDateCheckInterface;
import predictor.namer.ui.expand.facemeasure.control.OnSexCheckInterface;
import predictor.namer.ui.expand.facemeasure.control.OnWarnInterface;
import predictor.namer.util.MyDecisionUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.DateSelectorTime;
import predictor.namer.widget.ListViewDialog;

/**
 * Dialogs of the face tests: photo source, birth date, gender, and the warnings after an analysis.
 * The picked date and gender are kept (ac_face_marriage_date, ac_face_marriage_sex) for the next
 * marriage test.
 */
public class FaceDialogUtils {
    private static FaceDialogUtils utils;

    public static synchronized FaceDialogUtils getInstance() {
        if (utils == null) {
            utils = new FaceDialogUtils();
        }
        return utils;
    }

    public void showChooseDialog(Activity activity, final OnCamera onCamera) {
        View v = LayoutInflater.from(activity).inflate(R.layout.face_choose_photo_view, null);
        // show() returns the dialog, so the click handlers can dismiss it; each handler closes the
        // dialog before calling back, so a callback that opens the camera or gallery starts with
        // the dialog gone.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(v).show();
        v.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onCamera.onCamera(true);
            }
        });
        v.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onCamera.onCamera(false);
            }
        });
    }

    public void showDateDialog(final Activity activity, TextView textView, Date date, final OnDateCheckInterface listener) {
        DateSelectorTime dateDialog = new DateSelectorTime(activity);
        // A null date opens the picker at the current time.
        dateDialog.show(textView.getId(), date == null ? new Date() : date, true);
        dateDialog.setTitle(MyUtil.TranslateChar("选择出生日期", activity));
        dateDialog.setOnCalenderListener(new DateSelectorTime.OnCalenderListener() {
            @Override
            public void onCalender(int groupId, Date date) {
                // The time is stored in milliseconds before the listener runs, so a listener that
                // reads the stored key already sees the new date.
                MyDecisionUtil.getInstance(activity).put("ac_face_marriage_date", date.getTime());
                listener.OnDate(date);
            }
        });
    }

    /**
     * The list offers genders; a pick is kept, shown in textView when one is given, and reported.
     */
    public void showGenderDialog(final Activity activity, final TextView textView, final String[] genders, final OnSexCheckInterface listener) {
        final ListViewDialog dialog = new ListViewDialog(activity);
        // Arrays.asList is a view backed by genders, so the position reported on click indexes the
        // same array used for the label.
        dialog.setData(Arrays.asList(genders));
        dialog.show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The stored value is the list position, so its meaning depends on the order of
                // the genders the caller passed.
                MyDecisionUtil.getInstance(activity).put("ac_face_marriage_sex", position);
                if (textView != null) {
                    // trim strips padding around the entry before it is shown; only the position
                    // is stored, never the text.
                    textView.setText(MyUtil.TranslateChar(genders[position].trim(), activity));
                }
                listener.OnSex(position);
            }
        });
    }

    /**
     * index: -1 no face found, 2 no answer from the server, 3 several faces (tap one), 4 several
     * faces on the man's photo, 5 several on the woman's; listener runs when the dialog is closed.
     */
    public void getWarrnDialog(Activity activity, int index, final OnWarnInterface listener) {
        int msg;
        // Indexes not listed, including -1, fall to the default no-face message, so a new index
        // needs its own case.
        switch (index) {
            case 2:
                msg = R.string.warn_no_face_net;
                break;
            case 3:
                msg = R.string.face_warn_more_face;
                break;
            case 4:
                msg = R.string.face_warn_more_face_man;
                break;
            case 5:
                msg = R.string.face_warn_more_face_woman;
                break;
            default:
                msg = R.string.warn_no_face;
                break;
        }
        // setCancelable(false) stops back presses and outside touches from closing the dialog, so
        // it closes only through the button, which runs the listener.
        new AlertDialog.Builder(activity).setTitle(R.string.warn).setMessage(msg).setCancelable(false)
                .setPositiveButton(R.string.positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.finish();
                    }
                }).show();
    }
}
