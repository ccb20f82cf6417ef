/*
 * Replaces the app bar's default scroll handling so a fling stops once the bar can move no
 * further. Both nested-scroll callbacks defer to the parent behavior first and then check the
 * result. For non-touch scrolls only, the scroll is stopped at the fully expanded offset 0 when
 * moving down, or at minus the total scroll range when moving up.
 */
package predictor.namer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 用于修复AppBatLayout被AppBarLayout.ScrollingViewBehavior滑动时状态不和谐的问题：
 * 当滑动的控件和头部布局一样高时，或者比头部布局小很多时，就算滑动控件已经完全滑动看不到效果了，但不在头部布局的其他部分也可以滑动来发生layout变化
 * 这会让人误以为滑动结束时，可以执行点击事件，但是会因为滑动结束而让点击事件无效，比如一个TextView，4个RadioButton
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {

    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Before the scrolling child moves, the requested dy is checked.
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        Log.e("onNestedScroll", " dyUnconsumed:" + dyUnconsumed);
        // After the child scrolls, only the part it could not consume is checked.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currOffset = getTopAndBottomOffset();
            Log.e("onNestedScroll", " currOffset:" + currOffset);
            // Negative dy at offset 0 means the bar is already fully expanded. Positive dy at
            // -getTotalScrollRange() means it is fully collapsed.
            if ((dy < 0 && currOffset == 0) || (dy > 0 && currOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
