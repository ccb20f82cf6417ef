/*
 * Shows a two-row sex chooser. onCreateView inflates the layout and calls init, which points both
 * rows at this dialog's onClick. onClick forwards the chosen value to the listener and closes the
 * dialog. The listener is read only at click time.
 */
package predictor.namer.ui.expand.number;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import predictor.namer.R;

/**
 * Sex chooser: reports 0 for female and 1 for male, then dismisses itself.
 */
public class SexSelectorDialog extends DialogFragment implements View.OnClickListener{

    private DialogListener dialogListener;
    private LinearLayout ll_female,ll_male;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);
        // With a non-null container the layout is attached to it and the container is returned, so
        // init looks up the rows beneath it.
        View view = inflater.inflate(R.layout.dialog_number_sex, container);
        init(view);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void init(View rootview){
        ll_female = (LinearLayout) rootview.findViewById(R.id.ll_female);
        ll_male = (LinearLayout) rootview.findViewById(R.id.ll_male);
        // Both rows share one handler, which tells them apart by view id.
        ll_female.setOnClickListener(SexSelectorDialog.this);
        ll_male.setOnClickListener(SexSelectorDialog.this);
    }

    /**
     * Set before showing: without it a tap only dismisses the dialog.
     */
    public void setDialogListener(DialogListener listener){
        dialogListener = listener;
    }
    @Override
    public void onClick(View v) {
        if (dialogListener == null) {
            dismiss();
            return;
        }
        // An id matching neither case sends no result to the listener.
        switch(v.getId()){
            case R.id.ll_female:
                dialogListener.ok(0);
                break;
            case R.id.ll_male:
                dialogListener.ok(1);
                break;
        }
        // Dismisses even when the clicked id matched no case.
        dismiss();
    }

    public interface DialogListener {
        public void ok(int result);
    }
}
