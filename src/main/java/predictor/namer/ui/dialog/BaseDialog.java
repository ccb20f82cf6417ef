/*
 * Fixes the order of a dialog fragment's setup in onCreateView: the layout is inflated without
 * attaching to the container, initView binds its views, and only then does loadData run, so
 * subclasses may use bound views while loading.
 */
package predictor.namer.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Template for dialogs: inflates getLayoutId(), lets initView() find the views, then hands the
 * dialog's arguments to loadData().
 */
public abstract class BaseDialog extends DialogFragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void loadData(Bundle arguments);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        // getArguments() is null when no arguments were set, so loadData must accept null.
        loadData(getArguments());
        return view;
    }

    public void show(Activity activity, String tag) {
        // Throws ClassCastException if the activity is not a FragmentActivity.
        show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
    }
}
