/*
 * Dialog fragments extend this to reach their host as an Activity from onAttach on.
 */
package predictor.namer.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments: keeps the hosting activity in mActivity.
 */
public class BaseDialogFragment extends DialogFragment {
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity.
        mActivity = (Activity) context;
    }
}
