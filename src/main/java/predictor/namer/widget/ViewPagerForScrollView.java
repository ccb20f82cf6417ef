/*
 * Sizes itself to one registered page's height instead of letting ViewPager fill the unbounded
 * height a ScrollView gives it. resetHeight picks the page and requests layout; onMeasure then
 * measures that page's view with no height limit and fixes the pager at the larger of that height
 * and minHeight.
 */
package predictor.namer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager inside a ScrollView: it takes the height of the page shown (each page registers its
 * view with setObjectForPosition), and at least the minimum height set with setminHeight.
 */
public class ViewPagerForScrollView extends ViewPager {

    /**
     * Keyed by page position; registering a view again for a position replaces the old one.
     */
    private final Map<Integer, View> pages = new HashMap<>();
    private int minHeight;
    private int current;

    public ViewPagerForScrollView(Context context) {
        this(context, null);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setminHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /** Registers the root view of the page at position. */
    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    /** Takes the height of the page at position. */
    public void resetHeight(int position) {
        // Only records the position; the height changes on the measure pass that requestLayout
        // triggers.
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = minHeight;
        View page = pages.get(current);
        if (page != null) {
            // An unspecified height lets the page report its full content height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, page.getMeasuredHeight());
        }
        // With no page registered and minHeight 0, the original spec is kept and the pager
        // measures as a plain ViewPager.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
