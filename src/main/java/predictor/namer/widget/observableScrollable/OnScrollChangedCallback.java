/*
 * A single method, called with the new horizontal and vertical scroll offsets in pixels.
 */
package predictor.namer.widget.observableScrollable;

/** Told the scroll position (x, y) of an ObservableScrollView each time it changes. */
public interface OnScrollChangedCallback {
    void onScroll(int x, int y);
}
