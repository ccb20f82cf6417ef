/*
 * Shows and hides the soft keyboard through InputMethodManager; every method catches any
 * Exception, so callers never see a failure.
 */
package predictor.namer.ui.expand.marry.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

/**结婚模块的软键盘弹出、隐藏工具类
 */
public class InputMethodUtils {
    /** 切换显示软键盘 **/
    public static void showKeyboard(Context mContext) {
        // toggleSoftInput switches the keyboard state, showing it when hidden and hiding it when
        // shown.
        try {
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /** 隐藏键盘 **/
    public static void hideKeyboard(Context mContext, Activity mActivity) {
        // If no view has focus, getCurrentFocus returns null, and the NullPointerException that
        // follows is caught, so the call does nothing.
        try {
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    mActivity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public static void hintKeyBoard(int actionId, Context context, Activity activity) {
        // Only the search action hides the keyboard; other action ids are ignored.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:// 监听软键盘搜索按钮
                hideKeyboard(context, activity);
                break;
        }
    }
}
