/*
 * Passes each scroll change to one optional callback after the ScrollView has handled it. Setting
 * a new callback replaces the old one, and null stops the reports.
 */
package predictor.namer.widget.observableScrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells its callback the scroll position each time it changes. */
public class ObservableScrollView extends ScrollView {

    private OnScrollChangedCallback callback;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's own scroll state is updated before the callback reacts.
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            // Only the new offsets are passed on; the old ones are dropped.
            callback.onScroll(l, t);
        }
    }
}
