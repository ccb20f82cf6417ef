/*
 * Shows three options in a dialog fragment and reports the tapped one to a DialogListener as an
 * index of 0, 1 or 2. The dialog closes after an option is tapped, whether or not a listener is
 * set.
 */
package predictor.namer.ui.expand.number;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import predictor.namer.R;

public class NumberTypeSelectorDialog extends DialogFragment implements View.OnClickListener{

    private DialogListener dialogListener;
    private LinearLayout ll_phone,ll_cat,ll_QQ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_number_type, container);
        init(view);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Registers this fragment as the click handler for all three options, so onClick receives
     * their views.
     */
    public void init(View rootview){
        ll_phone = (LinearLayout) rootview.findViewById(R.id.ll_phone);
        ll_cat = (LinearLayout) rootview.findViewById(R.id.ll_cat);
        ll_QQ = (LinearLayout) rootview.findViewById(R.id.ll_QQ);

        ll_phone.setOnClickListener(NumberTypeSelectorDialog.this);
        ll_cat.setOnClickListener(NumberTypeSelectorDialog.this);
        ll_QQ.setOnClickListener(NumberTypeSelectorDialog.this);
    }

    /**
     * Should be set before any option is tapped; without it, onClick only closes the dialog.
     */
    public void setDialogListener(DialogListener listener){
        dialogListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (dialogListener == null) { dismiss(); return; }
        // Indices follow this order: ll_phone is 0, ll_cat is 1 and ll_QQ is 2. The listener runs
        // before the dialog is dismissed.
        switch(v.getId()){
            case R.id.ll_phone:
                dialogListener.ok(0);
                break;
            case R.id.ll_cat:
                dialogListener.ok(1);
                break;
            case R.id.ll_QQ:
                dialogListener.ok(2);
                break;
        }
        dismiss();
    }

    /**
     * Receives the selection, where result is the option index chosen in onClick.
     */
    public interface DialogListener {
        public void ok(int result);
    }
}
