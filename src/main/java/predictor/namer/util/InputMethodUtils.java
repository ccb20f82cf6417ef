/*
 * Shows or hides the soft keyboard through InputMethodManager, silently ignoring any exception.
 */
package predictor.namer.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

	public class InputMethodUtils {

	/**
	 * toggleSoftInput flips the current state, so this hides the keyboard if it is already
	 * showing.
	 */
	public static void showKeyboard(Context context) {
		try {
			((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e){}
	}

	/**
	 * Needs a focused view in the activity; with none, getCurrentFocus() returns null and the call
	 * does nothing.
	 */
	public static void hideKeyboard(Context context, Activity activity) {
		try {
		    ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}catch (Exception e){}
	}
}
