/*
 * Only passes construction on to WithScrollViewListView, which provides the behaviour; its single
 * constructor means it comes from XML layouts.
 */
package predictor.namer.ui.expand.marry;

import android.content.Context;
import android.util.AttributeSet;

import predictor.namer.ui.expand.facemeasure.control.custom.WithScrollViewListView;

/**
 * The choice list of the love-match screen; it sits in a scroll view, so it shows all its rows.
 */
public class MyListView extends WithScrollViewListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
