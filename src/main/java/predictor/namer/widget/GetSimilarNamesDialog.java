/*
 * Shows a two-button dialog whose buttons ButterKnife binds in onCreateView and releases in
 * onDestroyView. The caller should set a listener with setDialogListener before the user taps,
 * because OK only reports to a listener that is already set.
 */
package predictor.namer.widget;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import predictor.namer.R;

/**
 * Confirm/cancel dialog. OK notifies the listener and then dismisses.
 */
public class GetSimilarNamesDialog extends DialogFragment {
    Unbinder unbinder;
    private DialogListener dialogListener;

    public interface DialogListener {
        void ok();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflate布局
        View view = inflater.inflate(R.layout.dialog_get_similarnames, container, false);
        // The Unbinder kept here is the one onDestroyView releases, so that method depends on this
        // binding having run first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // A missing listener is allowed, and OK then acts like cancel and only dismisses.
                if (dialogListener != null) {
                    dialogListener.ok();
                }
                dismiss();
                break;
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
