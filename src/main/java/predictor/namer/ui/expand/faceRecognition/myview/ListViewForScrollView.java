/*
 * Adds nothing to WithScrollViewListView; it only passes the context and XML attributes on, so
 * layouts can name it.
 */
package predictor.namer.ui.expand.faceRecognition.myview;

import android.content.Context;
import android.util.AttributeSet;

import predictor.namer.ui.expand.facemeasure.control.custom.WithScrollViewListView;

/**
 * List of a scrolled result page; it shows all its rows.
 */
public class ListViewForScrollView extends WithScrollViewListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
